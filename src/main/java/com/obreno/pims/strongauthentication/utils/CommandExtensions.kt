/*
 * Marks a command failed, storing the given map as its error and clearing its result.
 */
package com.obreno.pims.strongauthentication.utils

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.tools.CommandStatus

fun Command.asFailure(map: Map<String, Any>) {
    status = CommandStatus.FAILED
    this.error = map
    result = null
}
