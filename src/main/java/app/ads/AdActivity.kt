package app.ads

import ads.AdConfig
import ads.AdManager
import ads.Interstitial
import android.widget.RelativeLayout
import app.R
import app.base.BaseActivity
import com.app.data.model.NMCategoryModel
import com.app.data.model.NMEpisodeModel
import com.app.data.model.NMSeasonModel
import com.app.data.model.NMSeriesModel
import com.app.data.model.NMVideoModel
import com.app.data.model.PackageModel
import com.app.domain.entity.BaseEntity
import com.facebook.ads.AdSettings
import app.util.Logger
import app.util.NetworkChecker

abstract class AdActivity : BaseActivity() {

    var advertisement: AdConfig? = null
        private set
    var popUpShown = false
    private var adContainer: RelativeLayout? = null
    var interstitial: Interstitial? = null

    override fun initAds() {
        // Creates the advertisement before super.initAds() runs.
        initAdvertisement()
        super.initAds()
    }

    override fun showAd() {
        super.showAd()
        // AdMob must finish initializing before the banner is shown or preload runs. Other ad
        // types run both steps at once.
        if (advertisement is AdManager) {
            val adManager = advertisement as AdManager
            adManager.initialize {
                showBannerAd()
                advertisement?.loadLoopInterstitial()
            }
        } else {
            showBannerAd()
            advertisement?.loadLoopInterstitial()
        }
    }

    /**
     * Checks if the click count has reached the required frequency.
     *
     * @param clickCount The current click count.
     * @param freq The frequency threshold.
     * @return True if freq is positive and the click count is a multiple of it, otherwise false.
     */
    fun isFrequencyReached(clickCount: Int, freq: Int): Boolean {
        // a non-positive freq never matches
        return if (freq > 0) {
            // With freq = 3, counts 3, 6 and 9 match. A count of 0 always matches.
            clickCount % freq == 0
        } else {
            false
        }
    }


    /**
     * Checks if a pop-up ad is allowed to be shown, and if so, asks the advertisement to show it
     * and handles the result.
     *
     * @param entity A BaseEntity, used to determine which freq and key shared property should be use.
     * @param freq The frequency of showing the pop-up ad. For example, if freq = 3, the pop-up ad
     * will be shown after the user has clicked on the content 3 times.
     * @param key The key used to store the click count.
     * @param callback A callback to be invoked after the pop-up ad is resolved.
     */
    fun checkShowPopUpAds(
        entity: BaseEntity? = null,
        freq: Long = 0L,
        key: String? = null,
        callback: (() -> Unit)? = null
    ) {
        // When the ad is allowed, the callback waits until AdShowCallback handles the interstitial
        // result. Otherwise it runs right away.
        checkShowPopUpAdsWithOriginalCallback(entity, freq, key) {
            if (it) {
                AdShowCallback(this, callback).apply {
                    advertisement?.showLoopInterstitial { onAdResult(it) }
                }
            } else {
                callback?.invoke()
            }
        }
    }

    /**
     * Determines if the pop-up ad should be shown, based on the user's click count and the frequency set.
     * This method calls the callback method with the result of the decision.
     * If the pop-up ad should not be shown, the callback method is called with false as the parameter.
     *
     * @param entity The BaseEntity used to determine the frequency and the click count key.
     * @param freq The frequency set for showing the pop-up ad.
     * @param key The key used to store the click count.
     * @param callback The callback method to be called with the result of the decision.
     */
    fun checkShowPopUpAdsWithOriginalCallback(
        entity: BaseEntity? = null,
        freq: Long = 0L,
        key: String? = null,
        callback: ((Boolean) -> Unit)? = null
    ) {
        // When an entity is given, its mapped freq and key replace the freq and key arguments.
        var clickFreq = freq.toInt()
        var clickCountKey = key
        if (entity != null) {
            val frequencyMap = buildFrequencyMap(entity)
            clickFreq = (frequencyMap["freq"] as Long).toInt()
            clickCountKey = frequencyMap["key"] as String
        }

        val isAllowMediator = mediator.isAdsEnabled()

        // The click count only advances while ads are enabled, freq is positive and the device is
        // online. Other clicks are not counted.
        if (isAllowMediator && clickFreq > 0 && NetworkChecker.isConnected(this@AdActivity)) {
            // The stored count is increased before the check, so with freq = 3 the ad shows on the
            // 3rd, 6th and so on click. With no key the counter stays 0, which always matches the
            // frequency.
            val freqCounter = if (clickCountKey != null) {
                val value = mediator.get(clickCountKey, Int::class) + 1
                mediator.put(clickCountKey, value)
                value
            } else {
                0
            }
            Logger.log("IPTV", "=======>freq=$clickFreq===>key=$clickCountKey==>click=$freqCounter")

            if (isFrequencyReached(freqCounter, clickFreq)) {
                // isAllowMediator is always true at this point.
                callback?.invoke(isAllowMediator)
                return
            }
        }
        callback?.invoke(false)
    }

