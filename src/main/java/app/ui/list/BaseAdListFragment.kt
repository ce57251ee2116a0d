package app.ui.list

import ads.FacebookNativeModel
import ads.GoogleNativeModel
import com.app.data.model.BaseNativeAdModel

/**
 * A list that mixes native-ad rows among its items: each page gets one ad row after every
 * "freq_native_ad" items, built by [createAdItem]; the rows' ads are released with the view.
 */
abstract class BaseAdListFragment<T, AR> : BaseListFragment<T, AR>() {

    abstract fun createAdItem(index: Int, adType: String): T

    abstract fun destroyAdItem(model: T)

    override fun initListeners() {
    }

    fun createNativeAd(adType: String): BaseNativeAdModel {
        return if (adType == "facebook") FacebookNativeModel() else GoogleNativeModel()
    }

    /**
     * Inserts the ad rows into the page in place, before the page reaches the adapter. Nothing is
     * inserted without an ad object or with a frequency of 0.
     */
    fun insertAdRows(list: ArrayList<T>?, morePage: Boolean) {
        val frequency = mainActivity.sharedPrefStorage.get("freq_native_ad", Long::class).toInt()
        if (list == null || frequency <= 0 || mainActivity.advertisement == null) return
        val adType = mainActivity.sharedPrefStorage.get("ad_types", String::class, "admob")
        var index = frequency
        while (index < list.size) {
            list.add(index, createAdItem(index, adType))
            index += frequency + 1
        }
    }

    override fun onDestroyView() {
        dataList?.forEach { destroyAdItem(it) }
        super.onDestroyView()
    }
}
