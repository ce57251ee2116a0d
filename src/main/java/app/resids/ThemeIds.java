/*
 * Holds one public static int that is not final.
 */
package app.resids;

public abstract class ThemeIds {
    public static int themeLowerA = 0x7f160002;
}
