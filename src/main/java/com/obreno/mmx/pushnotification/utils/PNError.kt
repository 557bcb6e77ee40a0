/*
 * Builds the module's PIMSError values through PIMSErrorFactory, each kind with its own numeric
 * code, either as shared fields or as functions that put a parameter name into the message.
 */
package com.obreno.mmx.pushnotification.utils

import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory

object PNError {
    /**
     * Created once, when PNError is first accessed, so every caller gets the same instance.
     */
    val facadeNotInitialized: PIMSError =
        PIMSErrorFactory.create(
            code = 2001,
            message = "Facade not initialized",
        )

    val invalidReturn: PIMSError =
        PIMSErrorFactory.create(
            code = 2203,
            message = ErrorMessage.invalidReturn("No data"),
        )

    /**
     * Builds a new error on each call, with the given name placed in the shared ErrorMessage text.
     */
    fun missingParams(name: String): PIMSError =
        PIMSErrorFactory.create(
            code = 2101,
            message = ErrorMessage.missingParams(name),
        )

    fun invalidParams(name: String): PIMSError =
        PIMSErrorFactory.create(
            code = 2102,
            message = ErrorMessage.invalidParams(name),
        )

    /**
     * Unlike the others, this message is written here rather than taken from ErrorMessage.
     */
    fun dataNotSavedError(name: String): PIMSError =
        PIMSErrorFactory.create(
            code = 2345,
            message = "no data saved: $name",
        )
}
