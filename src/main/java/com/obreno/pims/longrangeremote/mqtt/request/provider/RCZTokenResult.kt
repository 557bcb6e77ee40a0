/*
 * Models an RCZ token lookup as either a token string or a possibly null error.
 */
package com.obreno.pims.longrangeremote.mqtt.request.provider

import com.obreno.mmx.foundation.monitoring.PIMSError

internal sealed class RCZTokenResult {
    data class Success(val token: String) : RCZTokenResult()
    data class Failed(val error: PIMSError?) : RCZTokenResult()
}
