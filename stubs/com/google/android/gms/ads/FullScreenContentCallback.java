// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which cannot be had here: only the
// members the app calls; MobileAds.initialize calls back at once, and every load ends in
// onAdFailedToLoad (no fill).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }
}
