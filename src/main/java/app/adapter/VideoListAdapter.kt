/*
 * Binds video models into the item_video layout on top of a native-ad-aware list adapter, which
 * routes ad-carrying models to onBindNativeAd and the rest to onBindItem. Each item gets a
 * subtitle, its model and settings on the binding, a favorite-toggle click handler and rounded
 * artwork. The favorite handler reads favoriteListener, which setListener supplies.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import ads.AdConfig
import databinding.ItemVideoBinding
import app.feature.media.VideoUpdateListener
import app.image.ImageLoader
import app.resids.R
import app.util.DateFormatter
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.app.data.model.NMVideoModel
import com.app.domain.entity.BaseEntity
import java.util.ArrayList
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class VideoListAdapter(
    context: Context,
    list: ArrayList<NMVideoModel>?,
    header: View? = null,
    adConfig: AdConfig? = null,
    private val urlHost: String,
    private val itemWidth: Int = 0
) : NativeAdListAdapter(context, list, header, adConfig) {

    private var favoriteListener: VideoUpdateListener? = null
    /**
     * Reused as the corner radius of the artwork, so cards round by the same pixel amount as the
     * spacing.
     */
    private val itemSpacing = context.resources.getDimensionPixelOffset(R.dimen.item_spacing)
    private val imageOptions = MultiTransformation(
        CenterCrop(),
        RoundedCornersTransformation(itemSpacing, 0)
    )

    /**
     * Every non-ad position inflates the same layout.
     */
    override fun getLayoutId(position: Int) = R.layout.item_video

    override fun onCreateItemHolder(
        parent: ViewGroup,
        viewType: Int,
        binding: ViewDataBinding
    ): BaseViewHolder {
        return VideoViewHolder(binding, itemWidth)
    }

    override fun onBindItem(holder: BaseViewHolder, position: Int) {
        // Assumes listModels is non-null and holds NMVideoModel here; otherwise the cast or the !!
        // throws.
        val obj: NMVideoModel = listModels!![position] as NMVideoModel
        // Without genres, the subtitle shows the creation date or a fallback text
        if (obj.genres.isNullOrEmpty()) {
            // The date is written back into the model, so later binds skip this step; a null or
            // empty createdAt both give length 0 and fall to the no_date text.
            obj.genres = if ((obj.createdAt?.length ?: 0) > 0) {
                DateFormatter.format(obj.createdAt!!, "MMM dd, yyyy")
            } else {
                context.getString(R.string.no_date)
            }
        }
        (holder.binding as ItemVideoBinding).model = listModels!![position] as NMVideoModel
        (holder.binding as ItemVideoBinding).itemWidth = itemWidth
        (holder.binding as ItemVideoBinding).urlHost = urlHost
        (holder.binding as ItemVideoBinding).listener = listener
        (holder.binding as ItemVideoBinding).favoriteView.setOnClickListener {
            // Sends the inverted state without changing the model itself; with no listener set,
            // the click does nothing.
            favoriteListener?.onVideoUpdated(obj, !obj.isFavorite)
        }
        val artWork = obj.getArtWork(urlHost)
        ImageLoader.load(
            context, (holder.binding as ItemVideoBinding).imgView,
            artWork,
            imageOptions,
            placeholder = R.drawable.img_placeholder
        )
    }

    override fun onBindNativeAd(entity: BaseEntity, viewHolder: NativeAdViewHolder) {
        bindNativeAd((entity as NMVideoModel).nativeAd, viewHolder)
    }

    /**
     * A model carrying a nativeAd is bound through onBindNativeAd instead of onBindItem.
     */
    override fun hasNativeAd(entity: BaseEntity?) = (entity as NMVideoModel?)?.nativeAd != null

    /**
     * The click lambda reads the field when clicked, so setting it after binding still takes
     * effect.
     */
    fun setListener(listener: VideoUpdateListener?) {
        this.favoriteListener = listener
    }
}
