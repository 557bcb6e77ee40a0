package com.base.domain.entities

import com.peldeto.mmx.user.iuser.bo.TripCategory

/**
 * A trip category of the user: its id, its label and the short label (one letter) shown in the
 * trip list, and whether trips of this category are shown.
 */
data class TripCategoryMyM(
    val id: Int,
    val userEmail: String?,
    var label: String?,
    var shortLabel: String?,
    var enabled: Boolean
) {
    val isEnabled: Boolean
        get() = enabled

    fun toMMX(): TripCategory = TripCategory(id, userEmail, label, shortLabel, enabled)
}

fun TripCategory.toMym(): TripCategoryMyM = TripCategoryMyM(id, userEmail, label, shortLabel, isEnabled)
