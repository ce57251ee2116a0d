/*
 * Binds episode models into item_episode rows. When the model has a creation time but no display
 * date, it fills one in, then passes the model and listener to the binding.
 */
package app.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.R
import com.app.data.model.NMEpisodeModel
import databinding.ItemEpisodeBinding
import java.util.ArrayList
import app.util.DateFormatter

class EpisodeAdapter(context: Context, list: ArrayList<NMEpisodeModel>?) :
    BaseListAdapter(context, list) {

    override fun getLayoutId(position: Int): Int = R.layout.item_episode

    override fun onCreateItemHolder(
        parent: ViewGroup,
        viewType: Int,
        binding: ViewDataBinding
    ): BaseViewHolder = EpisodeViewHolder(binding)

    override fun onBindItem(holder: BaseViewHolder, position: Int) {
        val model = listModels!![position] as NMEpisodeModel

        // The formatted date is written back onto the model, so it is computed only once. A model
        // with a preset strDate, or with no createdAt, keeps its value.
        if (model.createdAt != null && model.strDate.isNullOrEmpty()) {
            model.strDate = DateFormatter.format(model.createdAt!!, "MMM dd, yyyy")
        }

        (holder.binding as ItemEpisodeBinding).model = model
        (holder.binding as ItemEpisodeBinding).listener = listener
    }
}
