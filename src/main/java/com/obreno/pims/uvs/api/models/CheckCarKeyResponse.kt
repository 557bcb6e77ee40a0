/*
 * Wraps Gson-parsed car titles and derives whether keys are verified.
 */
package com.obreno.pims.uvs.api.models

import com.google.gson.annotations.SerializedName

data class CheckCarKeyResponse(
    @SerializedName("cartitles")
    val carTitle: List<CarTitle>? = null
){
    /**
     * False when the list is null or empty, or when no title has carKeysVerified exactly true.
     */
    val isCarKeyDone:Boolean
        get() = carTitle?.any { it.carKeysVerified == true } ?: false
}
