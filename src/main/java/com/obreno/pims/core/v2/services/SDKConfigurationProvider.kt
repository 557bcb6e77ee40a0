/*
 * Handles the SDK configuration command in two forms: a get that echoes the given parameters back
 * as a succeeded command, and a set that configures authentication and then settings. For a set,
 * the brand read from the profile selects either the PSA or the FCA basic authentication component
 * from the injected list. The input is then validated and reshaped for that component, and only a
 * successful configure lets the settings component receive the monitoring block. Outcomes are
 * reported by passing the command's map to the intercepted callback, and the command's transaction
 * id is returned. Two instance flags carry the authentication result from one step to the next.
 */
package com.obreno.pims.core.v2.services

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.EnumValue
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.CommandName
import com.obreno.mmx.foundation.tools.CommandStatus
import com.obreno.mmx.foundation.tools.CommandType
import com.obreno.pims.basicauthentication.manager.PIMSBasicAuthentication
import com.obreno.pims.core.v2.models.config.Environment
import com.obreno.pims.core.v2.models.config.PIMSFCABrand
import com.obreno.pims.core.v2.models.config.PIMSFCAMarket
import com.obreno.pims.core.v2.models.config.PIMSPSABrand
import com.obreno.pims.core.v2.tools.ErrorFactory
import com.obreno.pims.core.v2.tools.extensions.isPSABrand
import com.obreno.pims.fcabasicauthentication.BasicAuthentication

/**
 * Both constructor arguments are optional. With no settings provider, or no matching component in
 * components, the set path ends in a component-not-loaded failure reported through the callback.
 */
internal class SDKConfigurationProvider(private val settingsProvider: SettingsProvider? = null, val components: List<GenericCoreComponent>? = null) {

    /**
     * Becomes true only after the PSA component's configure returns without error;
     * setConfiguration reads it to decide whether settings run.
     */
    private var isSuccessConfigBasicAuth: Boolean = false
    /**
     * Becomes true only after the FCA component's configure returns without error; it plays the
     * same role as the PSA flag.
     */
    private var isSuccessConfigFCABasicAuth: Boolean = false

    /**
     * Builds a Get command, marks it succeeded with the incoming parameters as its result, reports
     * it and returns its transaction id; nothing is validated or configured here.
     */
    fun get(parameters: Map<String, Any>?, intercepted: (Map<String, Any>) -> Unit): String {
        val profileName = CommandName("pims.sdk.configuration")
        val type = CommandType.Get
        val command = Command(profileName, type, parameters).init(profileName, type, parameters, emptyMap())

        command.result = parameters
        command.status = CommandStatus.SUCCEEDED

        // If toMap does not give back a map, the callback receives an empty map instead of the
        // call failing.
        intercepted(command.toMap() as? Map<String, Any> ?: emptyMap())

        return command.transactionId
    }

    /**
     * The brand is read from params, while the authentication and settings steps read their values
     * from parameters. A PIMSError raised while reading profile or brand is caught below and
     * reported as a failed command.
     */
    fun setConfiguration(params: Map<String, Any?>?, parameters: Map<String, Any>?, intercepted: (Map<String, Any>) -> Unit): String {
        val profileName = CommandName("pims.sdk.configuration")
        val type = CommandType.Set
        val command = Command(profileName, type, parameters).init(profileName, type, parameters, emptyMap())

        try {
            params.apply {
                val profile = extractValue<Map<String, Any?>>("profile")
                profile.apply {
                    val brandParam = extractValue<String>("brand")
                    // Configure failures are not thrown out of this call; the helpers report them
                    // themselves and leave both flags false, which skips the settings step.
                    configurePSABasicAuthOrFCABasicAuth(parameters, brandParam, command, intercepted)
                }

                // Both flags live on the instance across calls, and both were reset above, so only
                // a success of the current brand family lets the settings be configured here.
                if (isSuccessConfigBasicAuth || isSuccessConfigFCABasicAuth) {
                    configurePIMSSettings(parameters, command, intercepted)
                }
            }
        } catch (error: PIMSError) {
            // Catches PIMSErrors from reading profile or brand; the helpers catch the errors
            // raised inside their own steps.
            handleFailure(command, error.asMap(), intercepted)
        }

        return command.transactionId
    }

