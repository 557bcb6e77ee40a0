/*
 * Runs the startup repository's initialization as a background WorkManager job. The worker
 * switches to the IO dispatcher, suspends until the module's initialization flow reports
 * COMPLETED, and only then calls performInitialization. Any exception thrown is turned into a
 * failed result, which WorkManager does not retry.
 */
package com.lantera.amimobilemodule.repository.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.conditionalAwait
import com.lantera.amimobilemodule.constants.InitializationState
import com.lantera.amimobilemodule.entrypoint.SmartphoneStation
import com.lantera.amimobilemodule.repository.StartupRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

class StartupRefreshWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {
    companion object {
        internal const val NAME = "StartupRefreshWorker"
    }

    /**
     * Koin resolves this lazily on first access, so Koin must be started before doWork reaches it.
     */
    private val startupRepository: StartupRepository by KoinJavaComponent.inject(
        clazz = StartupRepository::class.java
    )

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // Wait until the module has finished its own initialization
            SmartphoneStation.initializationFlow.conditionalAwait { it == InitializationState.COMPLETED }
            runCatching {
                startupRepository.performInitialization()
            }.fold(
                onSuccess = { Result.success() },
                onFailure = { Result.failure() }
            )
        }
    }
}
