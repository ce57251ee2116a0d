// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which cannot be had here:
// only the members the app calls; no ad ever loads (every load ends in onError with NO_FILL).
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
