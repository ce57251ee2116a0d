/*
 * Shows MorePkgModel items in item_app_pk rows through MorePkgViewHolder, which gets the adapter's
 * item width. Each bind puts the model and the adapter's listener into the row binding, then loads
 * the item image into imgView with a center crop and rounded corners.
 */
package app.adapter

import app.resids.R
import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ItemAppPkBinding
import com.app.data.model.MorePkgModel
import app.image.ImageLoader
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class MorePkgAdapter(context: Context, models: ArrayList<*>?, private val itemWidth:Int) :
    BaseListAdapter(context, models) {

    /**
     * Pixel size of item_spacing, reused as the corner radius of the image.
     */
    private val itemSpacing: Int = context.resources
        .getDimensionPixelOffset(R.dimen.item_spacing)
    /**
     * Built once per adapter and shared by every bind, instead of making a new transformation for
     * each row.
     */
    private val imageTransform = MultiTransformation(
        CenterCrop(),
        RoundedCornersTransformation(itemSpacing, 0)
    )
    override fun getLayoutId(position: Int): Int {
        return R.layout.item_app_pk
    }

    override fun onCreateItemHolder(
        parent: ViewGroup,
        viewType: Int,
        dataBinding: ViewDataBinding
    ): BaseViewHolder {
        return MorePkgViewHolder(dataBinding,itemWidth)
    }

    override fun onBindItem(
        holder: BaseViewHolder,
        position: Int
    ) {
        // Every entry of listModels must be a MorePkgModel, or this cast throws.
        val model = listModels!![position] as MorePkgModel
        (holder.binding as ItemAppPkBinding).setModel(model)
        (holder.binding as ItemAppPkBinding).setListener(listener)

        val img = model.img
        // The placeholder shows until the image loads.
        ImageLoader.load(
            context,
            (holder.binding as ItemAppPkBinding).imgView,
            img,
            imageTransform,
            placeholder = R.drawable.img_placeholder
        )
    }
}
