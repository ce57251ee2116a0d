package app.adapter

import android.view.View
import android.view.ViewGroup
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
        // A row holder rebound to another item meanwhile does not keep this ad; the item's next
        // bind attaches it.
        val container = view.parent as? ViewGroup
        if (container != null && container.tag !== model) container.removeView(view)
    }
}
