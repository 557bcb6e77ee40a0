package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName

/**
 * Which parts of the Only You loyalty programme the settings switch on, in the same form as
 * PlpParams:
 * {
"enable": true,
"privileges.enable": true,
"rent.enable": false,
"accessories.enable": false,
"valet.enable": false
}
 */
data class OnlyYouParams(
    @SerializedName("enable") val isOnlyYouEnabled: Boolean = false,
    @SerializedName("privileges.enable") val isPrivilegesEnabled: Boolean = false,
    @SerializedName("rent.enable") val isRentEnabled: Boolean = false,
    @SerializedName("accessories.enable") val isAccessoriesEnabled: Boolean = false,
    @SerializedName("valet.enable") val isValetEnabled: Boolean = false
)
