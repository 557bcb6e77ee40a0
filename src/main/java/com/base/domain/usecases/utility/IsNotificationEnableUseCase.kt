/*
 * Checks whether the notification setting for a key is enabled, offered both as a suspend call on
 * the Default dispatcher and as a CompletableFuture for callers outside coroutines.
 */
package com.base.domain.usecases.utility

import com.base.domain.repository.NotificationSettingRepository
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext

class IsNotificationEnableUseCase(
    private val notificationSettingRepository: NotificationSettingRepository,
) {

    suspend operator fun invoke(key: String?): Boolean = withContext(Dispatchers.Default) {
        notificationSettingRepository.notificationIsEnable(key)
    }

    /**
     * Each call runs in a fresh scope of its own.
     */
    fun invokeSuspend(key: String): CompletableFuture<Boolean> =
        CoroutineScope(Dispatchers.Default).future { invoke(key) }
}
