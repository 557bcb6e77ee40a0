/*
 * Carries the callback attributes as the only field of a subscribe parameter.
 */
package com.obreno.mmx.pushnotification.api

data class SubscribeParam(
    val callbackAttributes: CallbackAttributes
)
