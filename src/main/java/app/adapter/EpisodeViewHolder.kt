/*
 * Episode row holder whose right-to-left adjustment aligns both the date and the title text to the
 * end edge.
 */
package app.adapter

import android.view.Gravity
import androidx.databinding.ViewDataBinding
import databinding.ItemEpisodeBinding

class EpisodeViewHolder(binding: ViewDataBinding) : BaseViewHolder(binding) {
    
    override fun applyRtlGravity() {
        (binding as ItemEpisodeBinding).let {
            it.date.gravity = Gravity.END
            it.title.gravity = Gravity.END
        }
    }
}
