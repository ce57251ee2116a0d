package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.data.model.BaseNativeAdModel
import com.app.domain.entity.BaseEntity
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import ads.AdConfig
import ads.AdManager
import ads.AdManager2
import ads.FacebookNativeModel
import ads.GoogleNativeModel

/**
 * Base adapter that shows native ads (Google or Facebook, depending on [adConfig])
 * for list items that carry native ad data.
 *
 * Subclasses tell whether an item carries a native ad via [hasNativeAd] and bind
 * such items in [onBindNativeAd].
 */
abstract class NativeAdListAdapter(
    context: Context,
    models: ArrayList<*>?,
    view: View?,
    private val adConfig: AdConfig?
) : BaseListAdapter(context, models, view) {

    /**
     * Returns true if the given item carries native ad data.
     */
    abstract fun hasNativeAd(entity: BaseEntity?): Boolean

    /**
     * Binds an item that carries native ad data into the shared [NativeAdViewHolder].
     */
    abstract fun onBindNativeAd(
        entity: BaseEntity,
        viewHolder: NativeAdViewHolder
    )

    /**
     * Rows whose holder is a NativeAdViewHolder get their ad bound first, and the base binding
     * below still runs for them.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is NativeAdViewHolder) {
            // Each ad row's item must be a BaseEntity, or this cast throws. With a header, item i
            // sits at position i + 1.
            val entity = listModels!![if (hasHeader()) position - 1 else position] as BaseEntity
            onBindNativeAd(entity, holder)
        }

        // This runs for every holder type, including native ad holders.
        super.onBindViewHolder(holder, position)
    }

    fun attachAdView(
        viewHolder: NativeAdViewHolder,
        adView: View?
    ) {
        try {
            // Without an ad view nothing is attached and the loading view stays visible.
            if (adView == null) return

            // Ensure ad view is detached from previous parent
            if (adView.parent != null) {
                (adView.parent as ViewGroup).removeAllViews()
            }

            // The loading view is hidden only once an ad view is actually placed.
            viewHolder.loadingView.visibility = View.GONE
            viewHolder.nativeAdContainer.addView(adView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads a Google native ad for the given [holder] unless the model already has a loader,
     * then attaches the model's ad view, if any.
     */
    fun loadGoogleAd(
        nativeAdModel: BaseNativeAdModel,
        adId: String,
        holder: NativeAdViewHolder
    ) {
        // A model that is not a GoogleNativeModel keeps no loader, so each bind builds and sends a
        // new request.
        val googleNativeAdModel = nativeAdModel as? GoogleNativeModel

        // Once a loader is stored on the model, rebinding a recycled row does not request another
        // ad.
        if (googleNativeAdModel?.adLoader == null) {
            val builder = AdLoader.Builder(context, adId)
            builder.forNativeAd { nativeAd ->
                    inflateNativeAd(
                        holder = holder,
                        nativeAdModel = nativeAdModel,
                        nativeAd = nativeAd
                    )
                }
                .withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setVideoOptions(VideoOptions.Builder().setStartMuted(true).build())
                        .build()
                )
                .withAdListener(BannerAdErrorListener(holder))

            val adLoader = builder.build()
            // The loader is stored even when no request is sent below, so later binds do not
            // retry.
            googleNativeAdModel?.adLoader = adLoader

            val adRequest = AdManager.createAdRequest()
            if (adRequest != null) {
                adLoader.loadAd(adRequest)
            }
        }
        // On the first bind adView is still null; the view is added when the loader's callback
        // runs inflateNativeAd.
        attachAdView(holder, googleNativeAdModel?.adView)
    }

    /**
     * Loads a Facebook native ad into the given [holder] unless the model already has one,
     * then attaches the model's ad view, if any.
     */
    fun loadFacebookAd(
        nativeAdModel: BaseNativeAdModel,
        adId: String,
        holder: NativeAdViewHolder
    ) {
        val facebookNativeAdModel = nativeAdModel as? FacebookNativeModel

        if (facebookNativeAdModel?.nativeAd == null) {
            // The holder's container must be a NativeAdLayout for this path, or the cast throws.
            val ad = AdManager2.loadNativeAd(
                context,
                adConfig!!.adLayoutId,
                adId,
                holder.nativeAdContainer as NativeAdLayout,
                holder.loadingView,
                NativeViewClickHandler(nativeAdModel)
            )
            facebookNativeAdModel?.nativeAd = ad
        }
        attachAdView(holder, facebookNativeAdModel?.adView)
    }

    /**
     * Loads Google/Facebook native ad into the given [holder] based on the current [adConfig].
     * If the ad id or [nativeAdModel] is missing, the ad container is left empty.
     */
    fun bindNativeAd(
        nativeAdModel: BaseNativeAdModel?,
        holder: NativeAdViewHolder
    ) {
        // Clearing first means a recycled holder never keeps the previous item's ad, even on the
        // early returns below.
        holder.nativeAdContainer.removeAllViews()
        // Marks the row's model, so that an ad arriving later goes only to a holder still showing it.
        holder.nativeAdContainer.tag = nativeAdModel

        val config = adConfig ?: return
        // A null unit id counts as empty, so no ad is loaded.
        val adId = config.adUnitId ?: ""
        if (adId.isEmpty() || nativeAdModel == null) {
            return
        }

        // Any other AdConfig type leaves the container empty.
        when (config) {
            is AdManager -> {
                loadGoogleAd(
                    nativeAdModel = nativeAdModel,
                    adId = adId,
                    holder = holder
                )
            }

            is AdManager2 -> {
                loadFacebookAd(
                    nativeAdModel = nativeAdModel,
                    adId = adId,
                    holder = holder
                )
            }
        }
    }

    /**
     * Runs from the AdLoader callback when a Google ad arrives, possibly after the holder was
     * rebound.
     */
    private fun inflateNativeAd(
        holder: NativeAdViewHolder,
        nativeAdModel: BaseNativeAdModel,
        nativeAd: NativeAd
    ) {
        try {
            val layoutInflater = inflater
            val adView = layoutInflater
                .inflate(adConfig!!.adLayoutId, holder.nativeAdContainer, false) as NativeAdView

            (nativeAdModel as? GoogleNativeModel)?.adView = adView

            AdManager.populateNativeAdView(nativeAd, adView)
            // Only the freshly inflated view stays in the container, replacing anything
            // attachAdView added. A holder rebound to another row keeps its ad; this one is
            // attached when its row is bound again.
            if (holder.nativeAdContainer.tag !== nativeAdModel) return
            holder.nativeAdContainer.removeAllViews()
            holder.nativeAdContainer.addView(adView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Header is -1, footer is -2 and items carrying a native ad are -3.
     */
    override fun getItemViewType(position: Int): Int {
        // The header takes position 0 and the footer the last position.
        if (hasHeader() && position == 0) {
            return -1
        }

        if (hasFooter() && position == itemCount - 1) {
            return -2
        }

        val models = listModels
        // With a header, item i sits at position i + 1.
        val entity = if (position > 0 && hasHeader()) {
            models?.get(position - 1) as BaseEntity?
        } else if (!hasHeader()) {
            models?.get(position) as BaseEntity?
        } else {
            null
        }

        // Any item carrying a native ad gets type -3, which onCreateViewHolder maps to
        // NativeAdViewHolder.
        if (hasNativeAd(entity)) {
            return -3
        }

        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // This must match the -3 returned by getItemViewType for native ad items.
        if (viewType == -3) {
            val layoutInflater: LayoutInflater = inflater
            val layoutId = adConfig!!.itemLayoutId
            return NativeAdViewHolder(
                layoutInflater.inflate(layoutId, parent, false)
            )
        }

        return super.onCreateViewHolder(parent, viewType)
    }

    companion object
}
