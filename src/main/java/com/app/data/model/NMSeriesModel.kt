package com.app.data.model

import com.app.domain.entity.BaseEntity

/**
 * A series. strDate caches the formatted createdAt; an ad row holds only its list index (as id)
 * and nativeAd.
 */
class NMSeriesModel(var id: Long = 0) : BaseEntity() {
    var title: String? = null
    var img: String? = null
    var createdAt: String? = null
    var strDate: String? = null
    @Transient
    var nativeAd: BaseNativeAdModel? = null

    constructor(index: Int) : this(index.toLong())

    fun getArtWork(urlHost: String?): String? = NMVideoModel.artWork(urlHost, img)

    companion object {
        @JvmField
        val CREATOR = BaseEntity.creator(NMSeriesModel::class.java)
    }
}