    /**
     * Called from the banner ad callback.
     */
    open fun onAdDismissed() {}

    abstract fun getAdContainer(): RelativeLayout?

    fun showBannerAd() {
        adContainer = getAdContainer()
        // -1 stands for a missing container, so no banner is shown. A banner is only added to an
        // empty container, which stops repeated calls from stacking banners.
        val childCount = adContainer?.childCount ?: -1
        if (childCount == 0)
            advertisement?.loadBanner(adContainer, true) {
                onAdDismissed()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the advertisement once the activity is destroyed.
        advertisement?.destroy()
    }

    /**
     * Builds a HashMap that maps frequency and key for a given BaseEntity.
     *
     * @param entity The BaseEntity to map frequency and key for.
     * @return A HashMap that maps frequency and key for the given BaseEntity.
     */
    fun buildFrequencyMap(entity: BaseEntity): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        when (entity) {
            is NMVideoModel -> {
                // Each entity type keeps its own click counter and frequency setting, so clicks on
                // one type never advance another.
                map["key"] = "video_click"
                map["freq"] = mediator.get("freq_video_ad", Long::class)
            }

            is NMEpisodeModel -> {
                map["key"] = "episode_click"
                map["freq"] =
                    mediator.get("freq_episode_ad", Long::class)
            }

            is NMCategoryModel -> {
                map["key"] = "genre_click"
                map["freq"] = mediator.get("freq_genre_ad", Long::class)
            }

            is NMSeriesModel -> {
                map["key"] = "series_click"
                map["freq"] = mediator.get("freq_series_ad", Long::class)
            }

            is NMSeasonModel -> {
                map["key"] = "season_click"
                map["freq"] = mediator.get("freq_season_ad", Long::class)
            }

            is PackageModel -> {
                map["key"] = "bundle_click"
                map["freq"] = mediator.get("freq_bundle_ad", Long::class)
            }
        }

        return map
    }

    fun initAdvertisement() {
        AdSettings.addTestDevice("YOUR_FACEBOOK_TEST_DEVICE_ID")
        // Falls back to "admob" when no ad type is stored.
        val adType = mediator.getOrDefault("ad_types", String::class, "admob")
        advertisement = AdConfig.create(
            this@AdActivity,
            adType,
            getBannerAdId(adType),
            getInterstitialAdId(adType),
            nativeAdId = getNativeAdId(adType),
            bannerLayoutId = getAdBannerType(adType),
            nativeLayoutId = getAdLayoutId(adType),
            testDeviceId = getTestDeviceId(adType)
        )
    }

    fun getBannerAdId(adType: String?): String {
        // Any type other than "admob" gets the facebook ids. The same holds for the interstitial,
        // native and native layout getters.
        return if (adType == "admob") getString(R.string.admob_banner_id) else getString(
            R.string.fb_banner
        )
    }

    fun getInterstitialAdId(adType: String?): String {
        return if (adType == "admob") getString(R.string.admob_interstitial_id) else getString(
            R.string.fb_interstitial
        )
    }

    fun getNativeAdId(adType: String?): String {
        return if (adType == "admob") getString(R.string.admob_native_id) else getString(
            R.string.fb_native
        )
    }

    /**
     * Unlike the other getters, an unknown type maps to 0 here instead of the facebook layout.
     */
    fun getAdBannerType(adType: String?): Int {
        return if (adType == "admob") {
            R.layout.view_admob_banner
        } else if (adType == "facebook") {
            R.layout.view_facebook_banner
        } else {
            0
        }
    }

    fun getAdLayoutId(adType: String?): Int {
        return if (adType == "admob") R.layout.native_banner else R.layout.native_banner_facebook
    }

    fun getTestDeviceId(adType: String?): String {
        // Types other than "admob" and "facebook" get an empty string.
        return when (adType) {
            "admob" -> "YOUR_ADMOB_TEST_DEVICE_ID"
            "facebook" -> "YOUR_FACEBOOK_TEST_DEVICE_ID"
            else -> ""
        }
    }

    companion object
}
