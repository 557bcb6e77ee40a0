/*
 * Runs an AppAuth authorization request and suspends until the outcome comes back as a broadcast.
 * execute registers a non-exported receiver, then starts the request with two PendingIntents aimed
 * at the result and cancel interceptor activities. It then parks the coroutine while three
 * callbacks wait. The receiver picks a callback from the type extra: a result resumes with the
 * intent, a cancel with null, and anything else with an error. clear drops the callbacks and
 * unregisters the receiver, which ends the exchange.
 */
package com.obreno.pims.basicauthentication.manager.login.authorization.request

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Either
import net.openid.appauth.AuthorizationService
import com.obreno.pims.basicauthentication.manager.login.authorization.result.AuthRequestCancelInterceptor
import com.obreno.pims.basicauthentication.manager.login.authorization.result.AuthRequestResultInterceptor

import net.openid.appauth.AuthorizationRequest

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AuthorizationRequestHandler {

    companion object {
        const val ACTION_LOGIN = "action.pims.auth.login"

        const val KEY_LOGIN_TYPE = "key-login-type"
        const val KEY_LOGIN_CANCEL = "key-login-cancel"
        const val KEY_LOGIN_ERROR = "key-login-error"
        const val KEY_LOGIN_RESULT = "key-login-result"
    }

    /**
     * Set only while execute is suspended and reset to null by clear. If a broadcast arrives with
     * no callback set, nothing is resumed and only the clear runs.
     */
    internal var resultCallback: ((Intent) -> Unit)? = null
    internal var cancelCallback: (() -> Unit)? = null
    internal var errorCallback: (() -> Unit)? = null

    /**
     * Lazy, so every registration and unregistration uses the same instance, which
     * unregisterReceiver needs in order to find it.
     */
    private val receiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent
            ) {
                intent.dLog("Received login data")

                val type = intent.getStringExtra(KEY_LOGIN_TYPE)
                when (type) {
                    KEY_LOGIN_RESULT -> {
                        "Catching result".dLog()
                        resultCallback?.let {
                            // The callback gets the incoming intent with its data replaced by the
                            // Uri stored under KEY_LOGIN_RESULT. A missing or non-Uri extra leaves
                            // data null.
                            intent.data = intent.extras?.get(KEY_LOGIN_RESULT) as? Uri
                            it(intent)
                        }
                        clear(context)
                    }
                    KEY_LOGIN_CANCEL -> {
                        "Catching cancel".dLog()
                        cancelCallback?.invoke()
                        clear(context)
                    }
                    KEY_LOGIN_ERROR -> {
                        "invalid response type (intent)".wLog()
                        errorCallback?.invoke()
                        clear(context)
                    }
                    else -> {
                        "Could not determine login response type".wLog()
                        errorCallback?.invoke()
                        clear(context)
                    }
                }
            }
        }
    }

    suspend fun execute(
        context: Context,
        authService: AuthorizationService,
        authRequest: AuthorizationRequest
    ): Either<Intent?, PIMSError> {
        // The action has the package name appended with no separator. For example, package
        // com.example.app gives action.pims.auth.logincom.example.app, so senders must build it
        // the same way.
        val loginFilter = IntentFilter(
            ACTION_LOGIN + context.applicationContext.packageName
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                receiver,
                loginFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            ContextCompat.registerReceiver(
                context,
                receiver,
                loginFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
        // Process authRequest.
        val intentsPair = buildPendingIntents(context)
        // A missing activity for the auth intent is returned as an error.
        try {
            authService.performAuthorizationRequest(
                authRequest,
                intentsPair.first,
                intentsPair.second
            )

            // The callbacks are attached only after the request is launched. Each one resumes the
            // continuation once and then clears, so a later broadcast cannot resume it again.
            return suspendCoroutine { continuation ->

                resultCallback = {
                    continuation.resume(Either.Positive(it))
                    clear(context)
                }
                cancelCallback = {
                    continuation.resume(Either.Positive(null))
                    clear(context)
                }
                errorCallback = {
                    "This should not happen !! Check interceptor activities' setup".wLog()
                    continuation.resume(Either.Negative(PIMSErrorFactory.create(2203, "Intercepter delivered bad result")))
                    clear(context)
                }
            }
        } catch (e: ActivityNotFoundException) {
            // Thrown when no activity can handle the authorization intent. The receiver is
            // released before error 2000 is returned.
            PIMSLogger.e("No Activity found to handle Intent: $e")
            clear(context)
            return Either.Negative(PIMSErrorFactory.create(2000, "Auth request : ActivityNotFoundException"))
        }
    }

    /**
     * Both PendingIntents use request code 0 but target different activities, so they stay
     * distinct. From API 31 a mutability flag is required, and FLAG_MUTABLE lets extras supplied
     * by the sender be filled in.
     */
    private fun buildPendingIntents(context: Context): Pair<PendingIntent, PendingIntent> {
        val resultIntent = Intent(context, AuthRequestResultInterceptor::class.java)
        val cancelIntent = Intent(context, AuthRequestCancelInterceptor::class.java)
        val mutabilityFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE
        } else {
            0
        }

        return Pair(
            PendingIntent.getActivity(
                context,
                0,
                resultIntent,
                mutabilityFlag
            ), PendingIntent.getActivity(
                context,
                0,
                cancelIntent,
                mutabilityFlag
            )
        )
    }

    /**
     * Can run twice for one outcome, once from the callback and once from the receiver. The second
     * unregister throws, and that exception is only logged.
     */
    internal fun clear(context: Context) {
        resultCallback = null
        cancelCallback = null
        errorCallback = null

        try {
            context.unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.wLog("Login receiver already unregistered")
        }
    }
}
