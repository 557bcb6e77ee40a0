/*
 * Logs why the user is being logged out, then clears per-user state from preferences, activation
 * steps, tagging, the car cache, alerts, biometrics and the user and account repositories. A
 * lock-guarded flag lets only one logout run at a time. The flag is reset in a finally block, so a
 * failed logout does not block later ones. invokeAsync runs the same suspend path on an IO scope
 * and returns a CompletableFuture for callers outside coroutines.
 */
package com.base.authentication.domain.usecases

import com.base.authentication.domain.entities.LogoutReason
import com.base.authentication.domain.entities.LogoutReasonWithErrorMessage
import com.base.authentication.domain.repository.AccountRepository
import com.base.domain.repository.AlertsRepository
import com.base.domain.repository.CarRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.repository.TaggingRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.ClearActivationStepsUseCase
import com.base.domain.usecases.biometric.BiometricDisableUseCase
import com.base.utils.RESET_SESSION
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peldeto.logger.MyMLogger
import java.util.concurrent.CompletableFuture
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future

/**
 * Use case to log out the user.
 *
 * Clear all data from repositories and shared preferences.
 *
 */
class LogoutUserUseCase @Inject constructor(
    private val clearActivationStepsUseCase: ClearActivationStepsUseCase,
    private val userRepository: UserRepository,
    private val carRepository: CarRepository,
    private val alertsRepository: AlertsRepository,
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val accountRepository: AccountRepository,
    private val biometricDisableUseCase: BiometricDisableUseCase,
    private val firebaseCrashlytics: FirebaseCrashlytics,
    private val taggingRepository: TaggingRepository
) {

    /**
     * Read and written only inside lock; true from the moment a caller claims the logout until its
     * finally block runs.
     */
    var isLogoutInProgress = false
    var lock = ReentrantLock()

    val scope = CoroutineScope(Dispatchers.IO)

    suspend operator fun invoke(reason: LogoutReason) {
        // The lock is held only around the flag check, never across the suspending clearing calls
        // below.
        lock.withLock {
            // A concurrent caller returns at once without waiting, so its return does not mean
            // clearing has finished.
            if (isLogoutInProgress) return
            isLogoutInProgress = true
        }

        try {
        logReason(reason)

        RESET_SESSION = true
        sharedPreferenceRepository.clearWelcomeTimeline()
        clearActivationStepsUseCase()
        taggingRepository.clearAllUserData()
        // The email is read before userRepository.logout so both the biometric disable and the
        // logout receive it.
        val email = userRepository.getUserEmail()
        carRepository.resetCache()
        alertsRepository.deleteAllAlerts()
        biometricDisableUseCase(email)
        userRepository.logout(email)
        accountRepository.logout()

        } finally {
            // Resetting here lets a later logout run even if a step threw; steps that already ran
            // stay done.
            lock.withLock { isLogoutInProgress = false }
        }
    }

    /**
     * The future completes when invoke returns, including an early return, and completes
     * exceptionally if invoke throws.
     */
    fun invokeAsync(reason: LogoutReason): CompletableFuture<Unit> = scope.future {
        invoke(reason)
    }

    private fun logReason(reason: LogoutReason) {
        // With reasonString "X", errorMsg "timeout" and errorCode 5 this gives "LogoutUser -
        // Reason:X - timeout ErrorCode:5"; without an error message the " - ..." part is omitted.
        val reasonMsg =
            "LogoutUser - Reason:${reason.reasonString}${(reason as? LogoutReasonWithErrorMessage)?.errorMsg?.run { " - $this" } ?: ""} ErrorCode:${reason.errorCode}"
        MyMLogger.d(reasonMsg)
        firebaseCrashlytics.run {
            log(reasonMsg)
            setCustomKey("LOGOUT_ERROR_CODE", reason.errorCode)
            // A new Throwable is built so each logout is reported as a non-fatal event carrying
            // the message.
            recordException(Throwable(reasonMsg))
        }
    }
}
