/*
 * executeCommand turns each call into a copy of the template registered for its name and type,
 * then enqueues it. The lock guards the queue and isRunning together, so at most one drain loop is
 * active at a time. That loop runs on scope and clears the flag only when it finds the queue
 * empty. run suspends on a CompletableDeferred that the command's completion callback completes.
 */
package com.obreno.mmx.foundation.commandManager

import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.genericComponent.GenericComponentInterface
import com.obreno.mmx.foundation.monitoring.ErrorCode
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.CommandName
import com.obreno.mmx.foundation.tools.CommandStatus
import com.obreno.mmx.foundation.tools.CommandType
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Runs the calls made to a component, one at a time and in call order: each call is queued, and
 * the next one starts when the running command calls its completion callback. The caller's
 * callback then receives the command's final state (see Command.toMap).
 *
 * A call to an API with no registered command fails at once with error 2002 (API not supported).
 */
class CommandManager(
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
) : ICommandManager {

    /**
     * Templates keyed by name and type; a call never runs the stored instance itself.
     */
    private val commandMapper = ConcurrentHashMap<Pair<CommandName, CommandType>, Command>()

    private val queue = CommandQueue()

    private val lock = Any()

    private var isRunning = false

    /**
     * Null until initialize is called; each copy that runs gets this same reference.
     */
    private var componentReference: WeakReference<GenericComponentInterface>? = null

    override fun fillCommandMapper(command: Command, name: CommandName, type: CommandType) {
        PIMSLogger.v("name: $name, type: $type")
        commandMapper[name to type] = command
    }

    override fun initialize(parameters: Map<String, Any?>?, component: GenericComponentInterface) {
        PIMSLogger.v("parameters: $parameters")
        componentReference = WeakReference(component)
    }

    /**
     * For example the key (set, pims.authentication.user) gives "set:pims.authentication.user";
     * keys whose name text is null are dropped, and the list is deduplicated and sorted.
     */
    override fun supportedApis(): List<String> =
        commandMapper.keys.mapNotNull { (name, type) -> name.name?.let { "${type.type}:$it" } }.distinct().sorted()

    @Suppress("UNCHECKED_CAST")
    override fun executeCommand(
        name: CommandName,
        type: CommandType,
        parameters: Map<String, Any?>?,
        callback: (Map<String, Any?>) -> Unit
    ): String {
        PIMSLogger.d("name: $name, type: $type, parameters: $parameters")
        // The cast is unchecked, so null values in parameters pass into the command unchanged.
        val commandParameters = parameters as Map<String, Any>?

        val registered = commandMapper[name to type]
        if (registered == null) {
            val command = Command(name, type, commandParameters)
            val error = PIMSErrorFactory.create(ErrorCode.apiNotSupported, ErrorMessage.apiNotSupported)
            PIMSLogger.w("$name $type: $error")
            command.failure(error.asMap())
            command.callback = callback
            // The failure reaches the callback synchronously, on the caller's thread, before the
            // transaction id is returned.
            command.execute()
            return command.transactionId
        }

        // copyForCall gives a fresh transaction id and no callback; init then sets this call's
        // parameters and clears the result.
        val command = registered.copyForCall().init(name, type, commandParameters, null)
        command.componentReference = componentReference
        command.callback = callback

        // Because enqueueing and testing the flag happen in one locked block, a command added
        // while the loop is finishing is either picked up by that loop or starts a new one.
        val startDraining = synchronized(lock) {
            queue.enqueue(command)
            if (isRunning) false else {
                isRunning = true
                true
            }
        }
        if (startDraining) scope.launch { drain() }
        return command.transactionId
    }

    /**
     * Runs queued commands until the queue is empty.
     */
    private suspend fun drain() {
        while (true) {
            val command = synchronized(lock) {
                queue.nextCommand() ?: run {
                    isRunning = false
                    null
                }
            } ?: return
            // dequeue is called only after run has returned, under the lock again.
            run(command)
            synchronized(lock) { queue.dequeue() }
        }
    }

    private suspend fun run(command: Command) {
        val done = CompletableDeferred<Unit>()
        try {
            command.status = CommandStatus.ONGOING
            // If execute never calls its callback, await never returns and no later command of
            // this manager runs.
            command.execute { done.complete(Unit) }
            done.await()
        } catch (e: Exception) {
            // A command that throws instead of reporting ends as an unknown error.
            PIMSLogger.e(e, "command ${command.name} failed")
            // For example, an exception with message "timeout" ends the command as FAILED with the
            // unknownError code and "timeout" as its message; without a message,
            // ErrorMessage.unknownError is used.
            command.failure(PIMSErrorFactory.create(ErrorCode.unknownError, e.message ?: ErrorMessage.unknownError).asMap())
        }
        PIMSLogger.d("<-- command: $command")
        // This runs after both the normal path and the exception path, so the caller gets the
        // final status of each queued command here.
        command.execute()
    }
}
