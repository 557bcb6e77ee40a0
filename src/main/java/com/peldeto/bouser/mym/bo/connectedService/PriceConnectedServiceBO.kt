package com.peldeto.bouser.mym.bo.connectedService

/**
 * Price of a connected service offer: amount and currency for one period type (monthly,
 * yearly...), and the kind of discount applied when there is one.
 */
data class PriceConnectedServiceBO(
    var periodType: String? = null,
    var price: Double? = null,
    var currency: String? = null,
    var typeDiscount: TypeDiscountBO? = null,
    /** Row id of the offer this price belongs to, set once the offer is stored. */
    var fk_offer: Long? = null,
)
