/*
 * Holds the user info response that Gson parses, with sections for profile, vehicles, dealers,
 * terms and loyalty. Every property is nullable and defaults to null, so keys missing from the
 * JSON leave their fields null.
 */
package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName
import com.peldeto.bouser.mym.bo.LoyaltyModel

/**
 * isOnlyYouMember is read from oly_member as an Int, not a Boolean. settingsUpdate is the only
 * var, so it alone can be reassigned after parsing.
 */
data class UserInfoV2(
    @SerializedName("advisor")
    val advisor: Advisor? = null,
    @SerializedName("service_state")
    val serviceState: List<String>? = null,
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("profile")
    val profile: Profile? = null,
    @SerializedName("dealers")
    val dealers: Dealers? = null,
    @SerializedName("vehicles")
    val vehicles: List<VehiclesItem>? = null,
    @SerializedName("tracking_order")
    val trackingOrder: String? = null,
    @SerializedName("terms_service")
    val termsService: TermsService? = null,
    @SerializedName("selected_vehicle")
    val selectedVehicle: SelectedVehicle? = null,
    @SerializedName("settings_update")
    var settingsUpdate: String? = null,
    @SerializedName("is_exaustive")
    val isExaustive: Boolean? = null,
    @SerializedName("oly_member")
    val isOnlyYouMember: Int? = null,
    @SerializedName("loyalty")
    val loyalty: LoyaltyModel? = null,
)
