/*
 * Pairs a LoyaltyContentState with an optional document URL and an optional nested
 * LoyaltyIntroduction.
 */
package com.base.features.loyalty.model

data class LoyaltyIntroduction(
    val state: LoyaltyContentState,
    val documentUrl: String? = null,
    val loyaltyIntroduction: LoyaltyIntroduction? = null,
)
