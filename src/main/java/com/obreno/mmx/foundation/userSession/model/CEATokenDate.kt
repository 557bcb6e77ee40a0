/*
 * Pairs a CEA token with an expiration, but asJson serializes only the token and drops the
 * expiration.
 */
package com.obreno.mmx.foundation.userSession.model

import com.google.gson.Gson
import com.obreno.mmx.foundation.tools.DataSerialization

data class CEATokenDate(
    val token: CEAToken?,
    val expiration: Long) {

    fun asJson(): String = DataSerialization.asJson(token, Gson())
}
