package com.app.data.model

import com.app.domain.entity.BaseEntity

/**
 * A season of a series; its id keys the episode list. strDate caches the formatted createdAt.
 */
class NMSeasonModel : BaseEntity() {
    var id: Long = 0
    var title: String? = null
    var des: String? = null
    var img: String? = null
    var createdAt: String? = null
    var strDate: String? = null

    companion object {
        @JvmField
        val CREATOR = BaseEntity.creator(NMSeasonModel::class.java)
    }
}
