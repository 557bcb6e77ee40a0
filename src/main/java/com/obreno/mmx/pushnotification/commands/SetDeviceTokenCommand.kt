/*
 * Handles a push-token command. execute resolves the PushNotification component from
 * componentReference, validates the "action" parameter and dispatches to register or
 * unregisterToken. register validates "token" and passes the previously stored token plus the new
 * one to RegisterDeviceInteractor, storing the new token securely on success. unregisterToken
 * reads that stored token and the user's vehicle ids, calls UnregisterDeviceInteractor and deletes
 * the stored token on success. Each path in register and unregisterToken reports failure or
 * success before invoking the callback.
 */
package com.obreno.mmx.pushnotification.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.StoreMode
import com.obreno.mmx.pushnotification.PushNotification
import com.obreno.mmx.pushnotification.extensions.getUserVehiclesId
import com.obreno.mmx.pushnotification.interactors.RegisterDeviceInteractor
import com.obreno.mmx.pushnotification.interactors.UnregisterDeviceInteractor
import com.obreno.mmx.pushnotification.model.ResultInteractor
import com.obreno.mmx.pushnotification.utils.PNError

class SetDeviceTokenCommand(
    private val registerDeviceInteractor: RegisterDeviceInteractor,
    private val unregisterDeviceInteractor: UnregisterDeviceInteractor
) : Command() {

    private companion object {
        /**
         * Secure-storage key for the last successfully registered token; register reads it as the
         * old token and overwrites it, while unregisterToken reads it and then deletes it.
         */
        private const val PREF_NOTIFICATION_PUSH_TOKEN = "prefNotificationPushToken"
    }

    /**
     * Assigned at the start of each execute; register and unregisterToken read it, so they rely on
     * execute having set it first.
     */
    private var component: PushNotification? = null

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        // A missing reference, or one that is not a PushNotification, leaves component null and
        // ends the command with facadeNotInitialized.
        component = componentReference?.get() as? PushNotification
        if (component == null) {
            PNError.facadeNotInitialized.let {
                PIMSLogger.w(it.toString())
                failure(it.asMap())
                callback.invoke()
            }
            return
        }

        val action: Action
        try {
            val params = parameters
            // A null or empty map is reported as a missing "action", just like a map without the
            // key.
            if (params == null || params.isEmpty()) throw "action".toMissingParamError()

            // Check that action exists
            params.apply {
                if (!containsKey("action")) throw "action".toMissingParamError()
                if (get("action") !is String) throw "action".toInvalidParamError()
                // The checks run in order: a non-String value is an invalid-param error, while a
                // blank string such as "  " counts as missing.
                if (get("action") is String && (get("action") as String).isBlank()) throw "action".toMissingParamError()
            }

            val actionFromParam = (params["action"] as String)
            // The match against each Action's value ignores case. An unmatched value throws error
            // 2102 with invalid params, which the catch below turns into a failure.
            action = Action.values().firstOrNull { it.value.equals(actionFromParam, true) }
                ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("action"))

        } catch (e: PIMSError) {
            PIMSLogger.w(e.toString())
            failure(e.asMap())
            callback.invoke()
            return
        }

        when (action) {
            Action.RegisterPushToken -> {
                register(callback)
            }
            Action.UnregisterPushToken -> {
                unregisterToken(callback)
            }
            else -> {}
        }
    }

    private suspend fun register(callback: () -> Unit) {
        PIMSLogger.v("")

        val token: String
        try {
            val params = parameters
            if (params == null || params.isEmpty()) throw "token".toMissingParamError()

            // Check that token exists
            params.apply {
                if (!containsKey("token")) throw "token".toMissingParamError()
                if (get("token") !is String) throw "token".toInvalidParamError()
                // "token" follows the same rules as "action": absent or blank means missing, and a
                // non-String value means invalid.
                if (get("token") is String && (get("token") as String).isBlank()) throw "token".toMissingParamError()
            }

            token = (params["token"] as String)
        } catch (e: PIMSError) {
            PIMSLogger.w(e.toString())
            failure(e.asMap())
            callback.invoke()
            return
        }

        // When nothing is stored, or the stored value is not a String, the interactor receives ""
        // as the old token.
        val oldToken = component?.dataManager?.read(PREF_NOTIFICATION_PUSH_TOKEN, StoreMode.SECURE) as? String
        val value = registerDeviceInteractor.execute(oldToken ?: "", token)
        PIMSLogger.d(value.toString())
        when (value) {
            is ResultInteractor.Failure -> failure(value.error.asMap())
            is ResultInteractor.Success -> {
                // Save the token
                component?.dataManager?.create(PREF_NOTIFICATION_PUSH_TOKEN, token, StoreMode.SECURE)
                // The token is saved only after a successful registration, so a failed attempt
                // leaves the previous token in place as the next call's old token.
                success()
            }
        }
        callback.invoke()
    }

    private suspend fun unregisterToken(callback: () -> Unit) {
        PIMSLogger.v("")

        // A null, non-String or empty stored token fails with dataNotSavedError("token") before
        // the interactor runs.
        val token = component?.dataManager?.read(PREF_NOTIFICATION_PUSH_TOKEN, StoreMode.SECURE) as? String
        if (token.isNullOrEmpty()) {
            PNError.dataNotSavedError("token").also { PIMSLogger.w(it.toString()) }.asMap().also { failure(it) }.also { callback.invoke() }
            return
        }

        val vins = component?.dataManager?.getUserVehiclesId()
        // A null or empty vehicle-id result fails with dataNotSavedError("vins").
        if (vins.isNullOrEmpty()) {
            PNError.dataNotSavedError("vins").also { PIMSLogger.w(it.toString()) }.asMap().also { failure(it) }.also { callback.invoke() }
            return
        }

        val value = unregisterDeviceInteractor.execute(token, vins)
        PIMSLogger.d(value.toString())
        when (value) {
            is ResultInteractor.Failure -> failure(value.error.asMap())
            is ResultInteractor.Success -> {
                // Delete the token
                component?.dataManager?.delete(PREF_NOTIFICATION_PUSH_TOKEN, StoreMode.SECURE)
                // The stored token is deleted only on success, so a failed unregister can be
                // retried with the same token.
                success()
            }
        }
        callback.invoke()
    }
}
