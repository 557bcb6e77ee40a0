/*
 * Wraps a command status so a terminal outcome is handed out once; peek reads it without
 * consuming.
 */
package com.base.features.remote.model

import java.util.concurrent.atomic.AtomicBoolean

class RemoteCommandResult(private val commandStatus: CommandStatus, val remoteCommandType: RemoteCommandType) {

    private val isConsumed = AtomicBoolean(false)

    fun getCommandStatus(): CommandStatus {
        if (commandStatus == CommandStatus.FAILED || commandStatus == CommandStatus.SUCCESS) {
            // compareAndSet lets exactly one caller, even across threads, receive FAILED or
            // SUCCESS; every later call gets DEFAULT.
            return if (isConsumed.compareAndSet(false, true)) {
                commandStatus
            } else {
                CommandStatus.DEFAULT
            }
        }
        return commandStatus
    }

    fun peek(): CommandStatus {
        return commandStatus
    }
}
