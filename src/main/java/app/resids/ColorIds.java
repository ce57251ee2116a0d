/*
 * Holds three public static non-final ints with consecutive ascending values.
 */
package app.resids;

public abstract class ColorIds {
    public static int colorLowerA = 0x7f030000;
    public static int colorLowerB = 0x7f030001;
    public static int colorLowerC = 0x7f030002;
}
