/*
 * Holds one public static int that is not final, so any class can reassign it.
 */
package app.resids;

public abstract class AnimIds {
    public static int mainFont = 0x7f090001;
}
