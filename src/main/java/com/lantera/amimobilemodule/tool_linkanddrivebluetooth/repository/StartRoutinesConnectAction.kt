package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository

import timber.log.Timber

/**
 * Called as a function through invoke; callers get no result, so a failed connect shows only in
 * the log.
 */
internal class StartRoutinesConnectAction(
    private val repository: SmartAudioRepository
) {

    suspend operator fun invoke(hasProjectedConnectionState: Boolean, hasClaConnectionState: Boolean) {
        // Connect only when the first state is set and the second is not; failures are logged, not rethrown.
        if (hasProjectedConnectionState && !hasClaConnectionState) {
            try {
                repository.connect()
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
    }
}
