/*
 * Holds sixteen public static non-final int values in strictly ascending order, so each one is
 * distinct.
 */
package app.resids;

public abstract class StringIds {
    public static int stringLowerA = 0x7f06001f;
    /**
     * chipBackgroundSelected through refreshColor take seven consecutive values, 0x7f060046 to
     * 0x7f06004c.
     */
    public static int chipBackgroundSelected = 0x7f060046;
    public static int chipBackgroundUnselected = 0x7f060047;
    public static int chipStrokeSelected = 0x7f060048;
    public static int chipStrokeUnselected = 0x7f060049;
    public static int chipTextSelected = 0x7f06004a;
    public static int chipTextUnselected = 0x7f06004b;
    public static int refreshColor = 0x7f06004c;
    public static int stringLowerI = 0x7f06006c;
    public static int stringLowerJ = 0x7f060096;
    public static int stringLowerK = 0x7f06033f;
    public static int stringLowerL = 0x7f060340;
    public static int stringLowerM = 0x7f06034e;
    public static int stringLowerN = 0x7f06034f;
    public static int stringLowerO = 0x7f060350;
    public static int stringLowerP = 0x7f060351;
}
