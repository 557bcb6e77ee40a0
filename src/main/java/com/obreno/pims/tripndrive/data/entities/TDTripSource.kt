package com.obreno.pims.tripndrive.data.entities

import com.google.gson.annotations.SerializedName
import com.obreno.pims.tripndrive.utils.Constants

/**
 * Where a trip comes from: the vehicle protocol that sent it, a merge of other trips, or an
 * import. [value] is the text stored in the database and written in JSON.
 */
enum class TDTripSource(val value: String) {
    @SerializedName(Constants.SOURCE_ALTRAN)
    ALTRAN(Constants.SOURCE_ALTRAN),

    @SerializedName(Constants.SOURCE_CEA)
    CEA(Constants.SOURCE_CEA),

    @SerializedName(Constants.SOURCE_BTA)
    BTA(Constants.SOURCE_BTA),

    @SerializedName(Constants.SOURCE_MERGED)
    MERGED(Constants.SOURCE_MERGED),

    @SerializedName(Constants.SOURCE_UNKNOWN)
    UNKNOWN(Constants.SOURCE_UNKNOWN);

    companion object {
        /** Unknown or missing texts give [UNKNOWN]. */
        fun fromValue(value: String?): TDTripSource = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
