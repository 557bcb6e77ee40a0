/*
 * Collects the string key names used by the basic-authentication module in one object, so each key
 * has a single spelling. Every entry is a const val, so its value is inlined into callers at
 * compile time, and callers must be rebuilt after a change.
 */
package com.obreno.pims.basicauthentication.utils

object BasicAuthConstants {

    const val TOKEN_END_POINT_URI = "tokenEndpointUri"

    const val LOGIN_REDIRECT_URI = "loginRedirectURI"

    const val WEB_VIEWS_REDIRECT_URI = "webviewsRedirectURI"

    const val AUTHORIZATION_ENDPOINTURI = "authorizationEndpointUri"

    /**
     * CLIENT_ID and CONFIGURATION share names and values with internal constants in the extensions
     * package, so code importing both must qualify which one it means.
     */
    const val CLIENT_ID = "clientId"

    const val CLIENT_SECRET = "clientSecret"

    const val DISCOVERYURI = "discoveryUri"

    const val SCOPE = "scope"

    const val PROFILE = "profile"

    const val CODE = "code"

    const val TOKEN = "token"

    const val KEY_ERROR = "error"

    const val CVS = "cvs"

    const val ENVIRONMENT = "environment"

    const val CONTEXT = "context"

    const val ACTION = "action"

    const val API = "api"

    const val BRAND = "brand"

    const val TYPE = "type"

    const val LOGIN = "login"

    const val CREDENTIAL = "credential"

    const val USERNAME = "username"

    const val AUTH_STATE = "authState"

    const val CUSTOMER_ID = "customerId"

    const val CUSTOMER_AT = "customerAt"

    const val LOCALE = "locale"

    const val COUNTRY = "country"

    const val LOCAL = "local"

    const val RESULT = "result"

    const val STATUS = "status"

    const val LABEL = "label"

    const val CONFIGURATION = "configuration"

    const val CREATE_ACCOUNT = "createAccount"
}
