package com.app.data.repository.database.model

/**
 * One #EXTINF entry of an M3U list: duration (-1 for a live stream), the tvg-logo and
 * group-title attributes, the title after the comma and the URI line.
 */
class LocalM3uModel {
    var id: Long = 0
    var bundleId: Long = 0
    var name: String? = null
    var uri: String? = null
    var logo: String? = null
    var groupTitle: String? = null
    var duration: Long = -1
}
