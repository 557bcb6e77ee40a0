/*
 * Fetches back-office settings and, on success, logs the only-you parameters and passes the
 * settings to SaveSettingsUseCase; a failure is only logged. Work runs on the Default dispatcher,
 * and invokeSuspend exposes the same call as a CompletableFuture.
 */
package com.base.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.BOSettingsRepository
import com.peldeto.logger.LogCategory
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext

class SettingsUseCase(private val boSettingsRepository: BOSettingsRepository,
                      private val saveSettingsUseCase: SaveSettingsUseCase) {
    suspend fun setSettings() = withContext(Dispatchers.Default){
        val result = boSettingsRepository.getSettings()
        when (result) {
            is ResultEvent.Success -> {
                MyMLogger.i(LogComponentName.OLY,LogCategory.API,"Only You Parameters : ${result.value?.onlyYouParams}")
                // A success carrying a null value is skipped silently, with nothing saved and no
                // error logged.
                result.value?.let{ saveSettingsUseCase.invoke(it) }
            }
            is ResultEvent.Failure -> {
                MyMLogger.e("error while retrieving settings")
            }
        }

    }

    /**
     * Each call builds a new Default-dispatcher scope for the future.
     */
    fun invokeSuspend() = CoroutineScope(Dispatchers.Default).future { setSettings() }
}
