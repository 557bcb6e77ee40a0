/*
 * Error detail for loyalty content, where errorCode may be null and errorLabel defaults to null.
 */
package com.base.features.loyalty.model

data class LoyaltyContentFailure(
    val errorCode: Int?,
    val errorLabel: String? = null,
)
