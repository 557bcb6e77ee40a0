/*
 * Wraps any Throwable as the same 2204 "Server Error" used for MQTT failures. It uses a fixed
 * sub-error status of 2000, with the cause's message or a default text.
 */
package com.obreno.mmx.foundation.mqtt.extension

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.SubError

fun Throwable.toError(): PIMSError {
    val subError = SubError(
        2000,
        if (this.cause == null) "Can't connect to MQTT" else this.cause?.message ?: ""
    )

    return PIMSErrorFactory.create(
        2204,
        "Server Error",
        subError
    )
}
