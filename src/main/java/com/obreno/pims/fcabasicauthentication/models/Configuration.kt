/*
 * Turns a loosely typed parameter map into a validated Configuration of environment, profile and
 * credential, and converts a Credential into an FCACredential. create reads the nested
 * "credential" and "profile" maps first, then the environment, then brand and market from the
 * profile, then eight string keys from the credential. It throws a PIMSError at the first check
 * that fails. An absent key, empty nested map or blank string gives a missing-parameter error,
 * while a value of the wrong type gives an invalid-parameter error. Brand and market strings are
 * matched to enum constants by name, ignoring case.
 */
package com.obreno.pims.fcabasicauthentication.models

import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.tools.Brand
import com.obreno.mmx.foundation.tools.Environment
import com.obreno.mmx.foundation.tools.Market
import com.obreno.mmx.foundation.userSession.model.FCACredential
import com.obreno.pims.fcabasicauthentication.extensions.hasEnvironment

/**
 * Result of create; as a data class, configurations with equal parts compare equal, and copy can
 * replace one part.
 */
data class Configuration(
 val environment: Environment,
 val profile: Profile,
 val credential: Credential
) {
 companion object {
  @Throws(PIMSError::class)
  fun create(parameters: Map<String, Any?>): Configuration {
   /** CREDENTIALS CONFIGURATION **/
   if (parameters.isEmpty()) { throw "credential".toMissingParamError() }
   if (!parameters.containsKey("credential")) { throw "credential".toMissingParamError() }
   // Any non-map value, including an explicit null stored under the key, is reported as invalid
   // rather than missing.
   if (parameters["credential"] !is Map<*, *>) { throw "credential".toInvalidParamError() }
   if (parameters["credential"] is String && (parameters["credential"] as String).isBlank()) { throw "credential".toMissingParamError() }
   if (parameters["credential"] !is Map<*, *>) { throw "credential".toMissingParamError() }
   // Unchecked cast: only the Map type was tested, not its key or value types, so each value is
   // type-checked on its own below.
   @Suppress("UNCHECKED_CAST")
   val credential = parameters["credential"] as Map<String, Any>


   /** PROFILE CONFIGURATION **/
   if (parameters.isEmpty()) { throw "profile".toMissingParamError() }
   if (!parameters.containsKey("profile")) { throw "profile".toMissingParamError() }
   if (parameters["profile"] !is Map<*, *>) { throw "profile".toInvalidParamError() }
   if (parameters["profile"] is String && (parameters["profile"] as String).isBlank()) { throw "profile".toMissingParamError() }
   if (parameters["profile"] !is Map<*, *>) { throw "profile".toMissingParamError() }
   @Suppress("UNCHECKED_CAST")
   val profile = parameters["profile"] as Map<String, Any>


   /** ENVIRONMENT CONFIGURATIONS **/
   val environment = parameters.hasEnvironment("environment")

   /** PROFILE CONFIGURATION **/
   if (profile.isEmpty()) { throw "brand".toMissingParamError() }
   if (!profile.containsKey("brand")) { throw "brand".toMissingParamError() }
   if (profile["brand"] !is String) { throw "brand".toInvalidParamError() }
   if (profile["brand"] is String && (profile["brand"] as String).isBlank()) { throw "brand".toMissingParamError() }
   if (profile["brand"] !is String) { throw "brand".toMissingParamError() }

   val brandData = (profile["brand"] as String)
   // Case-insensitive lookup of the brand by enum name
   val brand=try {
    brandData?.let {
     Brand.values().firstOrNull { brand ->
      brand.name.equals(
       it,
       ignoreCase = true
      )
     }
    }
   } catch (e: IllegalArgumentException) {
    null
   } ?: throw PIMSErrorFactory.create(
    2102,
    ErrorMessage.invalidParams("brand")
   )


   /** PROFILE CONFIGURATION **/
   if (profile.isEmpty()) { throw "market".toMissingParamError() }
   if (!profile.containsKey("market")) { throw "market".toMissingParamError() }
   if (profile["market"] !is String) { throw "market".toInvalidParamError() }
   if (profile["market"] is String && (profile["market"] as String).isBlank()) { throw "market".toMissingParamError() }
   if (profile["market"] !is String) { throw "market".toMissingParamError() }

   val marketData = (profile["market"] as String)
   // Case-insensitive lookup of the market by enum name
   val market=try {
    marketData?.let {
     Market.values().firstOrNull { market ->
      market.name.equals(
       it,
       ignoreCase = true
      )
     }
    }
   } catch (e: IllegalArgumentException) {
    null
   } ?: throw PIMSErrorFactory.create(
    2102,
    ErrorMessage.invalidParams("market")
   )

   /** CREDENTIAL CONFIGURATION **/
   if (credential.isEmpty()) { throw "gigyaApiKey".toMissingParamError() }
   if (!credential.containsKey("gigyaApiKey")) { throw "gigyaApiKey".toMissingParamError() }
   if (credential["gigyaApiKey"] !is String) { throw "gigyaApiKey".toInvalidParamError() }
   if (credential["gigyaApiKey"] is String && (credential["gigyaApiKey"] as String).isBlank()) { throw "gigyaApiKey".toMissingParamError() }
   if (credential["gigyaApiKey"] !is String) { throw "gigyaApiKey".toMissingParamError() }

   // The checks above guarantee a non-blank String, so this cast cannot fail.
   val gigyaApiKey = credential["gigyaApiKey"] as String

   /** CREDENTIAL CONFIGURATION **/
   if (credential.isEmpty()) { throw "gigyaDataCenter".toMissingParamError() }
   if (!credential.containsKey("gigyaDataCenter")) { throw "gigyaDataCenter".toMissingParamError() }
   if (credential["gigyaDataCenter"] !is String) { throw "gigyaDataCenter".toInvalidParamError() }
   if (credential["gigyaDataCenter"] is String && (credential["gigyaDataCenter"] as String).isBlank()) { throw "gigyaDataCenter".toMissingParamError() }
   if (credential["gigyaDataCenter"] !is String) { throw "gigyaDataCenter".toMissingParamError() }

   val gigyaDataCenter = credential["gigyaDataCenter"] as String

   /** CREDENTIAL CONFIGURATION **/
   if (credential.isEmpty()) { throw "cognitoApiKey".toMissingParamError() }
   if (!credential.containsKey("cognitoApiKey")) { throw "cognitoApiKey".toMissingParamError() }
   if (credential["cognitoApiKey"] !is String) { throw "cognitoApiKey".toInvalidParamError() }
   if (credential["cognitoApiKey"] is String && (credential["cognitoApiKey"] as String).isBlank()) { throw "cognitoApiKey".toMissingParamError() }
   if (credential["cognitoApiKey"] !is String) { throw "cognitoApiKey".toMissingParamError() }

   val cognitoApiKey = credential["cognitoApiKey"] as String


   /** CREDENTIAL CONFIGURATION **/
   if (credential.isEmpty()) { throw "cognitoFclApiKey".toMissingParamError() }
   if (!credential.containsKey("cognitoFclApiKey")) { throw "cognitoFclApiKey".toMissingParamError() }
   if (credential["cognitoFclApiKey"] !is String) { throw "cognitoFclApiKey".toInvalidParamError() }
   if (credential["cognitoFclApiKey"] is String && (credential["cognitoFclApiKey"] as String).isBlank()) { throw "cognitoFclApiKey".toMissingParamError() }
   if (credential["cognitoFclApiKey"] !is String) { throw "cognitoFclApiKey".toMissingParamError() }

   val cognitoFclApiKey = credential["cognitoFclApiKey"] as String

   /** CREDENTIAL CONFIGURATION **/
   if (credential.isEmpty()) { throw "cognitoSdprApiKey".toMissingParamError() }
   if (!credential.containsKey("cognitoSdprApiKey")) { throw "cognitoSdprApiKey".toMissingParamError() }
   if (credential["cognitoSdprApiKey"] !is String) { throw "cognitoSdprApiKey".toInvalidParamError() }
   if (credential["cognitoSdprApiKey"] is String && (credential["cognitoSdprApiKey"] as String).isBlank()) { throw "cognitoSdprApiKey".toMissingParamError() }
   if (credential["cognitoSdprApiKey"] !is String) { throw "cognitoSdprApiKey".toMissingParamError() }

   val cognitoSdprApiKey = credential["cognitoSdprApiKey"] as String

   /** CREDENTIAL CONFIGURATION **/
   if (credential.isEmpty()) { throw "mqttName".toMissingParamError() }
   if (!credential.containsKey("mqttName")) { throw "mqttName".toMissingParamError() }
   if (credential["mqttName"] !is String) { throw "mqttName".toInvalidParamError() }
   if (credential["mqttName"] is String && (credential["mqttName"] as String).isBlank()) { throw "mqttName".toMissingParamError() }
   if (credential["mqttName"] !is String) { throw "mqttName".toMissingParamError() }

   val mqttName = credential["mqttName"] as String


   /** CREDENTIAL CONFIGURATION **/
   if (credential.isEmpty()) { throw "mqttUrl".toMissingParamError() }
   if (!credential.containsKey("mqttUrl")) { throw "mqttUrl".toMissingParamError() }
   if (credential["mqttUrl"] !is String) { throw "mqttUrl".toInvalidParamError() }
   if (credential["mqttUrl"] is String && (credential["mqttUrl"] as String).isBlank()) { throw "mqttUrl".toMissingParamError() }
   if (credential["mqttUrl"] !is String) { throw "mqttUrl".toMissingParamError() }

   val mqttUrl = credential["mqttUrl"] as String

   /** CREDENTIAL CONFIGURATION **/
   if (credential.isEmpty()) { throw "lambdaEndpoint".toMissingParamError() }
   if (!credential.containsKey("lambdaEndpoint")) { throw "lambdaEndpoint".toMissingParamError() }
   if (credential["lambdaEndpoint"] !is String) { throw "lambdaEndpoint".toInvalidParamError() }
   if (credential["lambdaEndpoint"] is String && (credential["lambdaEndpoint"] as String).isBlank()) { throw "lambdaEndpoint".toMissingParamError() }
   if (credential["lambdaEndpoint"] !is String) { throw "lambdaEndpoint".toMissingParamError() }

   val lambdaEndpoint = credential["lambdaEndpoint"] as String


   // Credential arguments are positional, so their order must match Credential's constructor.
   // Swapping two strings still compiles but assigns values to the wrong fields.
   return Configuration(environment,
    Profile(
     brand,
     market
    ),
    Credential(
     gigyaApiKey,
     gigyaDataCenter,
     cognitoApiKey,
     cognitoFclApiKey,
     cognitoSdprApiKey,
     mqttName,
     mqttUrl,
     lambdaEndpoint
    )
   )
  }
 }
}

/**
 * Copies the eight credential strings positionally into FCACredential, so this argument order must
 * match FCACredential's constructor.
 */
fun Credential.asFCACredential() = FCACredential(
 this.gigyaApiKey,
 this.gigyaDataCenter,
 this.cognitoApiKey,
 this.fclApiKey,
 this.sdpApiKey,
 this.mqttName,
 this.mqttUrl,
 this.lambdaEndpoint
)
