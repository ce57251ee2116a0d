package ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

/**
 * An ad network behind one interface: a banner, a splash interstitial (shown once loaded, with a
 * load timeout) and a loop interstitial (preloaded, shown on demand). The native-ad properties
 * tell the list adapters which unit and layouts to use.
 */
abstract class AdConfig(
    private val context: Activity,
    private val bannerId: String,
    private val interstitialId: String,
    secondBannerId: String?,
    private val loopInterstitialId: String?,
    testDeviceId: String?
) {

    private val handler = Handler(Looper.getMainLooper())
    private var destroyed = false

    /** The native ad unit id. */
    var adUnitId: String? = null

    /** The layout of a native ad view. */
    var adLayoutId: Int = 0

    /** The list row layout that holds a native ad (a loading text and the ad container). */
    var itemLayoutId: Int = 0

    protected fun context(): Activity = context

    protected fun bannerId(): String = bannerId

    protected fun interstitialId(): String = interstitialId

    /** The loop interstitial's unit id; the interstitial id when none is given. */
    protected fun loopInterstitialId(): String = loopInterstitialId ?: interstitialId

    protected fun handler(): Handler = handler

    /** How long an interstitial may take to load before the caller goes on without it. */
    protected fun delayMillis(): Long = 5000L

    protected fun isDestroyed(): Boolean = destroyed

    open fun destroy() {
        destroyed = true
        handler.removeCallbacksAndMessages(null)
    }

    /** Loads a banner into an empty [group]; [onLoaded] runs once it is shown. */
    abstract fun loadBanner(group: ViewGroup?, shouldLoad: Boolean, onLoaded: (() -> Unit)?)

    /** Preloads the interstitial that [showLoopInterstitial] shows. */
    abstract fun loadLoopInterstitial()

    /** Loads and shows an interstitial when [show] is true; [onFinished] runs once in every case. */
    abstract fun showInterstitial(show: Boolean, onFinished: (() -> Unit)?)

    /** Shows the preloaded interstitial; [listener] gets true after it was shown, false if none was ready. */
    abstract fun showLoopInterstitial(listener: ((Boolean) -> Unit)?)

    companion object {

        /** The implementation for [currentAdType] ("admob" or "facebook"); null for any other type. */
        @JvmStatic
        fun create(
            context: Activity,
            currentAdType: String,
            bannerAdId: String,
            interstitialAdId: String,
            nativeAdId: String = "",
            bannerLayoutId: Int = 0,
            nativeLayoutId: Int = 0,
            testDeviceId: String? = null
        ): AdConfig? {
            val config = when (currentAdType) {
                "admob" -> AdManager(context, bannerAdId, interstitialAdId, null, null, testDeviceId)
                "facebook" -> AdManager2(context, bannerAdId, interstitialAdId, null, null, testDeviceId)
                else -> return null
            }
            config.adUnitId = nativeAdId
            config.itemLayoutId = bannerLayoutId
            config.adLayoutId = nativeLayoutId
            return config
        }
    }
}
