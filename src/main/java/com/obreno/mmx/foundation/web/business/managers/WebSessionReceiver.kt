package com.obreno.mmx.foundation.web.business.managers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.tools.Either
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Receiver that registers a broadcast receiver during a web session. The result keys are defined
 * in the [WebSessionResultHandler]
 *
 * @constructor
 * Creates a receiver session.
 *
 * @property context Application context to attach receivers to.
 */
internal class WebSessionReceiver(
    private val context: Context,
) {
    /**
     * Non-null only while getResponse is suspended, which makes a second concurrent getResponse
     * fail instead of waiting.
     */
    internal var resultCallback: ((Bundle?) -> Unit)? = null

    /**
     * Lazy, so register and unregister use the same instance; unregistering any other instance
     * would throw.
     */
    private val broadcastReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                "Received web tab result".dLog("Web tab broadcast")
                resultCallback?.invoke(intent?.extras)
                // The callback is one-shot, and clearing it means a repeated broadcast cannot
                // resume the same continuation twice, which would throw.
                resultCallback = null
                stop()
            }
        }
    }

    fun start() {
        // Appending the package name keeps the action unique to this app.
        val filter = IntentFilter("action.pims.web.tab${context.applicationContext.packageName}")
        // RECEIVER_NOT_EXPORTED exists from API 33; below it, ContextCompat guards the receiver with
        // the app's own signature permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(context, broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    // Invalidate the registered resultCallback and unregister the receiver
    internal fun stop() {
        resultCallback = null
        // unregisterReceiver throws when the receiver is not registered, for example after a
        // second stop(), so the error is only logged.
        try {
            context.unregisterReceiver(broadcastReceiver)
        } catch (e: Exception) {
            e.wLog("Stopping receiver")
        }
    }

    @Suppress("ComplexCondition")
    suspend fun getResponse(): Either<Bundle?, PIMSError> {
        return if (resultCallback != null) {
            Either.Negative(
                PIMSErrorFactory.create(
                    2368,
                    "Cannot launch multiple authentication responses, close tab first or call stop()".dLog(),
                )
            )
        } else {
            // Has no timeout, so it resumes only when a broadcast arrives.
            suspendCancellableCoroutine { continuation ->
                resultCallback = { bundle -> continuation.resume(Either.Positive(bundle)) }
                continuation.invokeOnCancellation { stop() }
            }
        }
    }
}
