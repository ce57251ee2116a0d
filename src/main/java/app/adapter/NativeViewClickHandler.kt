package app.adapter

import android.view.View
import com.app.data.model.BaseNativeAdModel
import ads.FacebookNativeModel

/**
 * Stores the view it receives on a FacebookNativeModel; other models ignore it.
 */
class NativeViewClickHandler(
    private val model: BaseNativeAdModel
) : (View) -> Unit {
    override fun invoke(view: View) {
        onViewReady(view)
    }

    fun onViewReady(view: View) {
        val facebookNativeAdModel = model as? FacebookNativeModel
        facebookNativeAdModel?.adView = view
    }
}
