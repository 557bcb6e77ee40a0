/*
 * Links discovery callbacks to a suspended coroutine. The first non-null discovered object resumes
 * the continuation, and a null object or a discovery error cancels it. After a success, it removes
 * itself as the manager's listener and stops discovery.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler

import android.content.Context
import com.dralelix.sdk.core.DQError
import com.dralelix.sdk.core.DQManager
import com.dralelix.sdk.core.DQObject
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.listener.SimpleDQManagerListener
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber

private class DiscoveryListener(
    private val continuation: CancellableContinuation<DQObject>,
    private val handler: DraleLixHandler,
) : SimpleDQManagerListener {
    override fun onNewObjectDiscovered(obj: DQObject?) {
        if (obj != null) {
            continuation.resumeWith(Result.success(obj))
            DQManager.MAIN_INSTANCE.setListener(null)
            DQManager.MAIN_INSTANCE.stopDiscovering()
        } else {
            // A null discovery ends the wait with a failure instead of leaving the caller
            // suspended, but discovery keeps running in this branch.
            continuation.cancel(RuntimeException("Discovered DQObject is null!"))
        }
    }

    override fun onDiscoveryError(error: DQError?) {
        Timber.w("DraleLix ERROR: ${with(handler) { error.stringify() }}")
        continuation.cancel(RuntimeException(with(handler) { error.stringify() }))
    }

    override fun provideApplicationContext(): Context = handler.context
}
