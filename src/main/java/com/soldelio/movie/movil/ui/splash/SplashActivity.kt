/*
 * Runs the launch screen: after the terms are accepted it fetches remote config, may show an
 * update dialog, prepares an interstitial ad, then asks InitCacheViewModel to load and moves to
 * MainActivity. Control passes through delayed posts on mainHandler and Firebase callbacks into
 * showSplashAd, whose startLoading call leads to the view model's LiveData observers, which pick
 * either the ad path or direct navigation. interstitialAd is shared by the ad methods and is set
 * only in loadSplashAd, so the ad checks depend on showSplashAd having run first. onDestroy drops
 * pending handler posts so no step runs after the screen is gone.
 */
package com.soldelio.movie.movil.ui.splash

import ads.AdManager
import ads.AdConfig
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.ads.AdBaseActivity
import app.resids.R
import app.ui.dialog.DialogManager
import app.ui.viewmodel.InitCacheViewModel
import com.app.domain.entity.AppResponse
import com.soldelio.movie.movil.ui.main.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import databinding.ActivitySplashBinding
import app.util.NetworkChecker
import helpers.StoreUtils
import java.util.Locale
import utils.AppInfo
import utils.AppOpenAdState

@SuppressLint("CustomSplashScreen")
class SplashActivity : AdBaseActivity<ActivitySplashBinding>() {
    override fun inflateBinding(): ActivitySplashBinding = ActivitySplashBinding.inflate(layoutInflater)

    override fun initComponents() {
        mainComponent = (
            appComponent.activityComponentBuilder()
                .activity(this)
                .build()
        )
        mainComponent.inject(this)
        super.initComponents()
        AppOpenAdState.setEnabled(false)
        // A stored 0 counts as unset, so the first launch records now as the pivot and the update
        // prompt is held back for the full interval from that launch.
        pivotUpdateTime = sharedPrefStorage.get("pivot_update_app", Long::class)

        if (pivotUpdateTime == 0L) {
            pivotUpdateTime = System.currentTimeMillis()
            sharedPrefStorage.put("pivot_update_app", pivotUpdateTime)
        }
        // Remote config settings and XML defaults are applied here, so later reads return defaults
        // when a fetch fails or never happens.
        sharedPrefStorage.sync()
        setupRemoteConfig()
    }

    override fun initViews() {
        super.initViews()
        viewModel = ViewModelProvider(this, viewModeFactory).get(InitCacheViewModel::class.java)
        // Both observers are registered before the flow can start, so results caused by
        // startLoading reach evaluateAdDisplay and handleAppResponse.
        viewModel.getCacheState().observe(this) { evaluateAdDisplay() }
        viewModel.getAppResponse().observe(this) { handleAppResponse(it) }
        binding.progressBar.visibility = View.GONE
        // Accepting the terms starts the same flow as a returning user, and declining closes the
        // app.
        if (hasAgreedToTerms()) startSplashFlow() else dialogManager.showTermsDialog(sharedPrefStorage, { startSplashFlow() }) { finish() }
    }

    private fun startSplashFlow() {
        binding.progressBar.visibility = View.VISIBLE
        // Offline launches skip the fetch and update check but keep the same 2-second delay before
        // showSplashAd.
        if (NetworkChecker.isConnected(this)) fetchRemoteConfig() else mainHandler.postDelayed({ showSplashAd() }, 2000L)
    }

    private fun handleAppResponse(it: AppResponse) {
        // Only states 0 and 2 act; state 2 goes to the main screen even offline, after a toast.
        when (it.state) {
            0 -> binding.progressBar.visibility = View.VISIBLE
            2 -> {
                if (!NetworkChecker.isConnected(this)) {
                    showToast(R.string.no_internet_connection)
                }
                navigateToMain()
            }
            else -> {}
        }
    }

    /**
     * Shows the ad path only when online, ads are allowed and loadSplashAd produced an ad; the
     * launch counter advances only in that case. Example: with freq_splash_ad 3 and a stored count
     * of 5, the count becomes 6, and 6 % 3 == 0 shows the ad; the next launch reaches 7 and
     * navigates directly.
     */
    private fun evaluateAdDisplay() {
        val showInterstitialAd = sharedPrefStorage.isShowAds()
        if (NetworkChecker.isConnected(this) && showInterstitialAd && interstitialAd != null) {
            val showingAdFrequency = sharedPrefStorage.get("freq_splash_ad", Long::class).toInt()
            val safeClicks = sharedPrefStorage.get("splash_click", Int::class) + 1
            sharedPrefStorage.put("splash_click", safeClicks)
            // A frequency of 0 or less disables this path and also keeps the modulo from dividing
            // by zero.
            if (showingAdFrequency > 0 && safeClicks % showingAdFrequency == 0) {
                showWelcomeDialog()
                return
            }
        }
        navigateToMain()
    }

