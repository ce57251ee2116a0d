/*
 * Row holder for item_app_pk that selects the title and can force the content width. Its RTL
 * override aligns the title to the end.
 */
package app.adapter

import android.view.Gravity
import androidx.databinding.ViewDataBinding
import databinding.ItemAppPkBinding

class MorePkgViewHolder(dataBinding: ViewDataBinding, private val itemWidth:Int) : BaseViewHolder(dataBinding) {
    override fun setupView() {
        super.setupView()
        (binding as ItemAppPkBinding).tvTitle.isSelected = true
        // A width of zero or less keeps the layout's own width; 300 sets layoutContent to 300 px.
        if (itemWidth>0){
            var layoutParams = (binding as ItemAppPkBinding).layoutContent.layoutParams
            layoutParams.width = itemWidth
            (binding as ItemAppPkBinding).layoutContent.layoutParams = layoutParams
        }
    }
    override fun applyRtlGravity() {
        (binding as ItemAppPkBinding).tvTitle.gravity = Gravity.END
    }
}
