/*
 * Pairs a callback id string with an APIStatus value.
 */
package com.obreno.mmx.pushnotification.api

data class RegisterCallbackResponse(
    val callbackId: String,
    val status: APIStatus
)
