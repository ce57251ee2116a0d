/*
 * Holds public static non-final int values. Declaration order differs from numeric order, but no
 * two fields share a value.
 */
package app.resids;

public abstract class LayoutIds {
    /**
     * layoutA through layoutD are declared first yet hold the highest values, 0x7f0d004e up to
     * 0x7f0d008e, above every lowercase entry.
     */
    public static int layoutA = 0x7f0d004e;
    public static int layoutB = 0x7f0d004f;
    public static int layoutC = 0x7f0d0050;
    public static int layoutD = 0x7f0d008e;
    /**
     * From here the values rise steadily from 0x7f0d001c to layoutLowerZ at 0x7f0d004d, one below
     * layoutA, which keeps the two groups apart.
     */
    public static int layoutLowerA = 0x7f0d001c;
    public static int layoutLowerB = 0x7f0d001d;
    public static int layoutLowerC = 0x7f0d0021;
    public static int layoutLowerD = 0x7f0d0032;
    public static int layoutLowerE = 0x7f0d0034;
    public static int layoutLowerF = 0x7f0d0035;
    public static int layoutLowerG = 0x7f0d0036;
    public static int layoutLowerH = 0x7f0d0037;
    public static int layoutLowerI = 0x7f0d0038;
    public static int layoutLowerJ = 0x7f0d0039;
    public static int layoutLowerK = 0x7f0d003a;
    public static int layoutLowerL = 0x7f0d003d;
    public static int layoutLowerM = 0x7f0d003e;
    public static int layoutLowerN = 0x7f0d003f;
    public static int layoutLowerO = 0x7f0d0040;
    public static int layoutLowerP = 0x7f0d0041;
    public static int layoutLowerQ = 0x7f0d0042;
    public static int layoutLowerR = 0x7f0d0043;
    public static int layoutLowerS = 0x7f0d0044;
    public static int layoutLowerT = 0x7f0d0045;
    public static int layoutLowerU = 0x7f0d0046;
    public static int layoutLowerV = 0x7f0d0047;
    public static int layoutLowerW = 0x7f0d0048;
    public static int layoutLowerX = 0x7f0d004a;
    /**
     * section sits inside the lowercase run, between layoutLowerX and layoutLowerZ in both
     * position and value.
     */
    public static int section = 0x7f0d004c;
    public static int layoutLowerZ = 0x7f0d004d;
}
