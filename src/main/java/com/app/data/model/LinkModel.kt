package com.app.data.model

/**
 * One playable source of a video or episode: the link picker lists them by name.
 */
class LinkModel(var id: Long = 0, var name: String? = null, var url: String? = null)
