package com.base.utils.ami

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.base.domain.usecases.CarUseCase
import com.peldeto.mym.utilities.LocalNotificationHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AMINotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params),
    KoinComponent {
    private val carUseCase: CarUseCase by inject()
    private val scope = CoroutineScope(Dispatchers.Default)
    override fun doWork(): Result {
        // A missing "vin_tag" input becomes an empty string, which the check below treats as
        // nothing to notify.
        val vin: String = inputData.getString("vin_tag").orEmpty()
        scope.launch {
            if (vin.isNotEmpty() && carUseCase.isExistVINO2X()) {
                LocalNotificationHelper.triggerAMINotification(applicationContext, vin)
            }
        }

        // Success is returned straight away; the VIN check and notification run afterwards on the
        // Default dispatcher.
        return Result.success()
    }
}
