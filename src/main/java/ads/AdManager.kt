/*
 * Shows AdMob banners and interstitials behind the AdConfig interface, and in its companion starts
 * the Mobile Ads SDK and fills native ad views. The banner and the preloaded loop interstitial
 * belong to this instance and are released by destroy. The SDK's started flag is shared by every
 * instance. Both timed waits post a timeout on a handler and guard the caller's callback with a
 * done flag, so whichever comes first, the SDK callback or the timeout, runs it and the other does
 * nothing.
 */
package ads

import android.app.Activity
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.R
import app.util.Logger
import app.util.NetworkChecker
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/** Google Mobile Ads (AdMob) behind [AdConfig]; [AdManager2] is its Facebook twin. */
class AdManager(
    context: Activity,
    bannerId: String,
    interstitialId: String,
    secondBannerId: String?,
    loopInterstitialId: String?,
    testDeviceId: String?
) : AdConfig(context, bannerId, interstitialId, secondBannerId, loopInterstitialId, testDeviceId) {

    /**
     * The banner now in its container; the next load destroys it before replacing it.
     */
    private var banner: AdView? = null
    /**
     * Set by a successful preload and cleared when shown or destroyed; null means
     * showLoopInterstitial has nothing to show.
     */
    private var loopInterstitial: InterstitialAd? = null

    /**
     * The test device id goes into the SDK's global request configuration, so it applies to every
     * later request in the app.
     */
    init {
        if (!testDeviceId.isNullOrEmpty()) {
            addTestDevice(testDeviceId)
        }
    }

    /** Starts the Mobile Ads SDK; [onReady] runs once it has started. */
    fun initialize(onReady: () -> Unit) {
        // Setting the shared flag here lets a later requestAd call back at once, without a
        // timeout.
        MobileAds.initialize(context()) {
            initialized = true
            onReady()
        }
    }

    override fun destroy() {
        // super.destroy marks this config destroyed and clears its handler posts, so a pending
        // interstitial timeout no longer fires.
        super.destroy()
        banner?.destroy()
        loopInterstitial = null
    }

    override fun loadBanner(group: ViewGroup?, shouldLoad: Boolean, onLoaded: (() -> Unit)?) {
        // Loads only into an empty group; the group stays hidden until the banner has loaded.
        if (shouldLoad && NetworkChecker.isConnected(context()) && group?.childCount == 0) {
            banner?.destroy()
            val adView = AdView(context())
            adView.setAdSize(AdSize.BANNER)
            adView.setAdUnitId(bannerId())
            adView.setAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    // group is non-null here, because the guard's childCount == 0 check fails for
                    // a null group.
                    group.visibility = View.VISIBLE
                    onLoaded?.invoke()
                }

                // A failed load is only logged: the group stays hidden and onLoaded is never
                // called.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Logger.log("IPTV", "=======>setUpBanner=$adError")
                }
            })
            banner = adView
            group.addView(adView)
            // Hidden right after the view is added, so an empty ad slot takes no layout space
            // until onAdLoaded shows it.
            group.visibility = View.GONE
            adView.loadAd(createAdRequest())
        }
    }

    override fun loadLoopInterstitial() {
        // When offline, nothing is requested and any ad already preloaded is kept.
        if (!NetworkChecker.isConnected(context())) return
        InterstitialAd.load(
            context(), loopInterstitialId(), createAdRequest(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    loopInterstitial = ad
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Logger.log("IPTV", "=======>showLoopInterstitialAd=$adError")
                }
            })
    }

    override fun showInterstitial(show: Boolean, onFinished: (() -> Unit)?) {
        // With show false, or with no connection, the caller goes on at once and no request is
        // made.
        if (!show || !NetworkChecker.isConnected(context())) {
            onFinished?.invoke()
            return
        }
        // onFinished runs once: on dismissal, on a failed load, or when the load times out.
        var finished = false
        val finish = Runnable {
            if (!finished) {
                finished = true
                // Removes every post on this config's handler, not only this call's timeout.
                handler().removeCallbacksAndMessages(null)
                onFinished?.invoke()
            }
        }
        InterstitialAd.load(
            context(), interstitialId(), createAdRequest(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    // A late ad, loaded after the timeout, is not shown.
                    if (finished) return
                    // The ad is about to show, so the timeout is cancelled; from here only
                    // dismissal runs onFinished.
                    handler().removeCallbacksAndMessages(null)
                    ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            finish.run()
                        }
                    })
                    ad.show(context())
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Logger.log("IPTV", "=======>showInterstitialAd=$adError")
                    finish.run()
                }
            })
        // Example with the 5000 ms delay: an ad that loads at 3 s cancels this timeout and
        // onFinished waits for dismissal. If the load is still running at 5 s, the timeout runs
        // onFinished, and an ad that arrives at 6 s is dropped by the finished check.
        handler().postDelayed(finish, delayMillis())
    }

    override fun showLoopInterstitial(listener: ((Boolean) -> Unit)?) {
        // An AdMob interstitial shows once, so the next one is loaded after it is dismissed.
        val ad = loopInterstitial
        // Either nothing was preloaded or the last ad was already used: the caller gets false and
        // no load starts here.
        if (ad == null) {
            listener?.invoke(false)
            return
        }
        // Cleared before showing, so a second call made while this ad is up gets false instead of
        // the same ad.
        loopInterstitial = null
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // After destroy, the listener is not called and no reload starts.
                if (!isDestroyed()) {
                    listener?.invoke(true)
                    loadLoopInterstitial()
                }
            }
        })
        ad.show(context())
    }

    companion object {

        /**
         * The longest wait, in milliseconds, for the SDK to start before requestAd goes on anyway.
         */
        private const val INIT_TIMEOUT = 5000L

        private var initialized = false

        @JvmStatic
        fun getInstance(): Companion = this

        /**
         * Makes sure the Mobile Ads SDK has started, waiting at most [INIT_TIMEOUT] on [handler],
         * then runs [onDone].
         */
        fun requestAd(activity: Activity, handler: Handler, onDone: () -> Unit) {
            // Once the SDK has started, every call runs onDone at once without touching the
            // handler.
            if (initialized) {
                onDone()
                return
            }
            var done = false
            val finish = Runnable {
                if (!done) {
                    done = true
                    // Clears every post on the caller's handler, not only this timeout.
                    handler.removeCallbacksAndMessages(null)
                    onDone()
                }
            }
            // If the timeout wins, onDone runs before the SDK has started. The SDK's later
            // callback still sets initialized, but it finds done set, so onDone is not repeated.
            handler.postDelayed(finish, INIT_TIMEOUT)
            MobileAds.initialize(activity) {
                initialized = true
                finish.run()
            }
        }

        fun addTestDevice(id: String) {
            // Replaces the whole global request configuration with one that holds only this id.
            MobileAds.setRequestConfiguration(
                RequestConfiguration.Builder().setTestDeviceIds(listOf(id)).build()
            )
        }

        @JvmStatic
        fun createAdRequest(): AdRequest = AdRequest.Builder().build()

        /** Fills the views of the native_banner layout from [nativeAd] and registers them. */
        @JvmStatic
        fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
            val headline = adView.findViewById<TextView>(R.id.ad_headline)
            val body = adView.findViewById<TextView>(R.id.ad_body)
            val callToAction = adView.findViewById<Button>(R.id.ad_call_to_action)
            headline.text = nativeAd.headline
            body.text = nativeAd.body
            callToAction.text = nativeAd.callToAction
            adView.setHeadlineView(headline)
            adView.setBodyView(body)
            adView.setCallToActionView(callToAction)
            adView.setNativeAd(nativeAd)
        }
    }
}
