/*
 * Holds 85 public static non-final int values that fall into three ascending runs whose ranges do
 * not overlap. Because of this, no two fields share a value, even though the declaration order
 * interleaves the runs.
 */
package app.resids;

public abstract class TextIds {
    /**
     * The unsuffixed uppercase fields, together with the named ones between them, rise from textA
     * at 0x7f130076 to textZ at 0x7f130132.
     */
    public static int textA = 0x7f130076;
    /**
     * Each 0-suffixed field holds a larger value than the unsuffixed field above it. For example,
     * textA0 is 0x7f13016a against textA's 0x7f130076.
     */
    public static int textA0 = 0x7f13016a;
    public static int textB = 0x7f130077;
    public static int textB0 = 0x7f13016b;
    public static int textC = 0x7f130079;
    public static int textC0 = 0x7f130171;
    public static int textD = 0x7f130081;
    public static int moreForYou = 0x7f130172;
    public static int textE = 0x7f130082;
    public static int textE0 = 0x7f130173;
    public static int textF = 0x7f130083;
    public static int textF0 = 0x7f130174;
    public static int noConnection = 0x7f130085;
    public static int textG0 = 0x7f130175;
    /**
     * From textH on, the uppercase fields have no 0-suffixed partner. The pairs resume with the
     * textLower fields.
     */
    public static int textH = 0x7f130086;
    public static int textI = 0x7f130088;
    public static int textJ = 0x7f130089;
    public static int textK = 0x7f13008c;
    public static int textL = 0x7f13008d;
    public static int textM = 0x7f13008e;
    public static int packageWithoutHost = 0x7f13008f;
    public static int textO = 0x7f130090;
    public static int textP = 0x7f130092;
    public static int textQ = 0x7f130103;
    public static int textR = 0x7f130104;
    public static int textS = 0x7f130111;
    public static int textT = 0x7f13012a;
    public static int textU = 0x7f13012c;
    public static int textV = 0x7f13012e;
    public static int genreHome = 0x7f13012f;
    public static int textX = 0x7f130130;
    public static int textY = 0x7f130131;
    public static int textZ = 0x7f130132;
    /**
     * The textLower run, with invalidPackageData inside it, climbs from 0x7f13001c to textLowerZ
     * at 0x7f130075. That is one below textA, so this run sits entirely under the uppercase run.
     */
    public static int textLowerA = 0x7f13001c;
    /**
     * textLowerA0 through textLowerZ0 run from 0x7f130134 to 0x7f130169. textA0 through textG0
     * continue from 0x7f13016a to 0x7f130175, and together they form the third and highest run.
     */
    public static int textLowerA0 = 0x7f130134;
    public static int textLowerB = 0x7f13001d;
    public static int textLowerB0 = 0x7f130135;
    public static int textLowerC = 0x7f13001e;
    public static int textLowerC0 = 0x7f130136;
    public static int textLowerD = 0x7f13001f;
    public static int textLowerD0 = 0x7f130137;
    public static int textLowerE = 0x7f130020;
    public static int textLowerE0 = 0x7f130139;
    public static int textLowerF = 0x7f130021;
    public static int textLowerF0 = 0x7f13013e;
    public static int textLowerG = 0x7f130023;
    public static int featured = 0x7f13013f;
    public static int textLowerH = 0x7f130048;
    public static int textLowerH0 = 0x7f130140;
    public static int textLowerI = 0x7f13004a;
    public static int textLowerI0 = 0x7f130141;
    public static int textLowerJ = 0x7f13004b;
    public static int textLowerJ0 = 0x7f130145;
    public static int textLowerK = 0x7f130055;
    public static int newest = 0x7f130146;
    public static int textLowerL = 0x7f130056;
    public static int loadFailed = 0x7f130148;
    public static int textLowerM = 0x7f130057;
    public static int textLowerM0 = 0x7f130149;
    public static int textLowerN = 0x7f130058;
    public static int textLowerN0 = 0x7f13014a;
    public static int textLowerO = 0x7f13005b;
    public static int textLowerO0 = 0x7f13014b;
    public static int textLowerP = 0x7f13005c;
    public static int textLowerP0 = 0x7f13014c;
    public static int textLowerQ = 0x7f13005d;
    public static int textLowerQ0 = 0x7f13014d;
    public static int textLowerR = 0x7f13005e;
    public static int textLowerR0 = 0x7f130151;
    public static int textLowerS = 0x7f13005f;
    public static int textLowerS0 = 0x7f130152;
    public static int textLowerT = 0x7f130060;
    public static int textLowerT0 = 0x7f130154;
    public static int textLowerU = 0x7f130061;
    public static int textLowerU0 = 0x7f130158;
    public static int textLowerV = 0x7f130062;
    public static int textLowerV0 = 0x7f13015b;
    public static int textLowerW = 0x7f130063;
    public static int textLowerW0 = 0x7f13015f;
    public static int invalidPackageData = 0x7f130072;
    public static int textLowerX0 = 0x7f130167;
    public static int textLowerY = 0x7f130073;
    public static int series = 0x7f130168;
    public static int textLowerZ = 0x7f130075;
    public static int textLowerZ0 = 0x7f130169;
}
