package app.ads

import app.util.Logger

class AdShowCallback(
    private val activity: AdActivity,
    private val callback: (() -> Unit)?
) {

    /**
     * Logs the pop-up ad result. On success marks the pop-up ad as shown and notifies the
     * interstitial listener. The callback is invoked in either case.
     *
     * @param isLoaded true if the pop-up ad was shown successfully
     */
    fun onAdResult(isLoaded: Boolean) {
        Logger.log("IPTV", "=======>checkShowPopUpAds isSuccess=$isLoaded")
        // popUpShown is only set when the ad was actually shown.
        if (isLoaded) {
            activity.popUpShown = true
            activity.interstitial?.onAdShown()
        }
        // Runs whether or not the ad loaded, so the caller's flow always continues.
        callback?.invoke()
    }
}
