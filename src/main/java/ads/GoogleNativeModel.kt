package ads

import com.app.data.model.BaseNativeAdModel
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAdView

/** The AdMob native ad of one ad row: its loader and, once loaded, its view. */
class GoogleNativeModel : BaseNativeAdModel() {

    var adLoader: AdLoader? = null
    var adView: NativeAdView? = null

    override fun onDestroyAds() {
        adView?.destroy()
        adView = null
        adLoader = null
    }
}
