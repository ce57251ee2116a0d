package com.app.data.model

/**
 * The home feed: banner (editorChoices), genre chips and the featured, newest and series rows.
 */
class NMHomeModel {
    var featuredMovies: ArrayList<NMVideoModel>? = null
    var newestMovies: ArrayList<NMVideoModel>? = null
    var genres: ArrayList<NMCategoryModel>? = null
    var editorChoices: ArrayList<NMVideoModel>? = null
    var series: ArrayList<NMSeriesModel>? = null

    /** Destroys the native ads its rows hold; the lists stay, as the cache may hold this model. */
    fun onDestroy() {
        listOf(featuredMovies, newestMovies, editorChoices).forEach { list ->
            list?.forEach { it.nativeAd?.onDestroyAds(); it.nativeAd = null }
        }
        series?.forEach { it.nativeAd?.onDestroyAds(); it.nativeAd = null }
    }
}
