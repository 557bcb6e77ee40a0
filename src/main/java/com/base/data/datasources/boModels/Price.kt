package com.base.data.datasources.boModels

/**
 * Price of a connected service offer: amount and currency for one period, and the kind of
 * discount when the price is discounted.
 */
data class Price(
    val periodType: String?,
    val price: Double?,
    val currency: String?,
    val typeDiscount: TypeDiscount?
)
