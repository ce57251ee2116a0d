/*
 * Holds seven public static non-final int values, declared in ascending numeric order, so no two
 * of them are equal.
 */
package app.resids;

public abstract class DimenIds {
    public static int dimenLowerA = 0x7f070064;
    public static int chipPadding = 0x7f070096;
    public static int chipStrokeWidth = 0x7f070099;
    public static int indicatorSize = 0x7f07009f;
    public static int chipPaddingSelected = 0x7f070358;
    public static int spacingNormal = 0x7f07035a;
    public static int chipTextSize = 0x7f070364;
}
