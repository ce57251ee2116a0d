/*
 * Lists NMSeriesModel items on top of NativeAdListAdapter. An item with a nativeAd becomes an ad
 * row. Every other item shows an item_series row with its title, date and artwork. Regular rows
 * store a formatted date on the model and bind the model, urlHost and listener. Their artwork is
 * resolved against urlHost and loaded with a center crop and rounded corners. Ad rows pass the
 * model's nativeAd to bindNativeAd.
 */
package app.adapter

import app.resids.R
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ItemSeriesBinding
import com.app.data.model.NMSeriesModel
import com.app.domain.entity.BaseEntity
import ads.AdConfig
import app.image.ImageLoader
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import app.util.DateFormatter

class SeriesAdapter(
    context: Context,
    models: ArrayList<*>?,
    view: View? = null,
    adConfig: AdConfig? = null,
    private val urlHost: String,
    private val itemWidth: Int = 0
) : NativeAdListAdapter(context, models, view, adConfig) {

    private val itemSpacing: Int = context.resources
        .getDimensionPixelOffset(R.dimen.item_spacing)
    private val imageTransform = MultiTransformation(
        CenterCrop(),
        RoundedCornersTransformation(itemSpacing, 0)
    )

    override fun getLayoutId(position: Int): Int {
        return R.layout.item_series
    }

    override fun onCreateItemHolder(
        parent: ViewGroup,
        viewType: Int,
        dataBinding: ViewDataBinding
    ): BaseViewHolder {
        return SeriesViewHolder(dataBinding, itemWidth)
    }

    override fun onBindItem(
        holder: BaseViewHolder,
        position: Int
    ) {
        // Every entry of listModels must be an NMSeriesModel, or this cast throws.
        val model = listModels!![position] as NMSeriesModel

        // The formatted date is stored on the model, so only the first bind formats it, and a
        // non-empty strDate is kept.
        if (model.createdAt != null) {
            if (model.strDate == null || model.strDate!!.isEmpty()) {
                model.strDate = DateFormatter.formatDate(model.createdAt!!, "MMM dd, yyyy")
            }
        }

        // Bind base series item
        (holder.binding as ItemSeriesBinding).setModel(listModels!![position] as NMSeriesModel)
        (holder.binding as ItemSeriesBinding).setUrlHost(urlHost)
        (holder.binding as ItemSeriesBinding).setListener(listener)

        // The artwork address comes from the model and the same urlHost that is bound into the
        // layout.
        val artWork = model.getArtWork(urlHost)
        ImageLoader.load(
            context,
            (holder.binding as ItemSeriesBinding).imgView,
            artWork,
            imageTransform,
            placeholder = R.drawable.img_placeholder
        )
    }

    override fun onBindNativeAd(
        entity: BaseEntity,
        viewHolder: NativeAdViewHolder
    ) {
        // This row got a NativeAdViewHolder only because hasNativeAd returned true for this
        // entity, so the cast and a non-null nativeAd are expected here.
        bindSeriesItem(
            model = entity as NMSeriesModel,
            holder = viewHolder
        )
    }

    override fun hasNativeAd(entity: BaseEntity?): Boolean {
        // A null entity casts to null and gives false.
        return seriesHasNativeAd(entity as NMSeriesModel?)
    }

    /**
     * Binds the native ad carried by the series item.
     */
    open fun bindSeriesItem(
        model: NMSeriesModel,
        holder: NativeAdViewHolder
    ) {
        bindNativeAd(model.nativeAd, holder)
    }

    /**
     * Returns true if this item should display a native ad instead of regular UI.
     */
    open fun seriesHasNativeAd(model: NMSeriesModel?): Boolean {
        return model?.nativeAd != null
    }
}
