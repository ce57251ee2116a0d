/*
 * Row holder for item_season whose RTL override aligns both the title and the date to the end.
 */
package app.adapter

import android.view.Gravity
import androidx.databinding.ViewDataBinding
import databinding.ItemSeasonBinding

class SeasonViewHolder(dataBinding: ViewDataBinding) :
    BaseViewHolder(dataBinding) {

    override fun applyRtlGravity() {
        (binding as ItemSeasonBinding).tvTitle.gravity = Gravity.END
        (binding as ItemSeasonBinding).tvDate.gravity = Gravity.END
    }
}
