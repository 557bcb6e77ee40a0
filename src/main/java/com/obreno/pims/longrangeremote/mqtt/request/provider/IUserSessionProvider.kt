/*
 * Supplies the RCZ token asynchronously, plus the current session's customer ID and environment.
 */
package com.obreno.pims.longrangeremote.mqtt.request.provider

import com.obreno.mmx.foundation.tools.Environment

internal interface IUserSessionProvider {

    suspend fun getRCZToken(): RCZTokenResult
    val customerID: String?
    val environment: Environment?
}
