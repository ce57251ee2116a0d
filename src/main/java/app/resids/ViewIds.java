/*
 * Holds 92 public static non-final int values in four ascending runs whose ranges do not overlap.
 * Every value is therefore distinct, although the declaration order interleaves the runs.
 */
package app.resids;

public abstract class ViewIds {
    /**
     * The unsuffixed uppercase fields, with genreContainer between viewX and viewZ, climb from
     * viewA at 0x7f0a0089 to viewZ at 0x7f0a0147.
     */
    public static int viewA = 0x7f0a0089;
    /**
     * The 0-suffixed uppercase fields run from viewA0 at 0x7f0a01fd to viewN0 at 0x7f0a0293, the
     * highest values in the class.
     */
    public static int viewA0 = 0x7f0a01fd;
    public static int viewB = 0x7f0a008a;
    public static int viewB0 = 0x7f0a01fe;
    public static int viewC = 0x7f0a008b;
    public static int viewC0 = 0x7f0a0212;
    public static int viewD = 0x7f0a008c;
    public static int viewD0 = 0x7f0a021d;
    public static int viewE = 0x7f0a008d;
    public static int viewE0 = 0x7f0a024c;
    public static int viewF = 0x7f0a008e;
    public static int viewF0 = 0x7f0a0273;
    public static int viewG = 0x7f0a009f;
    public static int viewG0 = 0x7f0a0281;
    public static int viewH = 0x7f0a00eb;
    public static int viewH0 = 0x7f0a0282;
    public static int viewI = 0x7f0a00ec;
    public static int viewI0 = 0x7f0a0285;
    public static int viewJ = 0x7f0a0107;
    public static int viewJ0 = 0x7f0a0287;
    public static int viewK = 0x7f0a010a;
    public static int viewK0 = 0x7f0a0288;
    public static int viewL = 0x7f0a011d;
    public static int viewL0 = 0x7f0a0289;
    public static int viewM = 0x7f0a0127;
    public static int viewM0 = 0x7f0a0292;
    public static int viewN = 0x7f0a0129;
    public static int viewN0 = 0x7f0a0293;
    /**
     * Pairing stops after viewN0, so viewO through viewZ have no 0-suffixed partner.
     */
    public static int viewO = 0x7f0a012a;
    public static int viewP = 0x7f0a012c;
    public static int viewQ = 0x7f0a012d;
    public static int viewR = 0x7f0a012e;
    public static int viewS = 0x7f0a012f;
    public static int viewT = 0x7f0a0130;
    public static int viewU = 0x7f0a013e;
    public static int viewV = 0x7f0a013f;
    public static int viewW = 0x7f0a0140;
    public static int viewX = 0x7f0a0144;
    public static int genreContainer = 0x7f0a0146;
    public static int viewZ = 0x7f0a0147;
    /**
     * The unsuffixed lowercase run goes from viewLowerA at 0x7f0a003c up to viewLowerZ at
     * 0x7f0a0088. It ends one below viewA, so it lies wholly under the uppercase run.
     */
    public static int viewLowerA = 0x7f0a003c;
    /**
     * viewLowerA0 through viewLowerZ0 take 0x7f0a0148 to 0x7f0a01f9. They start one above viewZ
     * and end below viewA0, filling the band between the two uppercase runs.
     */
    public static int viewLowerA0 = 0x7f0a0148;
    public static int viewLowerB = 0x7f0a003f;
    public static int viewLowerB0 = 0x7f0a0149;
    public static int viewLowerC = 0x7f0a0041;
    public static int viewLowerC0 = 0x7f0a014a;
    public static int viewLowerD = 0x7f0a0043;
    public static int viewLowerD0 = 0x7f0a014c;
    public static int viewLowerE = 0x7f0a004a;
    public static int viewLowerE0 = 0x7f0a014d;
    public static int viewLowerF = 0x7f0a004b;
    public static int viewLowerF0 = 0x7f0a014e;
    public static int viewLowerG = 0x7f0a004c;
    public static int viewLowerG0 = 0x7f0a014f;
    public static int viewLowerH = 0x7f0a004d;
    public static int viewLowerH0 = 0x7f0a0150;
    public static int viewLowerI = 0x7f0a004f;
    public static int viewLowerI0 = 0x7f0a0151;
    public static int viewLowerJ = 0x7f0a0050;
    public static int viewLowerJ0 = 0x7f0a0152;
    public static int viewLowerK = 0x7f0a0051;
    public static int viewLowerK0 = 0x7f0a0153;
    public static int viewLowerL = 0x7f0a0055;
    public static int viewLowerL0 = 0x7f0a0154;
    public static int viewLowerM = 0x7f0a0056;
    public static int viewLowerM0 = 0x7f0a0161;
    public static int viewLowerN = 0x7f0a0057;
    public static int viewLowerN0 = 0x7f0a0162;
    public static int viewLowerO = 0x7f0a0058;
    public static int viewLowerO0 = 0x7f0a0163;
    public static int viewLowerP = 0x7f0a0059;
    public static int viewLowerP0 = 0x7f0a0164;
    public static int viewLowerQ = 0x7f0a005a;
    public static int viewLowerQ0 = 0x7f0a01b1;
    public static int viewLowerR = 0x7f0a005b;
    public static int viewLowerR0 = 0x7f0a01b2;
    public static int viewLowerS = 0x7f0a005c;
    public static int viewLowerS0 = 0x7f0a01b3;
    public static int viewLowerT = 0x7f0a005d;
    public static int viewLowerT0 = 0x7f0a01b4;
    public static int viewLowerU = 0x7f0a005e;
    public static int viewLowerU0 = 0x7f0a01b5;
    public static int viewLowerV = 0x7f0a006c;
    public static int viewLowerV0 = 0x7f0a01b6;
    public static int viewLowerW = 0x7f0a0085;
    public static int viewLowerW0 = 0x7f0a01b7;
    public static int viewLowerX = 0x7f0a0086;
    public static int viewLowerX0 = 0x7f0a01f5;
    public static int viewLowerY = 0x7f0a0087;
    public static int viewLowerY0 = 0x7f0a01f8;
    public static int viewLowerZ = 0x7f0a0088;
    /**
     * Because these fields are non-final, none of them can be a switch case label, and every read
     * fetches the field's current value rather than an inlined constant.
     */
    public static int viewLowerZ0 = 0x7f0a01f9;
}
