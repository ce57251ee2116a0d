/*
 * Shows NMSeasonModel items in item_season rows. Before binding the model and listener, it fills
 * in the model's display date from createdAt when none is set.
 */
package app.adapter

import app.resids.R
import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ItemSeasonBinding
import com.app.data.model.NMSeasonModel
import app.util.DateFormatter

class SeasonAdapter(context: Context, models: ArrayList<*>?) :
    BaseListAdapter(context, models) {

    override fun getLayoutId(position: Int): Int {
        return R.layout.item_season
    }

    override fun onCreateItemHolder(
        parent: ViewGroup,
        viewType: Int,
        dataBinding: ViewDataBinding
    ): BaseViewHolder {
        return SeasonViewHolder(dataBinding)
    }

    override fun onBindItem(
        holder: BaseViewHolder,
        position: Int
    ) {
        val model = listModels!![position] as NMSeasonModel

        // The formatted text is stored on the model, so only the first bind formats it. A
        // non-empty strDate is never replaced, and without createdAt strDate stays as it is.
        if (model.createdAt != null) {
            if (model.strDate == null || model.strDate!!.isEmpty()) {
                model.strDate = DateFormatter.formatDate(model.createdAt!!, "MMM dd, yyyy")
            }
        }

        (holder.binding as ItemSeasonBinding).setModel(model)
        (holder.binding as ItemSeasonBinding).setListener(listener)
    }
}
