/*
 * Error detail for PLPConfirm, where errorCode may be null and errorLabel defaults to an empty
 * string.
 */
package com.base.features.loyalty.model

data class PLPConfirmFailure(
    val errorCode: Int?,
    val errorLabel: String? = "",
)