    /**
     * isPSABrand alone decides the family. Any brand that is not PSA, including an unknown one,
     * takes the FCA path, where it is then checked against PIMSFCABrand.
     */
    private fun configurePSABasicAuthOrFCABasicAuth(parameters: Map<String, Any?>?, brandParam: String, command: Command, intercepted: (Map<String, Any>) -> Unit) {
        if (brandParam.isPSABrand()) {
            // Reset the flag before configuring the component
            isSuccessConfigBasicAuth = false
            isSuccessConfigFCABasicAuth = false
            configurePIMSBasicAuth(parameters, command, intercepted)
        } else {
            // Reset the flag before configuring the component
            isSuccessConfigFCABasicAuth = false
            isSuccessConfigBasicAuth = false
            configurePIMSFCABasicAuth(parameters, command, intercepted)
        }
    }

    /**
     * The settings component sees only the monitoring entry. On success the command's result
     * becomes an empty map and any earlier error is cleared before reporting.
     */
    private fun configurePIMSSettings(parameters: Map<String, Any?>?, command: Command, intercepted: (Map<String, Any>) -> Unit) {
        val configPIMSSettingsInput: Map<String, Any?> = handleConfigInputSettings(parameters)

        // A null settings provider and a provider with a null component both lead to the
        // component-not-loaded failure.
        val pIMSSettingsComponent = settingsProvider?.component
        if (pIMSSettingsComponent != null) {
            try {
                pIMSSettingsComponent.configure(configPIMSSettingsInput)
                command.status = CommandStatus.SUCCEEDED
                command.result = emptyMap<String, Any?>()
                command.error = null
                intercepted(command.toMap() as? Map<String, Any> ?: emptyMap())
            } catch (error: PIMSError) {
                handleFailure(command, error.asMap(), intercepted)
            }
        } else {
            // configuration failed --> the call is terminated with an error.
            handleFailure(command, ErrorFactory.componentNotLoadedError("PIMSSettings").asMap(), intercepted)
        }
    }

    /**
     * The input helper returns either a ready map or a map holding only an error, so the error key
     * tells which of the two came back.
     */
    private fun configurePIMSBasicAuth(parameters: Map<String, Any?>?, command: Command, intercepted: (Map<String, Any>) -> Unit) {
        val configPIMSBasicAuthParams: Map<String, Any?> = handleConfigInputBasicAuthentication(parameters)

        if (configPIMSBasicAuthParams["error"] == null) {
            try {
                // Only the first component whose serviceName is basic is considered. If it is not
                // a PIMSBasicAuthentication, the cast gives null and the component-not-loaded
                // failure is reported, even if a later entry would match.
                val pimsBasicAuthComponent = this.components?.firstOrNull { it.serviceName == "basic" } as? PIMSBasicAuthentication
                if (pimsBasicAuthComponent != null) {
                    pimsBasicAuthComponent.configure(configPIMSBasicAuthParams)
                    isSuccessConfigBasicAuth = true
                } else {
                    handleFailure(command, ErrorFactory.componentNotLoadedError("PIMSBasicAuthentication").asMap(), intercepted)
                }
            } catch (error: PIMSError) {
                // configuration failed --> the call is terminated with an error.
                handleFailure(command, error.asMap(), intercepted)
            }
        } else {
            // The cast holds because the helper stores only PIMSError values under the error key.
            handleFailure(command, (configPIMSBasicAuthParams["error"] as PIMSError).asMap(), intercepted)
        }
    }

    /**
     * Example: parameters holding monitoring and mode yield a map with monitoring only; with no
     * monitoring entry, or null parameters, the map holds monitoring mapped to null.
     */
    private fun handleConfigInputSettings(parameters: Map<String, Any?>?): Map<String, Any?> {
        val monitoringParams: MutableMap<String, Any?> = mutableMapOf()

        monitoringParams["monitoring"] = parameters?.get("monitoring") as Any?

        return monitoringParams
    }

