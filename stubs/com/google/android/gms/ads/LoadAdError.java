// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which cannot be had here: only the
// members the app calls; MobileAds.initialize calls back at once, and every load ends in
// onAdFailedToLoad (no fill).
package com.google.android.gms.ads;

public class LoadAdError {

    /** The SDK's ERROR_CODE_NO_FILL. */
    static final LoadAdError NO_FILL = new LoadAdError(3, "No fill.");

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + "}";
    }
}
