package com.base.domain.entities

import com.google.gson.annotations.SerializedName

/**
 * The alerts answer of the back office: the user's alerts, how many are new, and the mileages the
 * back office updated on the cars since the last call.
 */
data class GetAlerts(
    @SerializedName("alerts") val alertsListObj: List<AlertItem?>? = null,
    @SerializedName("new_alerts_count") val newAlertsCount: Int? = null,
    @SerializedName("is_mileage_updated") val isMileageUpdated: Boolean? = null,
    @SerializedName("updated_mileages") val updatedMileages: List<UpdatedMileage>? = null
) {
    /** One alert; times are epoch seconds, mileage in km. */
    data class AlertItem(
        @SerializedName("category_code") val categoryCode: Int? = null,
        @SerializedName("category_label") val categoryLabel: String? = null,
        @SerializedName("code") val code: String? = null,
        @SerializedName("comment") val comment: String? = null,
        @SerializedName("created_time") val createdTime: Int? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("id") val id: String? = null,
        @SerializedName("id_rendez_vous") val idRendezVous: String? = null,
        @SerializedName("last_modified_time") val lastModifiedTime: Int? = null,
        @SerializedName("mileage") val mileage: Int? = null,
        @SerializedName("status") val status: String? = null,
        @SerializedName("sub_status") val subStatus: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("title_translation") val titleTranslation: String? = null,
        @SerializedName("type") val type: String? = null,
        @SerializedName("vin") val vin: String? = null
    )

    /** The mileage the back office now holds for a car. */
    data class UpdatedMileage(
        @SerializedName("vin") val vin: String? = null,
        @SerializedName("mileage") val mileageList: MileageValue = MileageValue()
    )

    /** A mileage in km and when it was recorded (epoch seconds). */
    data class MileageValue(
        @SerializedName("value") val value: Int? = null,
        @SerializedName("timestamp") val timestamp: Long? = null
    )
}
