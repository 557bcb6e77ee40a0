/*
 * Mutable holder for a connected-service offer, its price and free-trial terms; id defaults to -1,
 * other fields to null.
 */
package com.peldeto.bouser.mym.bo.connectedService

data class OfferConnectedServiceBO(
    var id: Long = -1L,

    var pricingModel: String? = null,

    var vin: String? = null,

    var serviceId: String? = null,

    var price: PriceConnectedServiceBO? = null,

    var isFreeTrial: Int? = null,

    var freeTrialDuration: Int? = null,

    var freeTrialDurationType: String? = null,

    var fromPrice: Double? = null,
)
