/*
 * Holds one public static int, left non-final and therefore reassignable.
 */
package app.resids;

public abstract class StyleIds {
    public static int styleLowerA = 0x7f040165;
}
