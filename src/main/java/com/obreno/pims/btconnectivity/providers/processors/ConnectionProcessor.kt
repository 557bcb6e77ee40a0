/*
 * Collects connectionFlow as soon as it is constructed and forwards each result to the supplied
 * callback as the matching ConnectionEvent. Collection runs in a coroutine of the given scope, so
 * the manager callback stays registered until that scope is cancelled.
 */
package com.obreno.pims.btconnectivity.providers.processors

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.btconnectivity.providers.events.ConnectionEvent
import com.obreno.pims.btconnectivity.providers.flows.connectionFlow
import com.obreno.pims.btconnectivity.providers.results.ConnectionResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * A processor for handling connection events.
 *
 * @param scope The `CoroutineScope` for launching coroutines.
 * @param callback The callback to be invoked for connection events.
 */
class ConnectionProcessor(
    val scope: CoroutineScope,
    private val callback: (ConnectionEvent) -> Unit,
) {
    var vinSubscribed: List<Pair<String, Boolean>> = emptyList()

    init {
        // This coroutine only starts a nested launch and then finishes at once, so the collecting
        // work lives in that nested job.
        scope.launch {
            onConnectionChange()
        }
    }

    private suspend fun onConnectionChange() =
        scope.launch {
            connectionFlow.collect {
                // isActive reads the nested coroutine's job, so results that arrive after the
                // scope is cancelled are not forwarded.
                if (isActive) {
                    PIMSLogger.d("event: $it")
                    when (it) {
                        is ConnectionResult.Available -> {
                            callback(ConnectionEvent.OnConnect(vehicle = it.vehicle))
                        }
                        is ConnectionResult.Lost -> {
                            callback(ConnectionEvent.OnDisconnect(vehicle = it.vehicle))
                        }
                        is ConnectionResult.Failure -> {
                            PIMSLogger.w("onConnectionChange::Failure error: ${it.error}")
                            callback(ConnectionEvent.OnFailure(error = it.error))
                        }
                    }
                }
            }
        }
}
