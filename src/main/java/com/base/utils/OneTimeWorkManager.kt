package com.base.utils

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.base.utils.ami.AMINotificationWorker
import java.util.concurrent.TimeUnit

/**
 * One-off background jobs keyed by the car's VIN, so they can be cancelled when the car goes.
 */
class OneTimeWorkManager {
    companion object {
        const val VIN_TAG = "vin_tag"

        /**
         * Shows the AMI reminder for the car after delayMillis; a reminder already planned for the
         * car is replaced.
         */
        @JvmStatic
        fun scheduleAMINotification(context: Context, vin: String, delayMillis: Long) {
            val request = OneTimeWorkRequestBuilder<AMINotificationWorker>()
                .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                .setInputData(Data.Builder().putString(VIN_TAG, vin).build())
                .addTag(vin)
                .build()
            WorkManager.getInstance(context).cancelAllWorkByTag(vin)
            WorkManager.getInstance(context).enqueue(request)
        }

        @JvmStatic
        fun cancelWorkByTag(context: Context, tag: String) {
            WorkManager.getInstance(context).cancelAllWorkByTag(tag)
        }
    }
}
