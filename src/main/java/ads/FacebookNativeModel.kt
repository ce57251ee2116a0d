package ads

import android.view.View
import com.app.data.model.BaseNativeAdModel
import com.facebook.ads.NativeAd

/** The Facebook native ad of one ad row and, once loaded, its view. */
class FacebookNativeModel : BaseNativeAdModel() {

    var nativeAd: NativeAd? = null
    var adView: View? = null

    override fun onDestroyAds() {
        nativeAd?.destroy()
        nativeAd = null
        adView = null
    }
}
