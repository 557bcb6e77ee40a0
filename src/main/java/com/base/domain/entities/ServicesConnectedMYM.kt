package com.base.domain.entities

import com.base.data.datasources.boModels.ServicesConnectedItem
import com.peldeto.bouser.mym.bo.connectedService.OfferConnectedServiceBO
import com.peldeto.bouser.mym.bo.connectedService.PriceConnectedServiceBO

/**
 * A null offer stays null; otherwise the offer and its price are rebuilt as BO objects field by
 * field.
 */
fun ServicesConnectedItem.toMym(vin: String?) = ServicesConnectedMYM(vin, id, title, description, urlSso, url, price, currency, urlCvs, category,  offer?.let {
    OfferConnectedServiceBO(pricingModel = it.pricingModel,
        price = it.price.let {
            // The discount type is converted only when present; null stays null.
            PriceConnectedServiceBO(periodType = it.periodType, price = it.price, currency = it.currency, typeDiscount = it.typeDiscount?.toBoEntity())
        }, isFreeTrial = it.isFreeTrial, freeTrialDuration = it.freeTrialDuration, freeTrialDurationType = it.freeTrialDurationType, fromPrice = it.fromPrice)
})
