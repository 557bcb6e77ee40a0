/*
 * Runs as a background job that reads a VIN from its input data and posts a local notification for
 * it when the VIN is non-empty and the car use case's isExistVINO2X check passes. The suspending
 * check runs through runBlocking on the worker thread, and any exception ends the run as a
 * failure.
 */
package com.base.utils.ami

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.base.domain.usecases.CarUseCase
import com.peldeto.mym.utilities.LocalNotificationHelper
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AMINotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params),
    KoinComponent {
    private val carUseCase: CarUseCase by inject()
    override fun doWork(): Result {
        // A missing "vin_tag" key becomes an empty string, which skips the check and still returns
        // success.
        val vin: String = inputData.getString("vin_tag").orEmpty()
        try {
            runBlocking {
                if (vin.isNotEmpty() && carUseCase.isExistVINO2X()) {
                    LocalNotificationHelper.triggerAMINotification(applicationContext, vin)
                }
            }
        } catch (e: Exception) {
            return Result.failure()
        }

        // Success is returned once the VIN check and notification have completed.
        return Result.success()
    }
}
