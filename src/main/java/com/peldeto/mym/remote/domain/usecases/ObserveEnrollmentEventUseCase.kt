/*
 * Listens for enrollment events and, for each one, runs a contract-active check on an IO coroutine
 * before configuring remote notifications. Each event starts its own coroutine in the shared
 * scope, so checks for back-to-back events may run at the same time. Observation failures are only
 * logged.
 */
package com.peldeto.mym.remote.domain.usecases

import com.base.domain.usecases.GetEnrollmentEventObservableUseCase
import com.base.domain.usecases.IsServiceContractActiveUseCase
import com.base.utils.CallBackListener
import com.base.utils.Failure
import com.peldeto.logger.LogCategory
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Use case for observing enrollment events and configuring remote notifications
 * when the remote service contract is active.
 */
class ObserveEnrollmentEventUseCase(
    private val getEnrollmentEventObservableUseCase: GetEnrollmentEventObservableUseCase,
    private val isServiceContractActiveUseCase: IsServiceContractActiveUseCase,
    private val configureRemoteNotificationUseCase: ConfigureRemoteNotificationUseCase
) {
    /**
     * Nothing in this class cancels this scope, so coroutines launched from events keep running
     * for as long as their work lasts.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Start observing new enrollments
     */
    operator fun invoke() {
        getEnrollmentEventObservableUseCase().observe(object : CallBackListener<Unit> {
            override fun invoke(result: Unit) {
                scope.launch {
                    // Configuration runs only when the check returns true; otherwise the event is
                    // dropped with no retry.
                    if (isServiceContractActiveUseCase(5)) {
                        configureRemoteNotificationUseCase()
                    }
                }
            }

            // A failure only writes a debug log line, and configuration is not attempted for it.
            override fun onError(error: Failure) {
                MyMLogger.d(
                    LogCategory.PUSH_NOTIF,
                    "${error.errorLabel} ${error.errorCode} ${error.subError?.subErrorCode}"
                )
            }
        })
    }
}
