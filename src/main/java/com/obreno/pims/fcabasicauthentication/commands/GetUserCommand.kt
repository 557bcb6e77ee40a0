package com.obreno.pims.fcabasicauthentication.commands

import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.GigyaAccount
import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.StoreMode
import com.obreno.pims.fcabasicauthentication.BasicAuthentication
import com.obreno.pims.fcabasicauthentication.extensions.MapExtensions.asMap
import com.obreno.pims.fcabasicauthentication.models.Configuration
import com.obreno.pims.fcabasicauthentication.providers.GigyaProvider
import com.obreno.pims.fcabasicauthentication.utils.FCABAError

/**
 * GetUserCommand
 *
 * Command available for the "BasicAuthentication" component:
 *
 * @param gigya Gigya SDK instance.
 * @param gigyaProvider Provider used to reach Gigya.
 * @param config Reference to used configuration.
 *
 */
internal class GetUserCommand(
        private val gigya: Gigya<GigyaAccount>,
        private val gigyaProvider: GigyaProvider,
        private val config: Configuration
) : Command() {

    private var component: BasicAuthentication? = null

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v(" ")

        // Stored in a field because checkIfUserIsLogged and clearCache read it later.
        this.component = componentReference?.get() as? BasicAuthentication
        if (component == null) {
            val facadeNotInit = PIMSFoundationError.facadeNotInit
            PIMSLogger.w("$facadeNotInit")
            failure(facadeNotInit.asMap())
            callback()
            return
        }

        val type: Type = try {
            val parameters = parameters
            // A null or empty parameter map and a missing "type" key both give the missing-param
            // error. A non-String value gives invalid-param, and a blank string counts as missing.
            if (parameters.isNullOrEmpty() || !parameters.containsKey("type")) {
                throw "type".toMissingParamError()
            }
            val typeValue = parameters["type"] as? String ?: throw "type".toInvalidParamError()
            if (typeValue.isBlank()) {
                throw "type".toMissingParamError()
            }
            // Matching the parameter against the Type values, ignoring case.
            try {
                // An unknown value matches nothing, so it ends in error 2102 for "type".
                Type.values().firstOrNull { it.value.equals(typeValue, ignoreCase = true) }
            } catch (e: IllegalArgumentException) {
                null
            } ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("type"))
        } catch (e: PIMSError) {
            PIMSLogger.w("$e")
            failure(e.asMap())
            callback()
            return
        }

        when (type) {
            Type.PROFILE -> {
                // A missing, non-String or blank cached profile is reported as needBasicAuth.
                val profile = component?.dataManager?.read("profile", StoreMode.APPLICATION) as? String
                PIMSLogger.d("$profile")
                if (profile.isNullOrBlank()) {
                    val needBasicAuth = FCABAError.getNeedBasicAuth()
                    PIMSLogger.w("$needBasicAuth")
                    failure(needBasicAuth.asMap())
                } else {
                    success(profile.asMap())
                }
            }
            Type.IS_LOGGED -> {
                checkIfUserIsLogged()
            }
            else -> {
                // Nothing to do.
            }
        }
        // Runs after each handled type has reported its result; the early failure returns
        // above call it themselves.
        callback()
    }

    /**
     * Checks if the user is logged.
     *  - Verifies locally if the user session is valid.
     *  - Checks on the backend if the login is still valid.
     */
    private suspend fun checkIfUserIsLogged() {
        PIMSLogger.v("")

        // Verifying session locally.
        val customerId = component?.userSessionManager?.getUserSession()?.customerId ?: ""
        // A missing session and a missing customerId both collapse to "", so this one check covers
        // both.
        if (customerId.isBlank()) {
            // No active session (or no customerId).
            val needBasicAuth = FCABAError.getNeedBasicAuth()
            PIMSLogger.w("$needBasicAuth")
            failure(needBasicAuth.asMap())
            return
        }

        // Verifying the Gigya session locally.
        if (gigya.session?.isValid != true) {
            // Clearing session after failure.
            val clearResult = gigyaProvider.logout()
            PIMSLogger.d("$clearResult")

            // A null Gigya session counts as invalid. Logging out successfully ends in isLogged
            // false from clearCache, not in a failure.
            when (clearResult) {
                is NetworkResponse.Success -> {
                    // Session was cleared. Clearing local cache.
                    clearCache()
                }
                is NetworkResponse.Failure -> {
                    failure(clearResult.error.asMap())
                }
            }
            // Backend verification is skipped once the local Gigya session is invalid.
            return
        }

        // Verifying session on the backend.
        val verificationResult = gigyaProvider.verifyGigyaLogin(customerId)
        PIMSLogger.d("$verificationResult")
        // Only reached with a customerId and a valid local Gigya session.
        when (verificationResult) {
            is NetworkResponse.Success -> {
                success(mapOf("isLogged" to true))
            }
            is NetworkResponse.Failure -> {
                failure(verificationResult.error.asMap())
            }
        }
    }

    /**
     * Clears cached data if needed.
     */
    private fun clearCache() {
        PIMSLogger.v(" ")

        // Deleting user session.
        component?.userSessionManager?.apply {
            clearUserSession {
                PIMSLogger.d("$it")
                // Cached secrets and profile are deleted only when clearing the user session
                // succeeded. Otherwise noDataSaved is reported and the cache is left as is.
                if (it) {
                    // Deleting the Gigya secret session.
                    component?.dataManager?.delete("gigyaSecretSession", StoreMode.SECURE)

                    // Deleting profile from cache.
                    component?.dataManager?.delete("profile", StoreMode.APPLICATION)

                    success(mapOf("isLogged" to false))
                } else {
                    val noDataSaved = PIMSFoundationError.noDataSaved
                    PIMSLogger.w("$noDataSaved")
                    failure(noDataSaved.asMap())
                }
            }
        }
    }
}
