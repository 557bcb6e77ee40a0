package com.base.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.peldeto.mmx.user.iuser.bo.TripCategory

/**
 * A trip category of the user: its id, its label and the short label (one letter) shown in the
 * trip list, and whether trips of this category are shown.
 */
@Parcelize
data class TripCategoryMyM(
    var id: Int,
    val userEmail: String?,
    var label: String?,
    var shortLabel: String?,
    var enabled: Boolean
) : Parcelable {
    val isEnabled: Boolean
        get() = enabled

    fun toMMX(): TripCategory = TripCategory(id, userEmail, label, shortLabel, enabled)
}

fun TripCategory.toMym(): TripCategoryMyM = TripCategoryMyM(id, userEmail, label, shortLabel, isEnabled)
