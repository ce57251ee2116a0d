package com.app.data.model

import com.app.domain.entity.BaseEntity

/**
 * An episode of a season. strDate caches the formatted createdAt.
 */
class NMEpisodeModel : BaseEntity() {
    var id: Long = 0
    var title: String? = null
    var createdAt: String? = null
    var strDate: String? = null
    var links: ArrayList<LinkModel>? = null

    /** The episode as a video, with the season's title as its genre. */
    fun convertToVideoModel(season: NMSeasonModel?): NMVideoModel = NMVideoModel().also {
        it.id = id
        it.title = title
        it.createdAt = createdAt
        it.links = links
        it.genres = season?.title
    }

    companion object {
        @JvmField
        val CREATOR = BaseEntity.creator(NMEpisodeModel::class.java)
    }
}
