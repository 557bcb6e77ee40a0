/*
 * Stores or removes the push notification token in secure storage, depending on the requested
 * action. After binding the settings component, it validates a "token" parameter and then an
 * "action" parameter, and reports the first problem found as a failure. Only when both pass does
 * it write or delete the stored token and report an empty success. On every path the callback is
 * called right after the single failure or success.
 */
package com.obreno.pims.settings.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.StoreMode
import com.obreno.pims.settings.components.PIMSSettingsComponent
import com.obreno.pims.settings.models.Action
import com.obreno.pims.settings.utils.facadeNotInitializedError

internal class SetSettingsCommand : Command() {

    internal var component: PIMSSettingsComponent? = null

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        component = componentReference?.get() as? PIMSSettingsComponent

        component ?: run {
            failure(facadeNotInitializedError.asMap())
            callback()
            return
        }

        // Parameters analyse
        val token: String
        val action: Action

        // Token is checked before action, so a request lacking both fails as missing "token".
        try {
            val tokenParams = parameters
            if (tokenParams.isNullOrEmpty() || !tokenParams.containsKey("token")) {
                throw "token".toMissingParamError()
            }
            // Same rules as for action: a non-string token is invalid, while a blank one counts as
            // missing.
            val tokenValue = tokenParams["token"] as? String ?: throw "token".toInvalidParamError()
            if (tokenValue.isBlank()) {
                throw "token".toMissingParamError()
            }
            token = tokenValue

            val actionParams = parameters
            if (actionParams.isNullOrEmpty() || !actionParams.containsKey("action")) {
                throw "action".toMissingParamError()
            }
            val actionValue = actionParams["action"] as? String ?: throw "action".toInvalidParamError()
            if (actionValue.isBlank()) {
                throw "action".toMissingParamError()
            }
            // Action is matched on its value, ignoring case
            action = Action.values().firstOrNull { it.value.equals(actionValue, ignoreCase = true) }
                ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("action"))
        } catch (pimsError: PIMSError) {
            // Any PIMSError from either check becomes the failure map; other exception types are
            // not caught here.
            failure(pimsError.asMap())
            callback()
            return
        }

        // Actions processing
        when (action) {
            // Registering writes the token under a fixed key in SECURE mode, replacing nothing
            // else in the store.
            Action.RegisterPushToken -> {
                component?.dataManager?.create(key = "prefNotificationPushToken", data = token, mode = StoreMode.SECURE)
            }
            // Unregistering deletes that same key; the token must still pass validation even
            // though it is not used here.
            Action.UnRegisterPushToken -> {
                component?.dataManager?.delete(key = "prefNotificationPushToken", mode = StoreMode.SECURE)
            }
            else -> Unit
        }

        // Any other matched action changes nothing but still ends in success with an empty map.
        success(mapOf())
        callback()
    }

}
