/*
 * Gson model of one car title entry, with an association level derived from its two verification
 * flags.
 */
package com.obreno.pims.userinformation.api.model

import com.google.gson.annotations.SerializedName
import com.obreno.pims.userinformation.enums.CarAssociationLevel

data class CarTitle(
        @SerializedName("car_title_verified")
        val carTitleVerified: Boolean? = null,
        @SerializedName("car_keys_verified")
        val carKeysVerified: Boolean? = null,
        @SerializedName("cvs_status")
        val status: Status
) {

    /**
     * Both flags must be non-null to get a level. A null flag, or title true with keys false,
     * gives Unknown; title false with keys true gives MEDIUM_LEVEL.
     */
    val associationLevel: CarAssociationLevel
        get() = when {
            carTitleVerified == false && carKeysVerified == false -> CarAssociationLevel.LOW_LEVEL
            carTitleVerified == false && carKeysVerified == true -> CarAssociationLevel.MEDIUM_LEVEL
            carTitleVerified == true && carKeysVerified == true -> CarAssociationLevel.HIGH_LEVEL
            else -> CarAssociationLevel.Unknown
        }
}
