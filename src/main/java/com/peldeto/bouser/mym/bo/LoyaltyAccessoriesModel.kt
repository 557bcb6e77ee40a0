/*
 * Parcelable holder of five nullable strings, each defaulting to null, so any can be omitted.
 */
package com.peldeto.bouser.mym.bo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoyaltyAccessoriesModel(
    val title: String? = null,
    val image: String? = null,
    val description: String? = null,
    val ctaUrl: String? = null,
    val ctaLabel: String? = null
) : Parcelable
