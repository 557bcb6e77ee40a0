/*
 * Contract for sending one monitoring log about a remote request, with its wake-up count, error
 * and polling start time.
 */
package com.obreno.pims.longrangeremote.provider

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.pims.longrangeremote.mqtt.request.BaseRemoteRequest

interface ILoggingProvider {
    suspend fun sendLog(
        request: BaseRemoteRequest?,
        wakeUp: Int,
        error: PIMSError?,
        startPolling: Long?
    )
}
