package com.app.data.model

/**
 * A group-title of the M3U entries of one bundle.
 */
class NMGroupModel(var name: String? = null)
