package com.app.data.model

import com.app.domain.entity.BaseEntity

/**
 * One movie or channel. isFavorite and isM3u are set by the app (favourites list, local M3U
 * entries); nativeAd is set only on ad rows and is neither cached nor parcelled.
 */
class NMVideoModel : BaseEntity(), Cloneable {
    var id: Long = 0
    var title: String? = null
    var des: String? = null
    var img: String? = null
    /** Genre names, comma separated. */
    var genres: String? = null
    /** "yyyy-MM-dd", optionally followed by a time. */
    var createdAt: String? = null
    var links: ArrayList<LinkModel>? = null
    var isFavorite: Boolean = false
    var isM3u: Boolean = false
    @Transient
    var nativeAd: BaseNativeAdModel? = null

    fun getArtWork(urlHost: String?): String? = artWork(urlHost, img)

    public override fun clone(): NMVideoModel = super.clone() as NMVideoModel

    /** The same video whatever its flags: favourites are found and removed by id. */
    override fun equals(other: Any?): Boolean = other is NMVideoModel && other.id == id

    override fun hashCode(): Int = id.hashCode()

    companion object {
        @JvmField
        val CREATOR = BaseEntity.creator(NMVideoModel::class.java)

        /** img when it is an absolute URL, otherwise img under the package host (url_endpoint). */
        fun artWork(urlHost: String?, img: String?): String? =
            if (img.isNullOrEmpty() || img.startsWith("http")) img
            else urlHost.orEmpty().trimEnd('/') + "/" + img.trimStart('/')
    }
}
