package com.obreno.mmx.foundation.commandManager

import com.obreno.mmx.foundation.genericComponent.GenericComponentInterface
import com.obreno.mmx.foundation.tools.CommandName
import com.obreno.mmx.foundation.tools.CommandType

/**
 * Keeps the commands a component serves and runs the calls made to them.
 */
interface ICommandManager {

    /**
     * Registers [command] as the handler of [name] for the action [type]; a later registration of
     * the same pair replaces it.
     */
    fun fillCommandMapper(command: Command, name: CommandName, type: CommandType)

    /**
     * Binds the manager to [component], whose commands it runs.
     */
    fun initialize(parameters: Map<String, Any?>?, component: GenericComponentInterface)

    /**
     * The registered APIs as "type:name" (e.g. "set:pims.authentication.user"), each once: the keys the PIMS service routes calls by.
     */
    fun supportedApis(): List<String>

    /**
     * Runs the command registered for [name] and [type] with [parameters]; [callback] receives the
     * outcome. Returns the call's transaction id.
     */
    fun executeCommand(
        name: CommandName,
        type: CommandType,
        parameters: Map<String, Any?>?,
        callback: (Map<String, Any?>) -> Unit
    ): String
}
