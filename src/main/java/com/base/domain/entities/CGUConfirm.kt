package com.base.domain.entities

import com.base.utils.Failure
import com.google.gson.annotations.SerializedName

/** How the confirmation of the general terms of use ended. */
enum class CGUConfirmState {
    SUCCESS, ERROR
}

/**
 * The outcome of confirming the general terms of use; cguConfirmFailure tells why it failed
 * (-1: no network).
 */
data class CGUConfirm(
    val state: CGUConfirmState,
    val cguConfirmFailure: Failure? = null
)

/**
 * Body of the terms-of-use confirmation: gtc set means the general terms and conditions are
 * accepted. Property names are the JSON keys, as in PLPTermsAndConditionsConfirmBodyPost.
 */
data class CGUConfirmBodyPost(
    val gtc: Boolean = true
)

/** The back office's answer to the confirmation. */
data class CGUConfirmResult(
    @SerializedName("message") val message: String? = null,
    @SerializedName("c1st_code") val c1stCode: Int? = null
)
