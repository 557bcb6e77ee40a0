/*
 * Starts the O2X service and returns, as a flow, the first success or coded failure, bounded by a
 * time limit. Upstream results are collected inside withTimeoutOrNull, and the first terminal
 * result is forwarded before the timeout block is cancelled. Error code 2339 triggers one
 * stop-and-restart cycle, guarded by an instance flag. After that cycle, a fresh invoke is
 * collected and its results are relayed. If neither result arrives in time, a Failure with code -1
 * is sent instead.
 */
package com.peldeto.mym.o2x.domain.usecases

import com.base.domain.entities.O2XVehicleInformationMYM
import com.base.features.o2x.IStartO2XServiceUseCase
import com.base.features.o2x.IStartO2xServiceWithTimeOutUseCase
import com.base.features.o2x.IStopO2XServiceUseCase
import com.base.utils.Result
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

class StartO2xServiceWithTimeOut(
    private val startO2XServiceUseCase: IStartO2XServiceUseCase,
    private val stopO2XServiceUseCase: IStopO2XServiceUseCase
) : IStartO2xServiceWithTimeOutUseCase {

    /**
     * Set only by the restart path and never cleared here, so each instance restarts at most once;
     * later 2339 failures are forwarded as ordinary failures.
     */
    private var stopO2xAlreadyCalled = false

    override fun invoke(requireVin: Boolean, timeOut: Long): Flow<Result<O2XVehicleInformationMYM>> =
        channelFlow {
            MyMLogger.d(LogComponentName.O2X, "Start Service O2X")

            // Null when timeOut milliseconds pass first; for example, timeOut = 5000 with no
            // terminal result by then leads to the -1 failure below.
            val timedOut = withTimeoutOrNull(timeOut) {
                startO2XServiceUseCase(requireVin).collect {
                    MyMLogger.d(LogComponentName.O2X, "Starting service in progress :  $it")

                    // Failures without an error code are neither sent nor end collection, so the
                    // flow keeps waiting for a later result or the timeout.
                    if (it is Result.Failure && it.errorCode != null) {
                        // Error 2339 triggers a single stop/restart of the service
                        if (it.errorCode == 2339 && !stopO2xAlreadyCalled) {
                            restartO2XServiceAfterStopping(requireVin)
                            // The flag is already true here, so a second 2339 from this nested
                            // call is sent on instead of restarting again.
                            invoke(requireVin, timeOut).collect { restarted -> send(restarted) }
                        } else {
                            send(it)
                        }
                        // Cancelling the timeout scope stops the upstream collect after the first
                        // terminal result.
                        this@withTimeoutOrNull.cancel()
                    }
                    if (it is Result.Success) {
                        send(it)
                        this@withTimeoutOrNull.cancel()
                    }
                }
            }
            // The isActive check keeps the timeout failure from being sent once the producer scope
            // is no longer active.
            if (timedOut == null && this.isActive) {
                MyMLogger.e(LogComponentName.O2X, "Start Service O2X Time Out Reached")
                send(Result.Failure(-1, "Start Service O2X Time Out Reached"))
            }
        }

    private suspend fun restartO2XServiceAfterStopping(
        requireVin: Boolean
    ) {
        // Set before stopping, so the restart cannot be entered twice.
        stopO2xAlreadyCalled = true
        MyMLogger.d(
            LogComponentName.O2X,
            "restartO2XServiceAfterStopping :Stop Service O2X called"
        )
        stopO2XServiceUseCase()
        MyMLogger.d(
            LogComponentName.O2X,
            "restartO2XServiceAfterStopping :Start Service O2X called"
        )
        startO2XServiceUseCase(requireVin)
        invoke(requireVin)
    }
}
