/*
 * Gathers the key strings and one numeric code used across the authentication module: storage and
 * context keys, Gigya and params entries, header names and response fields. Every member is a
 * const val, so Kotlin copies its value into each caller at compile time. Several names share one
 * text, such as four for "regToken" and two each for "x-api-key" and "content-type", so editing
 * one leaves the others unchanged.
 */
package com.obreno.pims.fcabasicauthentication.utils

object Constants {
    const val STORAGE_KEY_PROFILE = "profile"
    const val STORAGE_KEY_PIN_TOKEN = "pinToken"
    const val STORAGE_KEY_COGNITO_TOKEN = "cognitoToken"
    const val KEY_PARAMS = "params"
    /**
     * KEY_REGTOKEN has the same text as GIGYA_PARAM_KEY_REG_TOKEN, PARAMS_KEY_REG_TOKEN and
     * PARAMS_KEY_REGTOKEN, so a lookup with any of them finds the same map entry.
     */
    const val KEY_REGTOKEN  = "regToken"
    const val CONTEXT_KEY_MARKET = "market"
    const val CONTEXT_KEY_SOCIAL_PROVIDER = "social"

    // Gigya
    const val GIGYA_PARAM_KEY_API_KEY = "apiKey"
    /**
     * The only snake-case value among the Gigya keys, so it must be written exactly as shown
     * wherever it is matched.
     */
    const val GIGYA_PARAM_KEY_ID_TOKEN = "id_token"
    const val GIGYA_PARAM_KEY_REG_TOKEN = "regToken"
    const val GIGYA_PARAM_VALUE_FIELD_COUNTRY = "country"
    const val GIGYA_PARAM_VALUE_FIELD_LOCALE = "locale"
    /**
     * A dotted path that names disclaimerCodeGSDP nested under data, unlike the flat names around
     * it; PARAMS_KEY_DISCLAIMER_CODE_GSDP holds only the bare field name.
     */
    const val GIGYA_PARAM_VALUE_FIELD_CODE_GSDP = "data.disclaimerCodeGSDP"
    const val GIGYA_PARAM_KEY_FIELDS = "fields"
    const val GIGYA_PARAM_KEY_PASSWORD = "password"
    const val GIGYA_PARAM_KEY_LOGIN_ID = "loginID"
    const val GIGYA_PARAM_KEY_IS_SOCIAL_LOGIN = "isSocial"
    const val GIGYA_PARAM_KEY_SECRET = "secret"
    const val GIGYA_PARAM_KEY_TARGET_UID = "targetUID"
    const val GIGYA_PARAM_SOCIAL_PROVIDER = "provider"
    const val GIGYA_PARAM_KEY_SESSION_EXPIRATION = "sessionExpiration"

    // Storage
    const val STORAGE_KEY_GIGYA_SECRET_SESSION = "gigyaSecretSession"
    const val STORAGE_KEY_GIGYA_UID = "gigyaUid"

    // Params
    const val PARAMS_KEY_FIRST_NAME = "firstName"
    const val PARAMS_KEY_LAST_NAME = "lastName"
    const val PARAMS_KEY_PASSWORD = "password"
    const val PARAMS_KEY_APPLICATIONS = "applications"
    const val PARAMS_KEY_PREFERENCES = "preferences"
    const val PARAMS_KEY_PARTIES_MARKETING = "thirdPartiesMarketing"
    const val PARAMS_KEY_PARTIES_PROFILING = "thirdPartiesProfiling"
    const val PARAMS_KEY_DISCLAIMER_CODE_GSDP = "disclaimerCodeGSDP"
    const val PARAMS_KEY_ALL_PRIVACY_CONSENT = "allprivacyconsent"
    const val PARAMS_KEY_GMA_GSDP_GREENG = "GMAGSDPGreen"
    const val PARAMS_KEY_PROFILE = "profile"
    const val PARAMS_KEY_DATA = "data"
    const val PARAMS_KEY_COUNTRY = "country"
    const val PARAMS_KEY_EMAIL = "email"
    const val PARAMS_KEY_SESSION_EXPIRATION = "sessionExpiration"
    const val PARAMS_KEY_CREDENTIAL = "credential"
    const val PARAMS_KEY_TYPE = "type"
    const val PARAMS_KEY_TOKEN = "token"
    const val PARAMS_KEY_IS_SOCIAL = "isSocial"
    const val PARAMS_KEY_REG_TOKEN = "regToken"
    const val PARAMS_KEY_CREDENTIAL_GIGYA_API_KEY = "gigyaApiKey"
    const val PARAMS_KEY_CREDENTIAL_GIGYA_DATA_CENTER = "gigyaDataCenter"

    // Param
    const val PARAMS_VALUE_IS_LOGGED = "isLogged"

    // Lambda_Request
    const val AWS_HEADER_KEY_APP_NAME = "x-clientapp-name"
    const val AWS_HEADER_KEY_APP_VERSION = "x-clientapp-version"
    const val AWS_HEADER_KEY_CONTENT_TYPE = "content-type"
    const val AWS_HEADER_KEY_LOCALE = "locale"
    const val AWS_HEADER_KEY_REQUEST_ID = "requestId"
    /**
     * Lower case, while COGNITO_PARAM_KEY_CLIENT_REQUEST_ID is "clientRequestId"; the two match
     * only where names compare case-insensitively, as HTTP headers do.
     */
    const val AWS_HEADER_KEY_CLIENT_REQUEST_ID = "clientrequestid"
    const val AWS_HEADER_KEY_API_KEY  = "x-api-key"
    const val AWS_HEADER_KEY_ORIGINATOR_TYPE  = "x-originator-type"

