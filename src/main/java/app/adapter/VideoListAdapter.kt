package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import ads.AdConfig
import app.base.BaseViewHolder
import app.databinding.ItemVideoBinding
import app.feature.media.VideoUpdateListener
import app.image.ImageLoader
import app.resids.DimenIds
import app.resids.DrawableIds
import app.resids.LayoutIds
import app.resids.TextIds
import app.util.DateFormatter
import image.cache.g_2
import com.app.data.model.NMVideoModel
import java.util.ArrayList
import l5.l_2
import zd.e_2

class VideoListAdapter(
    context: Context,
    list: ArrayList<NMVideoModel>?,
    header: View? = null,
    adConfig: AdConfig? = null,
    private val urlHost: String,
    private val spanCount: Int = 0
) : NativeAdListAdapter<NMVideoModel>(context, list, header, adConfig) {

    private var listener: VideoUpdateListener? = null
    /**
     * Read once in pixels and reused for every image load.
     */
    private val itemSpacing = context.resources.getDimensionPixelOffset(DimenIds.itemSpacing)
    private val imageOptions = g_2(
        l_2(),
        e_2(itemSpacing, 0)
    )

    override fun getItemLayoutId(position: Int) = LayoutIds.itemVideo

    override fun createViewHolder(
        parent: ViewGroup,
        viewType: Int,
        binding: ViewDataBinding
    ): BaseViewHolder {
        return VideoViewHolder(binding, spanCount)
    }

    override fun bindViewHolder(holder: BaseViewHolder, position: Int) {
        val obj: NMVideoModel = listModels!![position]
        // Without genres, the subtitle shows the creation date or a fallback text
        if (obj.genres.isNullOrEmpty()) {
            // Writes the text back into the model, so later binds of this item see non-empty
            // genres and skip the formatting. A null or empty createdAt gets the fallback.
            obj.genres = if ((obj.createdAt?.length ?: 0) > 0) {
                DateFormatter.format(obj.createdAt!!, "MMM dd, yyyy")
            } else {
                context.getString(TextIds.noDate)
            }
        }
        (holder.binding as ItemVideoBinding).model = listModels!![position]
        (holder.binding as ItemVideoBinding).spanCount = columns
        (holder.binding as ItemVideoBinding).urlHost = urlHost
        (holder.binding as ItemVideoBinding).favoriteView.setOnClickListener {
            // Sends the inverse of the current flag. This adapter never sets isFavorite itself.
            // With no listener set, the click does nothing.
            listener?.onVideoUpdated(obj, !obj.isFavorite)
        }
        val artWork = obj.getArtWork(urlHost)
        ImageLoader.load(
            context, (holder.binding as ItemVideoBinding).imgView,
            artWork,
            imageOptions,
            placeholder = DrawableIds.placeholder
        )
    }

    override fun bindNativeAd(model: NMVideoModel, holder: NativeAdViewHolder) {
        populateNativeAd(model.nativeAd, holder)
    }

    /**
     * A model carrying a nativeAd is bound through bindNativeAd instead of bindViewHolder.
     */
    override fun hasNativeAd(model: NMVideoModel?) = model?.nativeAd != null

    /**
     * Passing null detaches the listener.
     */
    fun setListener(listener: VideoUpdateListener?) {
        this.listener = listener
    }
}
