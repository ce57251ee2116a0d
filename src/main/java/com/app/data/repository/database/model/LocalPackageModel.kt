package com.app.data.repository.database.model

/**
 * A stored bundle: an API package (isM3u 0) or an M3U list (isM3u 1) with its entries.
 */
class LocalPackageModel {
    var id: Long = 0
    var name: String? = null
    var uri: String? = null
    var apiKey: String? = null
    var sha1: String? = null
    var versionCode: Int = 0
    var isM3u: Int = 0

    fun resetData() {
        id = 0
        name = null
        uri = null
        apiKey = null
        sha1 = null
        versionCode = 0
        isM3u = 0
    }

    override fun toString(): String =
        "LocalPackageModel(id=$id, name=$name, uri=$uri, apiKey=$apiKey, sha1=$sha1, versionCode=$versionCode, isM3u=$isM3u)"
}
