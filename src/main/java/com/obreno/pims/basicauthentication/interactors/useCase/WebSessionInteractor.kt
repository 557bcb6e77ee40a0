/*
 * Runs a web session and turns its outcome into an Either. execute registers a broadcast receiver,
 * builds the URL with the subclass's getUrl, shows the session, and then combines the session's
 * error with any map the receiver stored. The receiver and handleWebSessionResult share
 * deepLinkResult: the receiver fills it when the matching broadcast arrives, and it is set back to
 * null once read. clear closes the session and unregisters the receiver. It runs before each
 * registration, when a broadcast is received and after a result is built.
 */
package com.obreno.pims.basicauthentication.interactors.useCase

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.tools.Brand
import com.obreno.mmx.foundation.tools.Either
import com.obreno.mmx.foundation.tools.Environment
import com.obreno.mmx.foundation.web.business.managers.WebSession
import com.obreno.pims.basicauthentication.manager.WebSessionResponseActivity

/**
 * Class delegate WebSession management and build results
 */
abstract class WebSessionInteractor(
    val websession: WebSession,
    val brand: Brand,
    val env: Environment,
    val webviewsRedirectURI:String
) {
    /**
     * Null until a broadcast arrives. It is set back to null after each result so that a later
     * execute cannot reuse it.
     */
    protected var deepLinkResult: Map<String, String>? = null
    /**
     * Lazy, so there is a single instance, and the object unregistered in clear is the same one
     * registered in setupWebSession.
     */
    private val broadcastReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            @Suppress("UNCHECKED_CAST")
            override fun onReceive(context: Context?, intent: Intent) {
                "Received deeplink result".dLog("Deeplink broadcast")
                intent.extras?.let {
                    // The as? cast gives null for a missing or non-map extra, and
                    // handleWebSessionResult then reports a canceled session.
                    deepLinkResult = it.getSerializable(WebSessionResponseActivity.KEY_DEEP_RESPONSE) as? Map<String, String>
                }
                clear()
            }
        }
    }

    /**
     * Handle show [WebSession] and return built [Either]
     */
    suspend fun execute(local: String): Either<Map<String, String>, PIMSError> = setupWebSession(local).let {
        websession.show(it).handleWebSessionResult()
    }

    private fun setupWebSession(local: String): String {
        // Drops any earlier registration so the receiver is never registered twice.
        clear()
        // The action ends with the package name, matching the action WebSessionResponseActivity
        // broadcasts.
        val filter = IntentFilter(WebSessionResponseActivity.BROADCAST_ACTION + websession.context.applicationContext.packageName)
        // NOT_EXPORTED stops other apps from sending this action. The flag exists from API 33;
        // below it, ContextCompat guards the receiver with the app's own signature permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            websession.context.registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(websession.context, broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
        return getUrl(local)
    }

    private fun PIMSError?.handleWebSessionResult(): Either<HashMap<String, String>, PIMSError> {
        val result = deepLinkResult
        // A session error takes priority over a stored map. When there is neither, the result is
        // error 2368.
        return when {
            this != null -> Either.Negative(this).also { deepLinkResult = null }
            result != null -> Either.Positive(HashMap(result)).also { deepLinkResult = null }.also { clear() }
            else -> Either.Negative(PIMSErrorFactory.create(2368, "WebView canceled")).also { clear() }
        }
    }

    internal fun clear() {
        websession.close()
        // unregisterReceiver throws when the receiver is not registered, for example when clear
        // runs again after onReceive has already called it.
        try {
            "Unregister receiver attempt".dLog()
            websession.context.unregisterReceiver(broadcastReceiver)
        } catch (ex: Exception) {
            "No need to unregister, receiver not registered".wLog()
        }
    }

    abstract fun getUrl(local: String): String
}
