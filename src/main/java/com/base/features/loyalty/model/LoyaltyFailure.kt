/*
 * Error detail for LoyaltyData; unlike LoyaltyContentFailure, errorLabel defaults to an empty
 * string.
 */
package com.base.features.loyalty.model

data class LoyaltyFailure(
    val errorCode: Int?,
    val errorLabel: String? = "",
)
