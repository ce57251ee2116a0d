/*
 * Holds nineteen public static int values declared in strictly ascending numeric order, so no two
 * fields share a value.
 */
package app.resids;

public abstract class DrawableIds {
    /**
     * The fields are not final, so they are not constant expressions. They cannot be switch case
     * labels, and a reassignment at run time is seen by every later read.
     */
    public static int drawableLowerA = 0x7f080079;
    public static int drawableLowerB = 0x7f08007a;
    public static int drawableLowerC = 0x7f08007f;
    public static int drawableLowerD = 0x7f080081;
    public static int drawableLowerE = 0x7f080083;
    public static int drawableLowerF = 0x7f080084;
    public static int drawableLowerG = 0x7f080088;
    public static int indicatorActive = 0x7f080092;
    public static int indicatorInactive = 0x7f080093;
    public static int drawableLowerJ = 0x7f0800b3;
    public static int drawableLowerK = 0x7f0800b6;
    public static int drawableLowerL = 0x7f0800b7;
    public static int drawableLowerM = 0x7f0800c4;
    public static int drawableLowerN = 0x7f0800c5;
    public static int drawableLowerO = 0x7f0800cc;
    public static int drawableLowerP = 0x7f0800dd;
    public static int drawableLowerQ = 0x7f0800df;
    public static int drawableLowerR = 0x7f0800e1;
    public static int drawableLowerS = 0x7f0800e7;
}
