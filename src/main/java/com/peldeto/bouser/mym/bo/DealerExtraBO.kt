/*
 * Parcelable pair of a dealer id and a flag, both optional.
 */
package com.peldeto.bouser.mym.bo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DealerExtraBO(
    val dealer_id: String? = null,
    val is_carac_rdvi: Boolean? = null
) : Parcelable