    private fun showWelcomeDialog() {
        if (interstitialAd == null) {
            navigateToMain()
            return
        }

        val adType = sharedPrefStorage.get("ad_types", String::class, "admob")
        val isMonetizeWithAds = remoteConfig.getBoolean("show_welcome")

        // Only the facebook type with show_welcome on gets the custom welcome dialog; a Spanish
        // locale picks the _es texts and any other language the _en ones.
        if (adType == "facebook" && isMonetizeWithAds) {
            val openClicks = sharedPrefStorage.get("open_clicks", Int::class)
            val lang = Locale.getDefault().language.equals("es", true)
            val msg = remoteConfig.getString(if (lang) "welcome_msg_es" else "welcome_msg_en")
            val img = remoteConfig.getString("welcome_icon")
            val button = remoteConfig.getString(if (lang) "welcome_btn_es" else "welcome_btn_en")
            sharedPrefStorage.put("open_clicks", openClicks + 1)
            dialogManager.showWelcomeDialog(msg, img, button) {
                interstitialAd?.showInterstitial(true) { navigateToMain() }
            }
            return
        }

        requestAdWithTimeout()
    }

    private fun requestAdWithTimeout() {
        // adHandler is handed over so that anything posted on it is dropped in onDestroy.
        AdManager.getInstance().requestAd(this, adHandler) {
            interstitialAd?.showInterstitial(true) { navigateToMain() }
        }
    }
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val adHandler = Handler(Looper.getMainLooper())
    private lateinit var viewModel: InitCacheViewModel
    private var interstitialAd: AdConfig? = null
    /**
     * Millisecond time of the first launch or of the last update prompt.
     */
    private var pivotUpdateTime = 0L
    lateinit var dialogManager: DialogManager


    private fun hasAgreedToTerms(): Boolean {
        return sharedPrefStorage.get("agree_term", Boolean::class)
    }

    private fun fetchRemoteConfig() {
        // Inside the listener remoteConfig names the completed Task, not the field.
        remoteConfig.fetchAndActivate().addOnCompleteListener { remoteConfig ->
            // A splash closed while the fetch ran goes no further.
            if (isDestroyed) return@addOnCompleteListener
            if (remoteConfig.isSuccessful) {
                cacheRemoteConfig()
                // On success the values are cached first, then the update check may stop the flow
                // before the ad step is posted.
                checkForUpdate {
                    mainHandler.postDelayed({ showSplashAd() }, 2000L)
                }
            } else {
                mainHandler.postDelayed({ showSplashAd() }, 2000L)
            }
        }
    }

