package com.base.data.datasources

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.base.framework.datasources.impl.RefreshDataWorker
import java.util.concurrent.TimeUnit

/**
 * Plans the periodic refreshes RefreshDataWorker runs: one for the user's data, one for the BTA
 * trips. Each is unique by its tag, so planning again keeps the one already planned.
 */
class RefreshDataSource(private val context: Context) {

    fun schedulePeriodicRefresh(tag: String, intervalHours: Long) {
        val request = PeriodicWorkRequest.Builder(RefreshDataWorker::class.java, intervalHours, TimeUnit.HOURS)
            .addTag(tag)
            .build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(tag, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    companion object {
        /** The tags RefreshDataWorker reads to know which refresh to run. */
        const val TAG_PERIODIC_USER = "refreshTaskTagPeriodicUser"
        const val TAG_PERIODIC_BTA = "refreshTaskTagPeriodicBTA"
    }
}
