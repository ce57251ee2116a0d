/*
 * Holds a single public static int that any class may reassign.
 */
package app.resids;

public abstract class RawIds {
    public static int rawLowerA = 0x7f0f0000;
}
