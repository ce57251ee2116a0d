package com.app.data.model

/**
 * A recommended ("more for you") package card. abcXyz is its deep link
 * (scheme://<host>?data=<cipher>); ivPttHost is the package URL to add.
 */
class MorePkgModel(
    var id: Long = 0,
    var ivPttName: String? = null,
    var img: String? = null,
    var ivPttHost: String? = null
) {
    var abcXyz: String? = null
}
