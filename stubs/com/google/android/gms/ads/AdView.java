// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which cannot be had here: only the
// members the app calls; MobileAds.initialize calls back at once, and every load ends in
// onAdFailedToLoad (no fill).
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner: a plain empty view. */
public class AdView extends View {

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        NoFill.report(adListener);
    }

    public void destroy() {
    }
}
