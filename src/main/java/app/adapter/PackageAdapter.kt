/*
 * Shows PackageModel items in item_package rows through PackageViewHolder. Each bind hands the row
 * binding three things: the model, the adapter's listener and its extraData.
 */
package app.adapter

import app.resids.R
import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ItemPackageBinding
import com.app.data.model.PackageModel

class PackageAdapter(context: Context, models: ArrayList<*>?) :
    BaseListAdapter(context, models) {

    override fun getLayoutId(position: Int): Int {
        return R.layout.item_package
    }

    override fun onCreateItemHolder(
        parent: ViewGroup,
        viewType: Int,
        dataBinding: ViewDataBinding
    ): BaseViewHolder {
        return PackageViewHolder(dataBinding)
    }

    override fun onBindItem(
        holder: BaseViewHolder,
        position: Int
    ) {
        // Every entry of listModels must be a PackageModel, or this cast throws.
        val model = listModels!![position] as PackageModel
        (holder.binding as ItemPackageBinding).setModel(model)
        (holder.binding as ItemPackageBinding).setListener(listener)
        (holder.binding as ItemPackageBinding).setExtraData(extraData)
    }
}
