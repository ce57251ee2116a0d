package com.app.data.model

/**
 * Holds the native ad of one ad row, so a recycled row does not load it again.
 */
abstract class BaseNativeAdModel {

    /** Destroys the ad and the view it holds. */
    abstract fun onDestroyAds()
}
