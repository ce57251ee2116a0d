// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which cannot be had here:
// only the members the app calls; no ad ever loads (every load ends in onError with NO_FILL).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** The "ad choices" icon of a native ad: a plain view. */
public class AdOptionsView extends View {

    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }

    public void setIconColor(int iconColor) {
    }
}
