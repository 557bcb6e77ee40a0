/*
 * Carries the pin and qna flags together with the security profile settings.
 */
package com.obreno.pims.fcastrongauthentication.model

data class PinConfiguredResponse(
    val pin: Boolean,
    val qna: Boolean,
    val secProfileConfig: SecProfileConfig
)
