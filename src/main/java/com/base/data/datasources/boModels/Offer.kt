/*
 * Holds an offer's price, pricing model, free-trial settings and optional starting price.
 */
package com.base.data.datasources.boModels

data class Offer(
    val price: Price,
    val pricingModel: String,
    val isFreeTrial: Int,
    val freeTrialDuration: Int,
    val freeTrialDurationType: String,
    val fromPrice:Double?
    )
