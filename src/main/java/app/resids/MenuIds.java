/*
 * Holds two public static non-final ints with consecutive values.
 */
package app.resids;

public abstract class MenuIds {
    public static int menuLowerA = 0x7f0b0006;
    public static int menuLowerB = 0x7f0b0007;
}
