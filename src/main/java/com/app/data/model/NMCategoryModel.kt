package com.app.data.model

import com.app.domain.entity.BaseEntity

/**
 * A genre. isSelected (the chip shown) and genreColor (0 until the grid picks one) are set by the
 * app.
 */
class NMCategoryModel(var id: Long = 0, var name: String? = null) : BaseEntity() {
    var isSelected: Boolean = false
    var genreColor: Int = 0

    companion object {
        @JvmField
        val CREATOR = BaseEntity.creator(NMCategoryModel::class.java)
    }
}
