/*
 * Converts a connected service between three shapes: a data-source item becomes this model through
 * toMym, and the model becomes the business object through toMMX. The model's offer passes
 * unchanged into the business object, while the item's offer is rebuilt field by field.
 */
package com.base.domain.entities

import com.base.data.datasources.boModels.ServicesConnectedItem
import com.peldeto.bouser.mym.bo.connectedService.OfferConnectedServiceBO
import com.peldeto.bouser.mym.bo.connectedService.PriceConnectedServiceBO
import com.peldeto.bouser.mym.bo.connectedService.ServicesConnectedBO

/**
 * A connected service of a vehicle as the app keeps it: its texts, links, price and the offer it
 * is sold with.
 */
data class ServicesConnectedMYM(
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
    var offer: OfferConnectedServiceBO? = null
) {
    /**
     * The stored form of this service, with its offer.
     */
    fun toMMX(): ServicesConnectedBO = ServicesConnectedBO(
        carID = carID,
        serviceID = serviceID,
        title = title,
        description = description,
        urlSso = urlSso,
        url = url,
        price = price,
        currency = currency,
        urlCvs = urlCvs,
        category = category,
        offer = offer
    )
}

/**
 * Arguments are positional in constructor order, so vin fills carID and the item's id fills
 * serviceID; a null offer on the item leaves offer null.
 */
fun ServicesConnectedItem.toMym(vin: String?) = ServicesConnectedMYM(vin, id, title, description, urlSso, url, price, currency, urlCvs, category,  offer?.let {
    OfferConnectedServiceBO(pricingModel = it.pricingModel,
        price = it.price.let {
            // Here it is the offer's price, shadowing the offer; a discount type is converted
            // through toBoEntity when present, otherwise it stays null.
            PriceConnectedServiceBO(periodType = it.periodType, price = it.price, currency = it.currency, typeDiscount = it.typeDiscount?.toBoEntity())
        }, isFreeTrial = it.isFreeTrial, freeTrialDuration = it.freeTrialDuration, freeTrialDurationType = it.freeTrialDurationType, fromPrice = it.fromPrice)
})
