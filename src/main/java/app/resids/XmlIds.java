/*
 * Holds one public static int, not final, so any class may reassign it.
 */
package app.resids;

public abstract class XmlIds {
    public static int loadingAnimation = 0x7f120001;
}
