package com.lantera.amimobilemodule.tool_widgetcomponents.repository.handler

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

/**
 * Detects the user's physical activity (in a vehicle, on foot, still...) with Play services'
 * activity recognition, and keeps the most probable one.
 */
class ActivityDetectionHandler(private val context: Context) {

    companion object {
        val PERMISSIONS: List<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) listOf(Manifest.permission.ACTIVITY_RECOGNITION) else emptyList()

        private const val ACTION_ACTIVITY_UPDATE = "com.lantera.amimobilemodule.ACTIVITY_RECOGNITION_UPDATE"
    }

    /** The most probable activity of the last update; null until one arrives. */
    val detectedActivityFlow = MutableStateFlow<DetectedActivity?>(null)

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (ActivityRecognitionResult.hasResult(intent)) {
                val activity = ActivityRecognitionResult.extractResult(intent)?.mostProbableActivity
                Timber.d("ActivityDetectionHandler emit :: $activity")
                detectedActivityFlow.value = activity
            }
        }
    }

    /**
     * Receives activity updates every [period] milliseconds until the calling coroutine is
     * cancelled. Failing requests (missing permission, no Play services) only log.
     */
    @SuppressLint("MissingPermission")
    suspend fun startActivityDetectionRoutine(period: Long) {
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            Intent(ACTION_ACTIVITY_UPDATE).setPackage(context.packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
        )
        ContextCompat.registerReceiver(context, receiver, IntentFilter(ACTION_ACTIVITY_UPDATE), ContextCompat.RECEIVER_NOT_EXPORTED)
        val client = ActivityRecognition.getClient(context)
        try {
            runCatching { client.requestActivityUpdates(period, pendingIntent) }
                .onFailure { Timber.d("ActivityDetectionHandler error :: ${it.message}") }
            awaitCancellation()
        } finally {
            runCatching { client.removeActivityUpdates(pendingIntent) }
            runCatching { context.unregisterReceiver(receiver) }
        }
    }
}
