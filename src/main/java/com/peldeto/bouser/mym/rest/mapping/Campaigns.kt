package com.peldeto.bouser.mym.rest.mapping

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A recall campaign of a vehicle, grouping its operations by type. isDone is true once the
 * campaign was carried out on the vehicle.
 */
@Parcelize
data class Campaigns(
    val title: String? = null,
    @SerializedName("done")
    val isDone: Boolean = false,
    @SerializedName("campaigns_type")
    val campaignsType: List<CampaignType>? = null
) : Parcelable {

    @Parcelize
    data class CampaignType(
        val title: String? = null,
        val campaigns: List<Campaign>? = null
    ) : Parcelable

    @Parcelize
    data class Campaign(
        val title: String? = null,
        val description: String? = null
    ) : Parcelable
}
