/*
 * Returns the stored account identifier for a requested token type. execute resolves the host
 * component, validates the type parameter, maps it to a TokenType and dispatches; only Username is
 * handled, by getEmail reading the securely stored username. Each handled outcome reports one
 * success or failure and then invokes the callback once.
 */
package com.obreno.pims.basicauthentication.command

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.StoreMode
import com.obreno.pims.basicauthentication.manager.PIMSBasicAuthentication
import com.obreno.pims.basicauthentication.manager.model.TokenType

class GetAuthenticationAccountCommand : Command() {

    private var component: PIMSBasicAuthentication? = null

    public override suspend fun execute(callback: () -> Unit) {

        PIMSLogger.v("")

        // Kept in a field so that getEmail can reach the data manager afterwards.
        component = componentReference?.get() as? PIMSBasicAuthentication
        if (component == null) {
            val error = PIMSErrorFactory.create(2001, "Facade not initialized")
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }


        val type: TokenType
        try {
            val parameters = parameters
            // A missing map, an empty map or an absent key is reported as a missing type
            // parameter, and a blank string is treated the same way below.
            if (parameters == null || parameters.isEmpty() || !parameters.containsKey("type")) {
                throw "type".toMissingParamError()
            }
            // A non-string value, including a null one, is reported as invalid rather than
            // missing.
            val value = parameters["type"] as? String ?: throw "type".toInvalidParamError()
            if (value.isBlank()) {
                throw "type".toMissingParamError()
            }
            // Resolve the token type by its value, ignoring case
            type = TokenType.values().firstOrNull { it.value.equals(value, true) }
                    ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("type"))
        } catch (error: PIMSError) {
            PIMSLogger.w(error)
            failure(error.asMap())
            callback()
            return
        }

        // Any recognized type other than Username is rejected with the same invalid-params error
        // as an unknown value.
        when (type) {
            TokenType.Username -> getEmail(callback)
            else -> {
                val error = PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("type"))
                PIMSLogger.w(error.toString())
                failure(error.asMap())
                callback()
                return
            }
        }

    }

    internal fun getEmail(callback: () -> Unit) {

        PIMSLogger.v("");

        
        // A null read, whether from a missing component, a missing data manager or no stored
        // entry, produces the 2301 error instead of a result.
        val recover = component?.dataManager?.read("username", StoreMode.SECURE)
        recover?.let {
            val map = HashMap<String, String>()
            map["username"] = recover as String
            PIMSLogger.d(map.toString())
            success(map)
        } ?: run {
            val error = PIMSErrorFactory.create(2301, "Need Basic Authentication")
            PIMSLogger.w(error.toString())
            failure(error.asMap())
        }

        callback()
    }

}
