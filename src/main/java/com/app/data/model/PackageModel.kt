package com.app.data.model

import com.app.domain.entity.BaseEntity

/**
 * A package: the descriptor served at a package URL, or a stored bundle in the packages list
 * (id is then the bundle id, isM3u 1 for an M3U list).
 */
class PackageModel : BaseEntity() {
    var id: Long = 0
    var name: String? = null
    var uri: String? = null
    var apiKey: String? = null
    var sha1: String? = null
    var versionCode: Int = 0
    var isM3u: Int = 0

    companion object {
        @JvmField
        val CREATOR = BaseEntity.creator(PackageModel::class.java)
    }
}
