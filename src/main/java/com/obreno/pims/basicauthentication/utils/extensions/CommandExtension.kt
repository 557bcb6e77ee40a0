/*
 * Marks a Command as finished: each helper sets the status and fills one of result or error while
 * clearing the other, so only one is non-null after the call.
 */
package com.obreno.pims.basicauthentication.utils.extensions

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.tools.CommandStatus

fun Command.asFailure(map: Map<String, Any>) {
    status = CommandStatus.FAILED
    error = map
    result = null
}

fun Command.asSuccess(data: Map<String, Any>) {
    status = CommandStatus.SUCCEEDED
    result = data
    error = null
}
