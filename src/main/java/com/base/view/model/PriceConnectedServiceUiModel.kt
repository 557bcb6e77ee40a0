/*
 * Pairs an optional price and ICU currency with a required discount-offer kind, so every instance
 * names its offer type.
 */
package com.base.view.model

import android.icu.util.Currency

data class PriceConnectedServiceUiModel(
    val price: Double?,
    val currency: Currency?,
    val typeDiscountOffer: TypeDiscountOfferUi
) {
    /**
     * Each constant exposes a fixed string through value that differs from its enum name.
     */
    enum class TypeDiscountOfferUi(val value: String) {
        MULTI_ATTRIBUTE_PRICING("multiAttributePricingString"),
        FREE("free"),
        INCLUDED("included"),
        PERIODICAL("periodical"),
        NONE("none")
    }
}
