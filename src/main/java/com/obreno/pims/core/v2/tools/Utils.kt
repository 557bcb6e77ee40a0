/*
 * Loads the component configuration and reports command outcomes. Each report builds a Command,
 * marks it failed or succeeded, and hands its map form to the callback synchronously before
 * returning.
 */
package com.obreno.pims.core.v2.tools

import android.content.Context
import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.tools.CommandName
import com.obreno.mmx.foundation.tools.CommandStatus
import com.obreno.mmx.foundation.tools.CommandType
import com.obreno.pims.core.v2.models.ComponentConfiguration

/**
 * Returns null when the asset is missing or its JSON is malformed; the asset name comes from the
 * department's configFileName().
 */
fun fetchConfiguration(
    context: Context
) =
    AssetsUtils.loadConfiguration(
        context,
        ComponentConfiguration.departmentName.configFileName(),
        ComponentConfiguration::class.java
    )

fun failureCommand(
    api: String,
    commandType: CommandType?,
    parameters: Map<String, Any?>?,
    error: PIMSError,
    callback: (Map<String, Any>) -> Unit
): String {
    // The unchecked cast changes only the static type; any null values inside parameters reach
    // Command as they are.
    @Suppress("UNCHECKED_CAST")
    val command = Command(CommandName(api), commandType, parameters as Map<String, Any>?)
    command.status = CommandStatus.FAILED
    command.error = error.asMap()
    callback(command.toMap())
    // Only the failure path returns the transaction id, which matches the one in the map already
    // passed to the callback.
    return command.transactionId
}

fun successCommand(
    api: String,
    commandType: CommandType?,
    parameters: Map<String, Any?>?,
    result: Map<String, Any?>,
    callback: (Map<String, Any>) -> Unit
) {
    @Suppress("UNCHECKED_CAST")
    val command = Command(CommandName(api), commandType, parameters as Map<String, Any>?)
    command.status = CommandStatus.SUCCEEDED
    command.result = result
    callback(command.toMap())
}