    private fun checkForUpdate(onDone: () -> Unit) {
        try {
            // Example: a pivot taken 50 hours ago gives 180000000 ms, which passes the 172800000
            // threshold.
            val pivotSum = System.currentTimeMillis() - pivotUpdateTime
            val isBanned = remoteConfig.getBoolean("isBanned")
            val version = remoteConfig.getLong("version_code")
            val linkUpdate = remoteConfig.getString("link_update")
            val appVersion = AppInfo.getVersionCode(this)
            // A version_code of 0 or less never asks for an update; an installed 12 against a
            // remote 14 does.
            val isTimeToUpdate = appVersion < version && version > 0
            val isShowUpdateLater = pivotSum >= 172800000L

            // Banned users always get the dialog; others only for a newer version, at most every two days
            if (isBanned || isTimeToUpdate && isShowUpdateLater) {
                // Resetting the pivot makes the next prompt wait another full interval.
                sharedPrefStorage.put("pivot_update_app", System.currentTimeMillis())
                dialogManager.showDialog(
                    titleRes = R.string.update_available,
                    positiveRes = R.string.update_now,
                    negativeRes = R.string.not_now,
                    message = getString(R.string.info_update_new_app),
                    onPositive = { StoreUtils.openLink(this@SplashActivity, linkUpdate); finish() },
                    onNegative = {
                        if (!isBanned) onDone.invoke() else {
                            // Dismissing the dialog does not let a banned user continue.
                            showToast(R.string.info_update_new_app)
                            finish()
                        }
                    },
                    cancelable = true
                )
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached when no dialog is shown or reading the config throws.
        onDone.invoke()
    }

    /**
     * Builds the ad first; an AdManager must initialize before loading starts, while any other ad
     * type or none starts loading at once.
     */
    private fun showSplashAd() {
        loadSplashAd()
        if (interstitialAd != null && interstitialAd is AdManager) {
            (interstitialAd as AdManager).initialize {
                viewModel.startLoading()
            }
            return
        }
        viewModel.startLoading()
    }

    private fun setupRemoteConfig() {
        val configSettings = FirebaseRemoteConfigSettings.Builder().apply {
            // Fetches within 1800 seconds of the last one reuse cached values, and a fetch stops
            // after 20 seconds.
            setMinimumFetchIntervalInSeconds(1800L)
            setFetchTimeoutInSeconds(20L)
        }.build()

        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    private fun loadSplashAd() {
        // The ad type comes from the value cacheRemoteConfig stored, or the default given here
        // when none was saved.
        val adType = sharedPrefStorage.get("ad_types", String::class, "facebook")
        interstitialAd = AdConfig.create(
            context = this,
            currentAdType = adType,
            bannerAdId = "",
            interstitialAdId = getInterstitialAdId(adType),
            testDeviceId = getAdAppId(adType)
        ).also {
            // Only the AdManager implementation gets a test device registered.
            if (it is AdManager) AdManager.getInstance().addTestDevice("9EE370386E397D7E81A668586D56D988")
        }
    }

    /**
     * Supplies the value passed as testDeviceId for the two known ad types.
     */
    private fun getAdAppId(adType: String): String {
        return when (adType) {
            "admob" -> "9EE370386E397D7E81A668586D56D988"
            "facebook" -> "b1935c4f-de62-45a0-a966-b9e155be63d7"
            else -> ""
        }
    }

    /**
     * Copies remote values into shared preferences so other code can read them without Firebase;
     * it runs only after a successful fetch, so offline launches keep the last fetched values.
     */
    private fun cacheRemoteConfig() {
        sharedPrefStorage.apply {
            put("ad_types", remoteConfig.getString("ad_types"))
            put("freq_splash_ad", remoteConfig.getLong("freq_splash_ad"))
            put("freq_video_ad", remoteConfig.getLong("freq_video_ad"))
            put("freq_genre_ad", remoteConfig.getLong("freq_genre_ad"))
            put("freq_season_ad", remoteConfig.getLong("freq_season_ad"))
            put("freq_episode_ad", remoteConfig.getLong("freq_episode_ad"))
            put("freq_bundle_ad", remoteConfig.getLong("freq_bundle_ad"))
            put("freq_series_ad", remoteConfig.getLong("freq_series_ad"))
            put("freq_native_ad", remoteConfig.getLong("freq_native_ad"))
            put("freq_open_ad", remoteConfig.getLong("freq_open_ad"))
            put("freq_in_app", remoteConfig.getLong("freq_in_app"))
            put("showing_ads_without_pkg", remoteConfig.getBoolean("showing_ads_without_pkg"))
            put("player_img", remoteConfig.getString("player_img"))
            put("player_name", remoteConfig.getString("player_name"))
            put("player_pkg", remoteConfig.getString("player_pkg"))
            put("abc_xyz_api_key", remoteConfig.getString("abc_xyz_api_key"))
            put("abc_xyz_iv_key", remoteConfig.getString("abc_xyz_iv_key"))
            put("url_more_pkg", remoteConfig.getString("url_more_pkg"))
            put("auth_key", remoteConfig.getString("auth_key"))
            put("token_expired_in_sec", remoteConfig.getLong("token_expired_in_sec"))
            put("iptv_fld", remoteConfig.getString("iptv_fld"))
            put("abc_xyz_key", remoteConfig.getString("abc_xyz_key"))
        }
    }

    /**
     * finish removes the splash from the back stack; any exception is only printed and the splash
     * stays open.
     */
    private fun navigateToMain() {
        try {
            binding.progressBar.visibility = View.GONE
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Clearing both handlers stops a delayed showSplashAd or ad callback from running on a
        // destroyed activity.
        mainHandler.removeCallbacksAndMessages(null)
        adHandler.removeCallbacksAndMessages(null)
        interstitialAd?.destroy()
        super.onDestroy()
    }

    companion object
}
