package oe

/** Receives the result of an ad call: a Boolean for an interstitial, the ad View for a native ad. */
fun interface Callback {
    fun onResult(result: Any?)
}
