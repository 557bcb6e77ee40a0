/*
 * Pairs a token string with a Long expiry value.
 */
package com.obreno.pims.fcastrongauthentication.model

data class Pin(val token: String, val expiry: Long)
