/*
 * Video row holder that runs the base setup, marks both texts selected and can fix the row width.
 * Its right-to-left adjustment end-aligns both texts.
 */
package app.adapter

import android.view.Gravity
import androidx.databinding.ViewDataBinding
import databinding.ItemVideoBinding

class VideoViewHolder(binding: ViewDataBinding, private val itemWidth: Int) :
    BaseViewHolder(binding) {

    override fun setupView() {
        super.setupView()
        (binding as ItemVideoBinding).let {
            it.title.isSelected = true
            it.subtitle.isSelected = true

            // A width of zero or less leaves the layout's own width. The params are assigned back
            // so that the new width takes effect.
            if (itemWidth > 0) {
                val layoutParams = it.container.layoutParams
                layoutParams.width = itemWidth
                it.container.layoutParams = layoutParams
            }
        }
    }

    override fun applyRtlGravity() {
        (binding as ItemVideoBinding).let {
            it.title.gravity = Gravity.END
            it.subtitle.gravity = Gravity.END
        }
    }
}
