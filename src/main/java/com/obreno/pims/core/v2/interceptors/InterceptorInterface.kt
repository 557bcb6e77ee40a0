/*
 * Declares hooks keyed by Type and api name: handleInput takes the parameters with two callbacks
 * and returns a String, handleOutput maps a result map, and the initialize pair does the same
 * around initialization.
 */
package com.obreno.pims.core.v2.interceptors

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.pims.core.v2.tools.Type

interface InterceptorInterface {
    fun handleInput(
        type: Type,
        api: String,
        parameters: Map<String, Any>?,
        intercepted: (T: Map<String, Any?>) -> Unit,
        handled: (T: Map<String, Any>) -> String
    ): String

    fun handleOutput(
        type: Type,
        api: String,
        result: Map<String, Any?>
    ): Map<String, Any?>

    fun handleInitializeInput(parameters: Map<String, Any>): Map<String, Any>
    fun handleInitializeOutput(error: PIMSError?, parameters: Map<String, Any>): Map<String, Any>
}
