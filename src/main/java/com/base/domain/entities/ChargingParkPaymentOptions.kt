/*
 * Pairs a payment method with its brand names; both default to empty.
 */
package com.base.domain.entities

data class ChargingParkPaymentOptions(
    val method: String = "",
    val brands: List<String> = emptyList()
)