    /**
     * Checks run in order: environment, then clientId, clientSecret, loginRedirectURI and
     * webviewsRedirectURI, then the profile brand. The first failure is returned as a single error
     * entry instead of being thrown. Environment and brand must match an enum value ignoring case,
     * and error code 2102 marks an unknown value.
     */
    private fun handleConfigInputBasicAuthentication(parameters: Map<String, Any?>?): Map<String, Any?> {
        var clientIdParam = ""
        var clientSecretParam = ""
        var loginRedirectURIParam = ""
        var webviewsRedirectURIParam = ""
        val configPSABasicAuthParams = mutableMapOf<String, Any?>()

        try {
            // extractValue accepts a null receiver, so null parameters fail as a missing
            // environment.
            parameters.apply {
                val environmentValue = extractValue<String>("environment")
                if (fromRawValue<Environment>(environmentValue) == null) {
                    throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("environment"))
                }

                val credential = extractValue<Map<String, Any?>>("credential")

                credential.apply {
                    clientIdParam = extractValue<String>("clientId")
                    clientSecretParam = extractValue<String>("clientSecret")
                    loginRedirectURIParam = extractValue<String>("loginRedirectURI")
                    webviewsRedirectURIParam = extractValue<String>("webviewsRedirectURI")
                }

                val profile = extractValue<Map<String, Any?>>("profile")

                profile.apply {
                    val brandValue = extractValue<String>("brand")
                    if (fromRawValue<PIMSPSABrand>(brandValue) == null) {
                        throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("brand"))
                    }
                }
            }

