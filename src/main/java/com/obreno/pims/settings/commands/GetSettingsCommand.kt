/*
 * Answers a settings read request by binding the settings component, validating the "action"
 * parameter and returning stored data for the matched action. Work runs in three stages: bind the
 * component, parse the parameters, then dispatch on the action. Each stage reports through failure
 * or success and then calls the callback before returning, so the caller is notified once on every
 * path.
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
import com.obreno.pims.settings.utils.invalidActionError

internal class GetSettingsCommand : Command() {

    internal var component: PIMSSettingsComponent? = null

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        // A null reference, a null get() result or an object of another type all leave component
        // null, which the next step turns into a failure.
        component = componentReference?.get() as? PIMSSettingsComponent

        component ?: run {
            failure(facadeNotInitializedError.asMap())
            callback()
            return
        }

        // Parameters analyse
        val action: Action

        try {
            val params = parameters
            if (params.isNullOrEmpty() || !params.containsKey("action")) {
                throw "action".toMissingParamError()
            }
            // A present but non-string value such as {"action": 5} is an invalid-param error,
            // while a blank string such as "  " is reported as missing, like an absent key.
            val actionValue = params["action"] as? String ?: throw "action".toInvalidParamError()
            if (actionValue.isBlank()) {
                throw "action".toMissingParamError()
            }
            // Action is matched on its value, ignoring case
            action = Action.values().firstOrNull { it.value.equals(actionValue, ignoreCase = true) }
                ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("action"))
        } catch (pimsError: PIMSError) {
            // Any PIMSError raised while parsing becomes the failure map; other exception types
            // are not caught here.
            failure(pimsError.asMap())
            callback()
            return
        }

        // Actions processing
        when (action) {
            // This is the only action served here; any other matched action falls to the else
            // branch and fails with invalidActionError.
            Action.ConfigFireBase -> {
                val config = component?.dataManager?.read(key = "prefFireBaseConfig", mode = StoreMode.MASSIVE)
                // If the read yields null or a non-map value, success gets an empty map instead;
                // the cast does not check key or value types.
                @Suppress("UNCHECKED_CAST")
                success(config as? Map<String, Any> ?: hashMapOf())
            }
            else -> {
                failure(invalidActionError.asMap())
            }
        }

        callback()
    }

}
