/*
 * Exposes the handler's bluetooth-enabled StateFlow and starts the handler's routine on a
 * background coroutine the first time the flow is requested. routineJob records whether a routine
 * is running. When the routine ends, routineJob is cleared, so the next request launches it again.
 */
package com.lantera.amimobilemodule.tool_bluetoothmanager.repository

import com.lantera.amimobilemodule.basics_common.commons.common.InternalCoroutine
import com.lantera.amimobilemodule.basics_common.commons.extensions.ifNull
import com.lantera.amimobilemodule.tool_bluetoothmanager.repository.handler.BluetoothStateHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class BluetoothStateRepository {
    /**
     * Resolved from Koin on first access, which requires BluetoothManagerFacade.init to have
     * loaded its module.
     */
    private val bluetoothStateHandler: BluetoothStateHandler by KoinJavaComponent.inject(BluetoothStateHandler::class.java)
    private var routineJob: Job? = null

    fun isBluetoothEnabledStateFlow(): StateFlow<Boolean> {
        // Starts the bluetooth routine on first use
        routineJob.ifNull {
            initBluetoothRoutine()
        }
        return bluetoothStateHandler.isBluetoothEnabledStateFlow()
    }

    private fun initBluetoothRoutine() {
        val job = InternalCoroutine.SCOPE_VOLATILE.launch(Dispatchers.Default) {
            bluetoothStateHandler.startBluetoothRoutine()
        }
        // Runs on normal completion, failure or cancellation, so any ended routine allows a
        // restart.
        job.invokeOnCompletion {
            Timber.i("BluetoothStateRepository is completed")
            routineJob = null
        }
        routineJob = job
    }
}
