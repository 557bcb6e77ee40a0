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

data class Configuration(
 val environment: Environment,
 val profile: Profile,
 val credential: Credential
) {
 companion object {
  @Throws(PIMSError::class)
  fun create(parameters: Map<String, Any>): Configuration {
   /** CREDENTIALS CONFIGURATION **/
   if (parameters.isEmpty()) { throw toMissingParamError("credential") }
   // An absent key raises a missing-param error, while a present value that is not a map raises an
   // invalid-param error instead.
   if (!parameters.containsKey("credential")) { throw toMissingParamError("credential") }
   if (parameters["credential"] !is Map<*, *>) { throw toInvalidParamError("credential") }
   if (parameters["credential"] is String && (parameters["credential"] as String).isBlank()) { throw toMissingParamError("credential") }
   if (parameters["credential"] !is Map<*, *>) { throw toMissingParamError("credential") }
   // The cast checks only that the value is a map. Each entry is type-checked below as it is read,
   // and keys not read here are ignored.
   @Suppress("UNCHECKED_CAST")
   val credential = parameters["credential"] as Map<String, Any>


   /** PROFILE CONFIGURATION **/
   if (parameters.isEmpty()) { throw toMissingParamError("profile") }
   if (!parameters.containsKey("profile")) { throw toMissingParamError("profile") }
   if (parameters["profile"] !is Map<*, *>) { throw toInvalidParamError("profile") }
   if (parameters["profile"] is String && (parameters["profile"] as String).isBlank()) { throw toMissingParamError("profile") }
   if (parameters["profile"] !is Map<*, *>) { throw toMissingParamError("profile") }
   @Suppress("UNCHECKED_CAST")
   val profile = parameters["profile"] as Map<String, Any>


   /** ENVIRONMENT CONFIGURATIONS **/
   val environment = parameters.hasEnvironment("environment")

   /** PROFILE CONFIGURATION **/
   if (profile.isEmpty()) { throw toMissingParamError("brand") }
   if (!profile.containsKey("brand")) { throw toMissingParamError("brand") }
   // A non-String brand is invalid, while an empty or whitespace-only string counts as missing.
   if (profile["brand"] !is String) { throw toInvalidParamError("brand") }
   if (profile["brand"] is String && (profile["brand"] as String).isBlank()) { throw toMissingParamError("brand") }
   if (profile["brand"] !is String) { throw toMissingParamError("brand") }

   val brandData = (profile["brand"] as String)
   // Case-insensitive lookup of the brand by enum name
   val brand=try {
    brandData?.let {
     // Matches an enum name ignoring case. A name matching no value yields null and error 2102 for
     // "brand".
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
   if (profile.isEmpty()) { throw toMissingParamError("market") }
   if (!profile.containsKey("market")) { throw toMissingParamError("market") }
   if (profile["market"] !is String) { throw toInvalidParamError("market") }
   if (profile["market"] is String && (profile["market"] as String).isBlank()) { throw toMissingParamError("market") }
   if (profile["market"] !is String) { throw toMissingParamError("market") }

   val marketData = (profile["market"] as String)
   // Case-insensitive lookup of the market by enum name
   val market=try {
    marketData?.let {
     // Same lookup for the market, where an unmatched name gives error 2102 for "market".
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
   if (credential.isEmpty()) { throw toMissingParamError("gigyaApiKey") }
   if (!credential.containsKey("gigyaApiKey")) { throw toMissingParamError("gigyaApiKey") }
   // Every credential entry must be a non-blank String, so a number here is invalid and "  " is
   // missing.
   if (credential["gigyaApiKey"] !is String) { throw toInvalidParamError("gigyaApiKey") }
   if (credential["gigyaApiKey"] is String && (credential["gigyaApiKey"] as String).isBlank()) { throw toMissingParamError("gigyaApiKey") }
   if (credential["gigyaApiKey"] !is String) { throw toMissingParamError("gigyaApiKey") }

   val gigyaApiKey = credential["gigyaApiKey"] as String

   /** CREDENTIAL CONFIGURATION **/
   if (credential.isEmpty()) { throw toMissingParamError("gigyaDataCenter") }
   if (!credential.containsKey("gigyaDataCenter")) { throw toMissingParamError("gigyaDataCenter") }
   if (credential["gigyaDataCenter"] !is String) { throw toInvalidParamError("gigyaDataCenter") }
   if (credential["gigyaDataCenter"] is String && (credential["gigyaDataCenter"] as String).isBlank()) { throw toMissingParamError("gigyaDataCenter") }
   if (credential["gigyaDataCenter"] !is String) { throw toMissingParamError("gigyaDataCenter") }

   val gigyaDataCenter = credential["gigyaDataCenter"] as String

   /** CREDENTIAL CONFIGURATION **/
   if (credential.isEmpty()) { throw toMissingParamError("cognitoApiKey") }
   if (!credential.containsKey("cognitoApiKey")) { throw toMissingParamError("cognitoApiKey") }
   if (credential["cognitoApiKey"] !is String) { throw toInvalidParamError("cognitoApiKey") }
   if (credential["cognitoApiKey"] is String && (credential["cognitoApiKey"] as String).isBlank()) { throw toMissingParamError("cognitoApiKey") }
   if (credential["cognitoApiKey"] !is String) { throw toMissingParamError("cognitoApiKey") }

   val cognitoApiKey = credential["cognitoApiKey"] as String


   /** CREDENTIAL CONFIGURATION **/
   if (credential.isEmpty()) { throw toMissingParamError("cognitoFclApiKey") }
   if (!credential.containsKey("cognitoFclApiKey")) { throw toMissingParamError("cognitoFclApiKey") }
   if (credential["cognitoFclApiKey"] !is String) { throw toInvalidParamError("cognitoFclApiKey") }
   if (credential["cognitoFclApiKey"] is String && (credential["cognitoFclApiKey"] as String).isBlank()) { throw toMissingParamError("cognitoFclApiKey") }
   if (credential["cognitoFclApiKey"] !is String) { throw toMissingParamError("cognitoFclApiKey") }

   val cognitoFclApiKey = credential["cognitoFclApiKey"] as String

   /** CREDENTIAL CONFIGURATION **/
   if (credential.isEmpty()) { throw toMissingParamError("cognitoSdprApiKey") }
   if (!credential.containsKey("cognitoSdprApiKey")) { throw toMissingParamError("cognitoSdprApiKey") }
   if (credential["cognitoSdprApiKey"] !is String) { throw toInvalidParamError("cognitoSdprApiKey") }
   if (credential["cognitoSdprApiKey"] is String && (credential["cognitoSdprApiKey"] as String).isBlank()) { throw toMissingParamError("cognitoSdprApiKey") }
   if (credential["cognitoSdprApiKey"] !is String) { throw toMissingParamError("cognitoSdprApiKey") }

   val cognitoSdprApiKey = credential["cognitoSdprApiKey"] as String

   /** CREDENTIAL CONFIGURATION **/
   if (credential.isEmpty()) { throw toMissingParamError("mqttName") }
   if (!credential.containsKey("mqttName")) { throw toMissingParamError("mqttName") }
   if (credential["mqttName"] !is String) { throw toInvalidParamError("mqttName") }
   if (credential["mqttName"] is String && (credential["mqttName"] as String).isBlank()) { throw toMissingParamError("mqttName") }
   if (credential["mqttName"] !is String) { throw toMissingParamError("mqttName") }

   val mqttName = credential["mqttName"] as String


   /** CREDENTIAL CONFIGURATION **/
   if (credential.isEmpty()) { throw toMissingParamError("mqttUrl") }
   if (!credential.containsKey("mqttUrl")) { throw toMissingParamError("mqttUrl") }
   if (credential["mqttUrl"] !is String) { throw toInvalidParamError("mqttUrl") }
   if (credential["mqttUrl"] is String && (credential["mqttUrl"] as String).isBlank()) { throw toMissingParamError("mqttUrl") }
   if (credential["mqttUrl"] !is String) { throw toMissingParamError("mqttUrl") }

   val mqttUrl = credential["mqttUrl"] as String

   /** CREDENTIAL CONFIGURATION **/
   if (credential.isEmpty()) { throw toMissingParamError("lambdaEndpoint") }
   if (!credential.containsKey("lambdaEndpoint")) { throw toMissingParamError("lambdaEndpoint") }
   if (credential["lambdaEndpoint"] !is String) { throw toInvalidParamError("lambdaEndpoint") }
   if (credential["lambdaEndpoint"] is String && (credential["lambdaEndpoint"] as String).isBlank()) { throw toMissingParamError("lambdaEndpoint") }
   if (credential["lambdaEndpoint"] !is String) { throw toMissingParamError("lambdaEndpoint") }

   val lambdaEndpoint = credential["lambdaEndpoint"] as String


   // All credential fields are Strings passed by position, so swapping two arguments still
   // compiles but stores keys in the wrong fields.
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
 * Also positional, so keep this order aligned with the FCACredential parameters, since the
 * compiler cannot catch swapped Strings.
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
