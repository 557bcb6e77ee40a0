/*
 * Builds a checked configuration from a loosely typed parameter map and derives the sign-in
 * endpoints from its environment and brand. create checks the environment first, then the
 * credential fields, then the profile brand, and throws a PIMSError at the first missing, wrongly
 * typed or blank value, so input with several problems reports only the first one. The environment
 * and brand strings are matched against AuthentEnv and AuthentBrand values and then converted to
 * foundation types. The url and endpoint properties are computed again on every read.
 */
package com.obreno.pims.basicauthentication.manager.model

import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.tools.Environment
import com.obreno.pims.basicauthentication.common.enum_.AppAuthEndpoint
import com.obreno.pims.basicauthentication.utils.extensions.toBrandUrl
import com.obreno.pims.basicauthentication.utils.extensions.toFoundationBrand
import com.obreno.pims.basicauthentication.utils.extensions.toFoundationEnv

data class Configuration(
    val environment: Environment,
    val profile: Profile,
    val credential: Credential
) {

    val url: String
        get() = profile.brand.toBrandUrl(environment).url

    /**
     * The AppAuthEndpoint constant is looked up by name as "<environment name>_<brand name>", so
     * names X and Y select constant X_Y; valueOf throws IllegalArgumentException when no constant
     * has that name.
     */
    val tokenEndpointUri: String
        get() = AppAuthEndpoint.valueOf("${environment.name}_${profile.brand.name}").tokenEndpointUri

    /**
     * Uses the same constant lookup as tokenEndpointUri, so both endpoints always come from the
     * same environment and brand pair.
     */
    val authorizationEndpointUri: String
        get() = AppAuthEndpoint.valueOf("${environment.name}_${profile.brand.name}").authorizationEndpointUri

    /**
     * Fixed value, the same for every configuration.
     */
    val scope: String
        get() = "openid profile email"

    companion object {
        /**
         * Any failure is raised as a PIMSError; the first check that fails decides which parameter
         * name the error reports.
         */
        @Throws(PIMSError::class)
        fun create(params: Map<String, Any?>): Configuration {
            // environment: required non-blank string matching an AuthentEnv value
            if (params.isEmpty() || !params.containsKey("environment")) throw "environment".toMissingParamError()
            // A key that is present but holds null or a non-string value fails this cast and is
            // reported as invalid, not missing.
            val environmentValue = params["environment"] as? String ?: throw "environment".toInvalidParamError()
            // A string of only whitespace counts as missing, not invalid.
            if (environmentValue.isBlank()) throw "environment".toMissingParamError()
            val env = try {
                // Matching ignores letter case, so an input that differs from an AuthentEnv value
                // only in case still matches; no match gives null, which becomes error 2102 for
                // environment.
                AuthentEnv.values().firstOrNull { env -> env.value.equals(environmentValue, ignoreCase = true) }
            } catch (e: IllegalArgumentException) {
                null
            } ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("environment"))

            // credential: required map holding the client and redirect values
            if (params.isEmpty() || !params.containsKey("credential")) throw "credential".toMissingParamError()
            // The cast checks only that the value is a Map; each entry read from it is
            // type-checked separately below.
            @Suppress("UNCHECKED_CAST")
            val credentialParams = params["credential"] as? Map<String, Any?>
                ?: throw "credential".toInvalidParamError()

            // Each credential field goes through the same three steps: absent key means missing,
            // non-string means invalid, blank means missing. An empty credential map therefore
            // reports clientId as missing.
            if (credentialParams.isEmpty() || !credentialParams.containsKey("clientId")) {
                throw "clientId".toMissingParamError()
            }
            val clientID = credentialParams["clientId"] as? String ?: throw "clientId".toInvalidParamError()
            if (clientID.isBlank()) throw "clientId".toMissingParamError()

            if (credentialParams.isEmpty() || !credentialParams.containsKey("clientSecret")) {
                throw "clientSecret".toMissingParamError()
            }
            val clientSecret =
                credentialParams["clientSecret"] as? String ?: throw "clientSecret".toInvalidParamError()
            if (clientSecret.isBlank()) throw "clientSecret".toMissingParamError()

            if (credentialParams.isEmpty() || !credentialParams.containsKey("loginRedirectURI")) {
                throw "loginRedirectURI".toMissingParamError()
            }
            val loginRedirectURI = credentialParams["loginRedirectURI"] as? String
                ?: throw "loginRedirectURI".toInvalidParamError()
            if (loginRedirectURI.isBlank()) throw "loginRedirectURI".toMissingParamError()

            if (credentialParams.isEmpty() || !credentialParams.containsKey("webviewsRedirectURI")) {
                throw "webviewsRedirectURI".toMissingParamError()
            }
            val webViewsRedirectURI = credentialParams["webviewsRedirectURI"] as? String
                ?: throw "webviewsRedirectURI".toInvalidParamError()
            if (webViewsRedirectURI.isBlank()) throw "webviewsRedirectURI".toMissingParamError()

            // Arguments are positional and follow the Credential constructor order.
            val credential = Credential(
                clientID,
                clientSecret,
                loginRedirectURI,
                webViewsRedirectURI
            )

            // profile: required map holding the brand
            if (params.isEmpty() || !params.containsKey("profile")) throw "profile".toMissingParamError()
            @Suppress("UNCHECKED_CAST")
            val profileParams = params["profile"] as? Map<String, Any?> ?: throw "profile".toInvalidParamError()

            // Brand is only read after the whole credential is valid, so a bad credential hides a
            // bad brand.
            if (profileParams.isEmpty() || !profileParams.containsKey("brand")) throw "brand".toMissingParamError()
            val brandValue = profileParams["brand"] as? String ?: throw "brand".toInvalidParamError()
            if (brandValue.isBlank()) throw "brand".toMissingParamError()
            val brand = try {
                // Same case-insensitive match as the environment; no match gives error 2102 for
                // brand.
                AuthentBrand.values().firstOrNull { brand -> brand.value.equals(brandValue, ignoreCase = true) }
            } catch (e: IllegalArgumentException) {
                null
            } ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("brand"))

            // The stored environment and brand are the converted foundation values, so the derived
            // properties use their names, not the raw input strings.
            return Configuration(env.toFoundationEnv(), Profile(brand.toFoundationBrand()), credential)
        }
    }
}