    // Params keys
    const val PARAMS_KEY_PRIVACY_FLAG = "privacyFlag"
    const val PARAMS_KEY_REGTOKEN = "regToken"
    const val PARAMS_KEY_USER_NAME = "username"
    /**
     * The only Int and the only lower-camel name in the object; FCABAError.pendingRegistration
     * uses it as the top code of its error, so changing it changes the code reported for that
     * case.
     */
    const val accountPendingRegister = 2384
    const val PARAMS_KEY_ACTION = "action"
    const val PARAMS_KEY_MARKETING = "marketing"
    const val PARAMS_KEY_PROFILING = "profiling"
    const val PARAMS_KEY_CONSENT = "consent"
    const val PARAMS_KEY_DISCLAIMER_CODE = "disclaimerCode"
    const val PARAMS_KEY_IS_CONSENT_GRANTED = "isConsentGranted"
    const val PARAMS_KEY_LOCALE = "locale"
    const val PARAMS_KEY_REG_SOURCE = "regSource"
    const val PARAMS_KEY_FINALIZE_REGISTRATION = "finalizeRegistration"
    const val PARAMS_KEY_MQTT_NAME = "mqttName"
    const val PARAMS_KEY_MQTT_URL = "mqttUrl"
    const val PARAMS_KEY_LAMBDA_END_POINT = "lambdaEndpoint"

    // cognito Api
    const val PARAMS_KEY_FCL_API_KEY = "cognitoFclApiKey"
    const val PARAMS_KEY_SDP_API_KEY = "cognitoSdprApiKey"
    const val PARAMS_KEY_COGNITO_API_KEY = "cognitoApiKey"
    const val COGNITO_PARAM_KEY_API_KEY = "x-api-key"
    const val COGNITO_PARAM_KEY_AMZ_TARGET = "x-amz-target"
    /**
     * With COGNITO_PARAM_VALUE_CONTENT_TYPE_JSON as the content type, this x-amz-target value
     * selects the GetCredentialsForIdentity action of the Cognito Identity JSON API, whose body
     * holds IdentityId and a Logins map.
     */
    const val COGNITO_PARAM_VALUE_AMZ_TARGET_GET_CREDENTIALS = "AWSCognitoIdentityService.GetCredentialsForIdentity"
    const val COGNITO_PARAM_VALUE_CONTENT_TYPE_JSON = "application/x-amz-json-1.1"
    const val COGNITO_BODY_KEY_LOGINS = "Logins"
    /**
     * Provider name used as a key inside Logins; Cognito Identity uses it for OpenID tokens it
     * issued itself.
     */
    const val COGNITO_BODY_KEY_LOGINS_IDENTITY = "cognito-identity.amazonaws.com"
    const val COGNITO_BODY_KEY_IDENTITY_ID = "IdentityId"
    const val COGNITO_PARAM_KEY_GIGYA_TOKEN = "gigya_token"
    const val COGNITO_PARAM_KEY_AUD = "aud"
    const val COGNITO_PARAM_KEY_SUD = "sub"
    const val COGNITO_PARAM_KEY_CLIENT_REQUEST_ID = "clientRequestId"
    const val COGNITO_PARAM_VALUE_ORIGINATOR_APPLICATION = "app"
    const val COGNITO_PARAM_KEY_ORIGINATOR_TYPE = "x-originator-type"
    const val COGNITO_PARAM_KEY_CLIENT_APP_VERSION = "x-clientapp-version"
    const val COGNITO_PARAM_KEY_DEVICE_ID = "x-device-id"
    const val COGNITO_PARAM_KEY_OS = "x-os-type"
    const val COGNITO_PARAM_VALUE_OS_ANDROID = "android"
    const val COGNITO_PARAM_KEY_CONTENT_TYPE = "content-type"
    const val COGNITO_PARAM_KEY_CLIENT_APP_NAME = "x-clientapp-name"

    const val ACCESS_KEY_ID = "accessKeyId"
    const val SECRET_KEY_ID  = "secretKey"
    const val IDENTITY_KEY_ID = "identityId"
    /**
     * Plain JSON type, distinct from the x-amz-json-1.1 type that the Cognito Identity JSON API
     * expects alongside x-amz-target.
     */
    const val COGNITO_PARAM_VALUE_TYPE_APPLICATION_JSON = "application/json"

    // Response
    const val RESPONSE_KEY_FIRST_NAME = "firstName"
    const val RESPONSE_KEY_LAST_NAME = "lastName"
    const val RESPONSE_KEY_UID = "uid"
    const val RESPONSE_KEY_COUNTRY = "country"
    const val RESPONSE_KEY_LOCALE = "locale"
    const val RESPONSE_KEY_EMAIL = "email"
    const val RESPONSE_KEY_PHONES = "phones"
}
