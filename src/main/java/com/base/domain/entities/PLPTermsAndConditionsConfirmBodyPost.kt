/*
 * Holds two flags: gtc defaults to false, while plp_tcs defaults to true.
 */
package com.base.domain.entities

data class PLPTermsAndConditionsConfirmBodyPost(
    val gtc: Boolean = false,
    val plp_tcs: Boolean = true
)
