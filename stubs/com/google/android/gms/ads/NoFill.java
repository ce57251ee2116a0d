// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which cannot be had here: only the
// members the app calls; MobileAds.initialize calls back at once, and every load ends in
// onAdFailedToLoad (no fill).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Runs a failed-load report later on the main thread, as the SDK reports a load result. */
public final class NoFill {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoFill() {
    }

    public static void report(final AdListener listener) {
        if (listener == null) return;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(LoadAdError.NO_FILL);
            }
        });
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static LoadAdError error() {
        return LoadAdError.NO_FILL;
    }
}
