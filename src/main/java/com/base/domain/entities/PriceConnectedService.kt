/*
 * Pairs a required discount type with an optional price and ICU currency, both null by default.
 */
package com.base.domain.entities

import android.icu.util.Currency

data class PriceConnectedService(
    val typeDiscount: TypeDiscountOffer,
    val price: Double? = null,
    val currency: Currency? = null
) {
    /**
     * Each constant carries a fixed string in value, which is kept separately from the constant's
     * name.
     */
    enum class TypeDiscountOffer(val value: String) {
        MULTI_ATTRIBUTE_PRICING("multiAttributePricingString"),
        FREE("free"),
        INCLUDED("included"),
        PERIODICAL("periodical"),
        NONE("none")
    }
}
