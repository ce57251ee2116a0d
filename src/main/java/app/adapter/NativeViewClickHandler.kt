package app.adapter

import android.view.View
import com.app.data.model.BaseNativeAdModel
import ads.FacebookNativeModel
import oe.Callback

/**
 * Stores the view it receives on a FacebookNativeModel; other models ignore it.
 */
class NativeViewClickHandler(
    private val model: BaseNativeAdModel
) : Callback {
    override fun onResult(result: Any?) {
        onViewReady(result as View)
    }

    fun onViewReady(view: View) {
        val facebookNativeAdModel = model as? FacebookNativeModel
        facebookNativeAdModel?.adView = view
    }
}
