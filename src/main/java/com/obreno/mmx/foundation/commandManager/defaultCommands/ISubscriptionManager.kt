package com.obreno.mmx.foundation.commandManager.defaultCommands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.tools.CommandName

/**
 * Keeps the subscribe commands of a component by API name and calls their callers back when a
 * result or an error is published for that API.
 */
interface ISubscriptionManager {

    /**
     * Delivers [result] to the subscribers of [api]; with [parameters], only to those whose own
     * parameters contain all of them.
     */
    fun notifyResult(api: CommandName?, result: Map<String, Any?>, parameters: Map<String, Any>? = null)

    /**
     * Delivers [error] to the subscribers of [api], filtered by [parameters] as in notifyResult.
     */
    fun notifyError(api: CommandName, error: PIMSError, parameters: Map<String, Any>? = null)

    fun add(command: Command)

    fun remove(commandId: String, name: CommandName)

    /**
     * Drops every subscriber of [name], or with [parameters] those whose parameters all appear in
     * them.
     */
    fun removeAll(name: CommandName?, parameters: Map<String, Any>? = null)
}
