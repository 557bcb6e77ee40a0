/*
 * Models a loyalty content payload read with Gson. Each property is bound to one JSON key through
 * @SerializedName, and every property is nullable with a null default, so a section missing from
 * the payload stays null.
 */
package com.base.domain.entities

import com.google.gson.annotations.SerializedName

/**
 * The PLP type is shared by plp and pillar1 to pillar5, and LoyaltyAccessories by both accessory
 * keys, so those sections parse to one shape each.
 */
data class LoyaltyContentResponse(
    @SerializedName("ds_assistance")
    val onlyYouAssistance: OnlyYouAssistance? = null,

    @SerializedName("ds_only_you")
    val onlyYou: OnlyYou? = null,

    @SerializedName("ds_privilege")
    val onlyYouPrivilege: OnlyYouPrivilege? = null,

    @SerializedName("ds_rent")
    val onlyYouRent: OnlyYouRent? = null,

    @SerializedName("ds_valet")
    val onlyYouValet: OnlyYouValet? = null,

    @SerializedName("ds_accessories")
    val onlyYouAccessories: LoyaltyAccessories? = null,

    @SerializedName("plp")
    val plp :PLP? = null,

    @SerializedName("vehicle_courtesy")
    val vehicleCourtesy: VehicleCourtesy? = null,

    @SerializedName("plp_accessories")
    val plpAccessories: LoyaltyAccessories? = null,

    @SerializedName("pillar1")
    val pillar1: PLP? = null,

    @SerializedName("pillar2")
    val pillar2: PLP? = null,

    @SerializedName("pillar3")
    val pillar3: PLP? = null,

    @SerializedName("pillar4")
    val pillar4: PLP? = null,

    @SerializedName("pillar5")
    val pillar5: PLP? = null
)
