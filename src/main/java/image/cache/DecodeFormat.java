package image.cache;

/** The preferred bitmap configuration to use when decoding images. */
public enum DecodeFormat {
    /** Prefer {@code ARGB_8888} bitmaps. */
    PREFER_ARGB_8888,

    /** Prefer {@code RGB_565} bitmaps. */
    PREFER_RGB_565;

    /**
     * DEFAULT is the same constant as PREFER_ARGB_8888, so == comparisons and switch treat them
     * alike.
     */
    public static final DecodeFormat DEFAULT = PREFER_ARGB_8888;
}
