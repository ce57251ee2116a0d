package ads

/** Told when a pop-up (interstitial) ad has been shown. */
interface Interstitial {
    fun onAdShown()
}
