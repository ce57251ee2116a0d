// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which cannot be had here: only the
// members the app calls; MobileAds.initialize calls back at once, and every load ends in
// onAdFailedToLoad (no fill).
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private MobileAds() {
    }

    /** There is nothing to start, so the listener is told at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus() {
            });
        }
    }

    /** Test devices only change what a real server sends; there is none here. */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
