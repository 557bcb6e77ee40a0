package com.obreno.pims.longrangeremote.commands.remote

import com.obreno.pims.longrangeremote.util.ErrorFactory

/**
 * The global timeout for the remote command has been reached
 */
internal suspend fun expireRemoteCommand(command: BaseRemoteCommand) {
    // A null or cancelled timer means the command already ended, so no timeout failure is
    // reported; a missing executor reports an empty id.
    val activeTimer = command.remoteCommandTimer?.isCancelled == false
    if (activeTimer) {
        command.remoteCommandTimer?.cancel()
        // Triggering the result with failure case...
        command.failedCommand(
            command.executor?.commandId.orEmpty(),
            ErrorFactory.REMOTE_COMMAND_TIMEOUT
        )
    }
}
