/*
 * Keeps subscriber commands grouped by command name and pushes results or errors to them. Both
 * notify methods look up a name's subscribers and can narrow them with a parameter filter. They
 * then set result, status and error on each subscriber and call execute. The add, remove and
 * removeAll methods maintain the per-name lists.
 */
package com.obreno.mmx.foundation.commandManager

import com.obreno.mmx.foundation.commandManager.defaultCommands.ISubscriptionManager
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.deleteIf
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.CommandName
import com.obreno.mmx.foundation.tools.CommandStatus
import java.util.concurrent.ConcurrentHashMap

class SubscriptionManager : ISubscriptionManager {

    /**
     * Maps each name to its subscribers. A name's list is created on the first add and stays in
     * the map, possibly empty, after remove or removeAll.
     */
    var listCommands: ConcurrentHashMap<CommandName, ArrayList<Command>> =
        ConcurrentHashMap(mutableMapOf())


    override fun notifyResult(
        name: CommandName?,
        result: Map<String, Any?>,
        parameters: Map<String, Any>?
    ) {
        PIMSLogger.v("name: $name, result: $result")
        // A null name finds no subscribers, so nothing is notified.
        val subscribers = name?.let { listCommands[it] }
        if (parameters.isNullOrEmpty())
            subscribers?.run {
                forEach { command ->
                    command.result = result
                    command.status = CommandStatus.RESULT
                    command.error = null
                    command.execute()
                }
            }
        else
            subscribers?.run {
                forEach { command ->
                    if (command.parameters.matchesMap(parameters) == true) {
                        command.result = result
                        command.status = CommandStatus.RESULT
                        command.error = null
                        command.execute()
                    }
                }
            }
    }

    override fun notifyError(
        name: CommandName,
        error: PIMSError,
        parameters: Map<String, Any>?
    ) {
        PIMSLogger.v("name: $name, error: $error")
        // Returns early when no name is registered at all, and otherwise an unknown name just
        // yields null subscribers.
        if (listCommands.isEmpty())
            return
        val subscribers = listCommands[name]
        if (parameters.isNullOrEmpty())
            subscribers?.run {
                forEach { command ->
                    command.result = null
                    command.status = CommandStatus.RESULT
                    // Status is still RESULT on failure, so subscribers tell errors apart by a
                    // non-null error and a null result.
                    command.error = error.asMap()
                    command.execute()
                }
            }
        else
            subscribers?.run {
                forEach { command ->
                    if (command.parameters.matchesMap(parameters) == true) {
                        command.result = null
                        command.status = CommandStatus.RESULT
                        command.error = error.asMap()
                        command.execute()
                    }
                }
            }
    }

    override fun add(command: Command) {
        PIMSLogger.v("command: $command")
        // A command with a null name goes into a new list that is never stored.
        val listcmds: ArrayList<Command> = command.name?.let { listCommands.get(it) } ?: ArrayList()
        listcmds.add(command)
        command.name?.let { listCommands.put(it, listcmds) }
    }

    override fun remove(commandId: String, name: CommandName) {
        PIMSLogger.v("commandId: $commandId, name: $name")
        val listcmds: ArrayList<Command> = listCommands.get(name) ?: ArrayList()
        // Removal happens in place on the list stored in the map
        listcmds.run { removeAll { it.id == commandId } }
    }

    override fun removeAll(name: CommandName?, parameters: Map<String, Any>?) {
        PIMSLogger.v("name: $name")
        if (parameters.isNullOrEmpty())
            name?.let { listCommands[it] }?.clear()
        else
            name?.let { listCommands[it] }?.deleteIf { parameters.matchesMap(it.parameters) == true }
    }

    // False when the reference is null or empty, null when the receiver is null
    private fun Map<String, Any>?.matchesMap(reference: Map<String, Any>?): Boolean? {
        // Entries compare by key and value, so receiver {a=1, b=2} with reference {a=1} gives
        // true, and with {a=2} gives false.
        if (reference?.entries.isNullOrEmpty()) return false
        return this?.entries?.containsAll(reference!!.entries)
    }
}
