/*
 * Classifies a connected service's offer as included, multi-attribute, free, periodical or plainly
 * priced, and packs the matching amount and currency into a PriceConnectedService. The currency
 * code is resolved first, then the ordered when picks the first case that matches.
 */
package com.base.domain.usecases

import android.icu.util.Currency
import com.base.domain.entities.PriceConnectedService
import com.peldeto.bouser.mym.bo.connectedService.ServicesConnectedBO
import com.peldeto.bouser.mym.bo.connectedService.TypeDiscountBO
import com.peldeto.logger.MyMLogger
import java.util.Locale

class GetServiceDiscoverPriceUseCase {

    operator fun invoke(serviceConnectedBo: ServicesConnectedBO): PriceConnectedService {
        val offerBO = serviceConnectedBo.offer
        val priceBO = offerBO?.price
        var currency: Currency?
        try {
            // A missing or unknown currency code makes getInstance throw; any Throwable is caught
            // and logged, so the result simply carries a null currency.
            currency = Currency.getInstance(priceBO?.currency)
        } catch (exception: Throwable) {
            MyMLogger.e(exception, "Currency code is not correct")
            currency = null
        }
        // Order matters: a missing offer wins over everything, and multi-attribute is tested
        // before a zero price, so a multi-attribute offer priced 0.0 still reports fromPrice.
        return when {
            offerBO == null -> PriceConnectedService(PriceConnectedService.TypeDiscountOffer.INCLUDED)
            priceBO?.typeDiscount == TypeDiscountBO.MULTI_ATTRIBUTE_PRICING ->
                PriceConnectedService(
                    PriceConnectedService.TypeDiscountOffer.MULTI_ATTRIBUTE_PRICING,
                    offerBO.fromPrice,
                    currency
                )
            // Only an exact 0.0 counts as free; a null price falls through to the else branch.
            priceBO?.price == 0.0 -> PriceConnectedService(PriceConnectedService.TypeDiscountOffer.FREE)
            else -> {
                // Lowercasing uses Locale.ROOT so the device locale cannot change the comparison;
                // a null pricing model never matches PERIODICAL.
                val pricingModel = offerBO.pricingModel?.lowercase(Locale.ROOT)
                if (pricingModel == PriceConnectedService.TypeDiscountOffer.PERIODICAL.value)
                    PriceConnectedService(
                        PriceConnectedService.TypeDiscountOffer.PERIODICAL,
                        priceBO?.price,
                        currency
                    )
                else PriceConnectedService(
                    PriceConnectedService.TypeDiscountOffer.NONE,
                    priceBO?.price
                )
            }
        }
    }
}
