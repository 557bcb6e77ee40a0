package com.peldeto.bouser.mym.bo.connectedService

/**
 * A connected service a car can subscribe to, with its texts, links (SSO, subscription, terms of
 * sale) and, when it is sold, its offer. Its subscription page is the service's page in the store unless told.
 */
data class ServicesConnectedBO(
    var carID: String? = null,
    var serviceID: String? = null,
    var title: String? = null,
    var description: String? = null,
    var urlSso: String? = null,
    var url: String? = null,
    var price: Double? = null,
    var currency: String? = null,
    var urlCvs: String? = null,
    var category: String? = null,
    var subscriptionURL: String? = url,
    var offer: OfferConnectedServiceBO? = null,
)
