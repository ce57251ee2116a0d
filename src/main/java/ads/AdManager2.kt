/*
 * Shows banner, interstitial and native ads through the ads SDK on top of AdConfig, which supplies
 * the context, ad ids, handler, delay and destroyed state. Banners load into an empty ViewGroup
 * that stays hidden until BannerAdListener reports a load. A one-off interstitial is loaded and
 * shown on each showInterstitial call and races a delayed timeout on handler(), with timedOut
 * deciding which side reports completion. The loop interstitial is loaded ahead of time, shown on
 * demand and reloaded after each dismissal, while the companion loads native ads and fills an
 * inflated layout once they arrive.
 */
package ads

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resids.R.color as ColorRes
import app.resids.R.id as IdRes
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdOptionsView
import com.facebook.ads.AdSettings
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.CacheFlag
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import app.util.NetworkChecker
import app.util.Logger

class AdManager2(
    context: Activity,
    bannerId: String,
    interstitialId: String,
    secondBannerId: String?,
    loopInterstitialId: String?,
    testDeviceId: String?
) : AdConfig(context, bannerId, interstitialId, secondBannerId, loopInterstitialId, testDeviceId) {

    /**
     * The banner attached to the group passed to loadBanner; each new load destroys the previous
     * one and replaces it.
     */
    private var banner: AdView? = null
    private var secondBanner: AdView? = null
    /**
     * Replaced on each showInterstitial call that loads an ad, and destroyed by onTimeout if the
     * timeout runs first.
     */
    private var interstitial: InterstitialAd? = null
    /**
     * Created once and then reused for every reload of the loop interstitial.
     */
    private var loopInterstitial: InterstitialAd? = null
    /**
     * The listener from the latest showLoopInterstitial call that showed an ad; the loop dismissal
     * handler reports true to it.
     */
    private var callback: ((Boolean) -> Unit)? = null

    // Set once the current interstitial load timed out; its later load callbacks are then ignored.
    private var timedOut = false

    /**
     * The device is registered as a test device only when an id is given; null and empty ids are
     * skipped.
     */
    init {
        if (!testDeviceId.isNullOrEmpty()) {
            AdSettings.addTestDevice(testDeviceId)
        }
    }

    /**
     * The parent's teardown runs first, then the ads are destroyed in order, and any exception is
     * printed rather than rethrown.
     */
    override fun destroy() {
        super.destroy()
        try {
            banner?.destroy()
            secondBanner?.destroy()
            interstitial?.destroy()
            loopInterstitial?.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * There are three cases. With shouldLoad, a connection and an empty group, a fresh 50-dp-high
     * banner is added and loaded. A null or non-empty group returns untouched. Otherwise the empty
     * group is only hidden. For example, a first call on an empty group adds the banner, so its
     * childCount becomes 1 and a second call returns at once.
     */
    override fun loadBanner(group: ViewGroup?, shouldLoad: Boolean, onLoaded: (() -> Unit)?) {
        if (shouldLoad && NetworkChecker.isConnected(context()) && group?.childCount == 0) {
            banner?.destroy()
            banner = AdView(context(), bannerId(), AdSize.BANNER_HEIGHT_50)
            group.addView(banner)
            // The listener holds the group so that it can make the group visible and run onLoaded
            // once the ad arrives.
            banner!!.loadAd(
                banner!!.buildLoadAdConfig()
                    .withAdListener(BannerAdListener(group, onLoaded)).build()
            )
        } else if (group?.childCount != 0) {
            // A null group also reaches this line, since null != 0 is true.
            return
        }
        // Hidden until the banner has loaded.
        group?.visibility = View.GONE
    }

    /**
     * Nothing is loaded while offline, and any exception from building or loading is printed and
     * swallowed.
     */
    override fun loadLoopInterstitial() {
        try {
            if (NetworkChecker.isConnected(context())) {
                if (loopInterstitial == null) {
                    loopInterstitial = InterstitialAd(context(), loopInterstitialId())
                }
                loopInterstitial!!.loadAd(
                    loopInterstitial!!.buildLoadAdConfig()
                        .withAdListener(object : InterstitialAdListener {
                            override fun onInterstitialDisplayed(ad: Ad) {
                            }

                            override fun onInterstitialDismissed(ad: Ad) {
                                try {
                                    if (!isDestroyed() && loopInterstitial != null) {
                                        // Tells the caller of showLoopInterstitial that an ad was
                                        // shown and closed, then starts loading the next one so
                                        // that a later show finds it ready.
                                        callback?.invoke(true)
                                        loadLoopInterstitial()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            override fun onError(ad: Ad, adError: AdError?) {
                                // Load failures are only logged, so showLoopInterstitial keeps
                                // reporting false until a later load succeeds.
                                Logger.log("IPTV", "=======>showLoopInterstitialAd=$adError")
                            }

                            override fun onAdLoaded(ad: Ad) {
                            }

                            override fun onAdClicked(ad: Ad) {
                            }

                            override fun onLoggingImpression(ad: Ad) {
                            }
                        }).withCacheFlags(CacheFlag.ALL).build()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Without a connection, or when show is false, onFinished runs at once. Otherwise the ad is
     * loaded and shown when it arrives. onFinished then runs on dismissal, on error, or from
     * onTimeout after delayMillis(), whichever happens first.
     */
    override fun showInterstitial(show: Boolean, onFinished: (() -> Unit)?) {
        if (NetworkChecker.isConnected(context()) && show) {
            // A new InterstitialAd is created on every call; the previous one is destroyed first,
            // and a timeout of an earlier call no longer counts.
            interstitial?.destroy()
            timedOut = false
            interstitial = InterstitialAd(context(), interstitialId())
            interstitial!!.loadAd(
                interstitial!!.buildLoadAdConfig().withAdListener(
                    object : InterstitialAdListener {
                        override fun onInterstitialDisplayed(ad: Ad) {
                        }

                        override fun onInterstitialDismissed(ad: Ad) {
                            // Clearing every pending callback and message on handler() cancels the
                            // timeout posted below.
                            handler().removeCallbacksAndMessages(null)
                            // If the timeout has already run onFinished, it is not run again here.
                            if (!timedOut) {
                                onFinished?.invoke()
                            }
                        }

                        override fun onError(ad: Ad, adError: AdError?) {
                            Logger.log(
                                "IPTV",
                                "=======>showInterstitialAd=${adError?.errorMessage}" +
                                        "==>isTimeOutInterstitial=$timedOut"
                            )
                            handler().removeCallbacksAndMessages(null)
                            if (!timedOut) {
                                onFinished?.invoke()
                            }
                        }

                        override fun onAdLoaded(ad: Ad) {
                            // Cancelling the timeout before showing keeps it from firing while the
                            // ad is on screen. The show is skipped when the timeout has already
                            // finished the flow.
                            handler().removeCallbacksAndMessages(null)
                            try {
                                if (!timedOut) {
                                    interstitial?.show()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onAdClicked(ad: Ad) {
                        }

                        override fun onLoggingImpression(ad: Ad) {
                        }
                    }
                ).withCacheFlags(CacheFlag.ALL).build()
            )
            // Posted after loadAd starts. Whichever of this timeout or a load callback runs first
            // decides who calls onFinished, and timedOut together with the handler clearing keeps
            // the other from repeating it.
            handler().postDelayed({ onTimeout(onFinished) }, delayMillis())
        } else {
            onFinished?.invoke()
        }
    }

    /**
     * Shows only an ad already loaded by loadLoopInterstitial and keeps listener for the dismissal
     * callback. Otherwise it reports false straight away without loading anything.
     */
    override fun showLoopInterstitial(listener: ((Boolean) -> Unit)?) {
        if (loopInterstitial != null && loopInterstitial!!.isAdLoaded) {
            callback = listener
            loopInterstitial!!.show()
        } else {
            listener?.invoke(false)
        }
    }

    /**
     * Marks the flow as timed out so that later load callbacks skip onFinished and the show,
     * destroys the pending ad and lets the caller continue.
     */
    private fun onTimeout(onFinished: (() -> Unit)?) {
        timedOut = true
        interstitial?.destroy()
        onFinished?.invoke()
    }

    /**
     * Handles one banner load; errors are only logged, which leaves the group hidden.
     */
    private class BannerAdListener(
        private val group: ViewGroup,
        private val onLoaded: (() -> Unit)?
    ) : AdListener {

        override fun onAdLoaded(ad: Ad) {
            group.visibility = View.VISIBLE
            onLoaded?.invoke()
        }

        override fun onError(ad: Ad, adError: AdError) {
            Logger.log("IPTV", "=======>setUpBanner=${adError.errorMessage}")
        }

        override fun onAdClicked(ad: Ad) {
        }

        override fun onLoggingImpression(ad: Ad) {
        }
    }

    companion object NativeAdHelper {

        /**
         * Returns the NativeAd as soon as loading starts. The view is built later, only when
         * NativeAdLoadListener sees the load succeed.
         */
        fun loadNativeAd(
            context: Context,
            layoutRes: Int,
            nativeAdId: String,
            nativeAdLayout: NativeAdLayout,
            loadingView: TextView?,
            callback: ((View) -> Unit)?
        ): NativeAd {
            val nativeAd = NativeAd(context, nativeAdId)
            nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                    .withAdListener(
                        NativeAdLoadListener(
                            loadingView, context, layoutRes, nativeAdLayout, nativeAd, callback
                        )
                    )
                    .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                    .build()
            )
            return nativeAd
        }

        private fun inflateAdView(
            context: Context,
            layoutRes: Int,
            layout: NativeAdLayout,
            ad: NativeAd,
            callback: ((View) -> Unit)?
        ) {
            try {
                // Inflating with the layout as parent but attachToRoot false gives the root the
                // right layout params, and it is then added by hand. The cast requires the
                // layout's root to be a LinearLayout, and any failure is printed.
                val adView = LayoutInflater.from(context)
                    .inflate(layoutRes, layout, false) as LinearLayout
                layout.addView(adView)
                // The callback receives the view before bindViews fills in its fields.
                callback?.invoke(adView)
                bindViews(context, layout, adView, ad)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Expects the inflated layout to hold the ids used below. A missing one throws, and the
         * exception is caught and printed, leaving the rest unbound.
         */
        private fun bindViews(context: Context, layout: NativeAdLayout, adView: LinearLayout, ad: NativeAd) {
            try {
                val iconColor = ContextCompat.getColor(context, ColorRes.ad_options_icon)
                // Clears any earlier registration of this ad before new views are registered at
                // the end.
                ad.unregisterView()
                val adChoicesContainer = adView.findViewById<LinearLayout>(IdRes.ad_choices_container)
                val adChoicesView = AdOptionsView(context, ad, layout)
                adChoicesView.setIconColor(iconColor)
                // The container is emptied first, so repeated binding leaves a single
                // AdOptionsView at its front.
                adChoicesContainer.removeAllViews()
                adChoicesContainer.addView(adChoicesView, 0)

                val adTitle = adView.findViewById<TextView>(IdRes.native_ad_title)
                val adMedia = adView.findViewById<MediaView>(IdRes.native_ad_media)
                val adSocialContext = adView.findViewById<TextView>(IdRes.native_ad_social_context)
                val adBody = adView.findViewById<TextView>(IdRes.native_ad_body)
                val adSponsoredLabel = adView.findViewById<TextView>(IdRes.native_ad_sponsored_label)
                val adCallToAction = adView.findViewById<Button>(IdRes.native_ad_call_to_action)

                adTitle.text = ad.advertiserName
                adBody.text = ad.adBodyText
                adSocialContext.text = ad.adSocialContext
                // INVISIBLE rather than GONE keeps the button's space in the layout when there is
                // no call to action.
                adCallToAction.visibility = if (ad.hasCallToAction()) View.VISIBLE else View.INVISIBLE
                adCallToAction.text = ad.adCallToAction
                adSponsoredLabel.text = ad.sponsoredTranslation

                // Only the title and the call-to-action button are passed as clickable; the media
                // view is passed separately.
                val clickableViews = ArrayList<View>()
                clickableViews.add(adTitle)
                clickableViews.add(adCallToAction)
                ad.registerViewForInteraction(adView, adMedia, clickableViews)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Holds everything inflateAdView needs, because the ad view can only be built once the
         * load callback fires. Errors are ignored, which leaves the loading view shown.
         */
        private class NativeAdLoadListener(
            private val loadingView: TextView?,
            private val context: Context,
            private val layoutRes: Int,
            private val layout: NativeAdLayout,
            private val nativeAd: NativeAd,
            private val callback: ((View) -> Unit)?
        ) : NativeAdListener {

            override fun onMediaDownloaded(ad: Ad) {
            }

            override fun onError(ad: Ad, adError: AdError?) {
            }

            /**
             * Hides the loading text before the inflated ad takes its place.
             */
            override fun onAdLoaded(ad: Ad) {
                try {
                    loadingView?.visibility = View.GONE
                    inflateAdView(context, layoutRes, layout, nativeAd, callback)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onAdClicked(ad: Ad) {
            }

            override fun onLoggingImpression(ad: Ad) {
            }
        }
    }
}
