/*
 * Row holder for item_series. Setup selects the title and, when itemWidth is positive, sets
 * layoutContent to that width. Its RTL override aligns both the title and the date to the end.
 */
package app.adapter

import android.view.Gravity
import androidx.databinding.ViewDataBinding
import databinding.ItemSeriesBinding

class SeriesViewHolder(dataBinding: ViewDataBinding, private val itemWidth:Int) :
    BaseViewHolder(dataBinding) {

    override fun setupView() {
        super.setupView()
        (binding as ItemSeriesBinding).tvTitle.isSelected = true
        // SeriesAdapter passes 0 by default, which keeps the layout's own width.
        if (itemWidth>0){
            var layoutParams = (binding as ItemSeriesBinding).layoutContent.layoutParams
            layoutParams.width = itemWidth
            (binding as ItemSeriesBinding).layoutContent.layoutParams = layoutParams
        }
    }

    override fun applyRtlGravity() {
        (binding as ItemSeriesBinding).tvTitle.gravity = Gravity.END
        (binding as ItemSeriesBinding).tvDate.gravity = Gravity.END
    }
}
