/*
 * Checks whether the repository reports the "OTHER_NOTIFICATION" setting as enabled, doing the
 * lookup on the Default dispatcher. A second entry point wraps the same suspend call in a
 * CompletableFuture for callers that cannot suspend.
 */
package com.base.domain.usecases

import com.base.domain.repository.NotificationSettingRepository

import java.util.concurrent.CompletableFuture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext

class IsOtherNotificationEnableUseCase(
    private val notificationSettingRepository: NotificationSettingRepository
) {

    suspend operator fun invoke(): Boolean = withContext(Dispatchers.Default) {
        return@withContext with(notificationSettingRepository) {
            notificationIsEnable("OTHER_NOTIFICATION")
        }
    }

    fun invokeSuspend(): CompletableFuture<Boolean> {
        // Each call creates its own scope that nothing else keeps, so the future is not tied to
        // any caller's lifecycle.
        return CoroutineScope(Dispatchers.Default).future { invoke() }
    }
}