            configPSABasicAuthParams["credential"] = mapOf(
                    "clientId" to clientIdParam,
                    "clientSecret" to clientSecretParam,
                    "loginRedirectURI" to loginRedirectURIParam,
                    "webviewsRedirectURI" to webviewsRedirectURIParam
            )
            // Environment and profile were shown present by the checks above, so these non-null
            // casts hold; mode is optional and is copied as null when absent. Environment is
            // passed on as given, not as the enum's value.
            configPSABasicAuthParams["environment"] = parameters?.get("environment") as Any
            configPSABasicAuthParams["mode"] = parameters?.get("mode") as Any?
            configPSABasicAuthParams["profile"] = parameters?.get("profile") as Any
        } catch (paramError: PIMSError) {
            return mapOf("error" to paramError)
        }

        return configPSABasicAuthParams
    }

    /**
     * Same flow as the PSA path, except that the component found under serviceName basic must be a
     * BasicAuthentication.
     */
    private fun configurePIMSFCABasicAuth(parameters: Map<String, Any?>?, command: Command, intercepted: (Map<String, Any>) -> Unit) {
        val configPIMSFCABasicAuthParams: Map<String, Any?> = handleConfigInputFCABasicAuthentication(parameters)

        if (configPIMSFCABasicAuthParams["error"] == null) {
            try {
                val pimsfcaBasicAuthComponent = this.components?.firstOrNull { it.serviceName == "basic" } as? BasicAuthentication
                if (pimsfcaBasicAuthComponent != null) {
                    pimsfcaBasicAuthComponent.configure(configPIMSFCABasicAuthParams)
                    isSuccessConfigFCABasicAuth = true
                } else {
                    handleFailure(command, ErrorFactory.componentNotLoadedError("PIMSFCABasicAuthentication").asMap(), intercepted)
                }
            } catch (error: PIMSError) {
                // configuration failed --> the call is terminated with an error.
                handleFailure(command, error.asMap(), intercepted)
            }
        } else {
            handleFailure(command, (configPIMSFCABasicAuthParams["error"] as PIMSError).asMap(), intercepted)
        }
    }

    /**
     * Unlike the PSA helper, this one reads and passes on no environment or mode. The result holds
     * only a credential with eight required strings and a profile rebuilt from enum values.
     * Validation runs in order: credential and profile presence, brand, the eight credential
     * strings, then market.
     */
    private fun handleConfigInputFCABasicAuthentication(parameters: Map<String, Any?>?): Map<String, Any?> {
        val gigyaApiKeyParam: String
        val gigyaDataCenterParam: String
        val cognitoApiKeyParam: String
        val cognitoFclApiKeyParam: String
        val cognitoSdprApiKeyParam: String
        val mqttNameParam: String
        val mqttUrlParam: String
        val lambdaEndpointParam: String
        val brandParam: PIMSFCABrand
        val marketParam: PIMSFCAMarket
        val configFCABasicAuthParams = mutableMapOf<String, Any?>()

        try {
            // The vals declared above can be assigned inside these lambdas because apply is inline
            // and its contract runs the block exactly once.
            parameters.apply {
                val credential = extractValue<Map<String, Any?>>("credential")
                val profile = extractValue<Map<String, Any?>>("profile")

                val brandValue = profile.extractValue<String>("brand")
                brandParam = fromRawValue<PIMSFCABrand>(brandValue)
                        ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("brand"))

                credential.apply {
                    gigyaApiKeyParam = extractValue<String>("gigyaApiKey")
                    gigyaDataCenterParam = extractValue<String>("gigyaDataCenter")
                    cognitoApiKeyParam = extractValue<String>("cognitoApiKey")
                    cognitoFclApiKeyParam = extractValue<String>("cognitoFclApiKey")
                    cognitoSdprApiKeyParam = extractValue<String>("cognitoSdprApiKey")
                    mqttNameParam = extractValue<String>("mqttName")
                    mqttUrlParam = extractValue<String>("mqttUrl")
                    lambdaEndpointParam = extractValue<String>("lambdaEndpoint")
                }

                configFCABasicAuthParams["credential"] = mapOf(
                        "gigyaApiKey" to gigyaApiKeyParam,
                        "gigyaDataCenter" to gigyaDataCenterParam,
                        "cognitoApiKey" to cognitoApiKeyParam,
                        "cognitoFclApiKey" to cognitoFclApiKeyParam,
                        "cognitoSdprApiKey" to cognitoSdprApiKeyParam,
                        "mqttName" to mqttNameParam,
                        "mqttUrl" to mqttUrlParam,
                        "lambdaEndpoint" to lambdaEndpointParam
                )

                val marketValue = profile.extractValue<String>("market")
                marketParam = fromRawValue<PIMSFCAMarket>(marketValue)
                        ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("market"))

                // Brand and market are stored as the matched entries' value, not the raw input, so
                // a brand sent in different letter case is passed on in the casing of the enum's
                // value.
                configFCABasicAuthParams["profile"] = hashMapOf(
                        "brand" to brandParam.value,
                        "market" to marketParam.value
                )
            }
        } catch (paramError: PIMSError) {
            return mapOf("error" to paramError)
        }

        return configFCABasicAuthParams
    }

    /**
     * Logs the error map as a warning, marks the command failed and reports it; the command's
     * result is left as it was.
     */
    private fun handleFailure(command: Command, map: Map<String, Any?>, intercepted: (Map<String, Any>) -> Unit) {
        PIMSLogger.w(map.toString())
        command.status = CommandStatus.FAILED
        command.error = map
        intercepted(command.toMap() as? Map<String, Any> ?: emptyMap())
    }

    // Reads a required parameter of type T: a missing, empty or blank value is a missing-param error,
    // a value of another type an invalid-param error.
    private inline fun <reified T> Map<String, Any?>?.extractValue(key: String): T {
        // A null or empty map still names the requested key as missing, so the error points at the
        // first field the caller needed.
        if (this == null) {
            throw key.toMissingParamError()
        }
        if (this.isEmpty()) {
            throw key.toMissingParamError()
        }
        if (!this.containsKey(key)) {
            throw key.toMissingParamError()
        }
        // A key present with a null value counts as invalid, since null is not an instance of a
        // non-null T. Example: brand 5 gives an invalid-param error, while a brand of only spaces
        // gives a missing-param error below.
        if (this[key] !is T) {
            throw key.toInvalidParamError()
        }
        val value = this[key]
        if (value is String && value.isBlank()) {
            throw key.toMissingParamError()
        }
        if (this[key] !is T) {
            throw key.toMissingParamError()
        }
        // Because T is reified, the is checks run at runtime. For a generic T such as Map<String,
        // Any?>, only the Map part is checked, so key and value types are not verified.
        return this[key] as T
    }

    // Finds the enum entry whose value matches the raw value, ignoring case.
    private inline fun <reified T> fromRawValue(rawValue: String?): T? where T : Enum<T>, T : EnumValue {
        if (rawValue == null) {
            return null
        }
        return try {
            // A raw value that matches no entry gives null, and each caller in this class turns
            // that into a 2102 invalid-param error. If two entries differ only by case, the first
            // declared one wins.
            enumValues<T>().firstOrNull { it.value.equals(rawValue, ignoreCase = true) }
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
