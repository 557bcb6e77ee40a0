/*
 * Shared string constants: preference file names, parameter and header keys, auth values,
 * validation regexes, environment base URLs and the device OS name. CommandName, DataFormatter and
 * DataValidation read several of them.
 */
package com.obreno.mmx.foundation.tools

/**
 * @exclude.
 * Internal Constants.
 */
object Constants {
    const val COMPONENT_NAME = "Foundation"

    /**
     * Application's preferences filename
     */
    const val APPLICATION_PREF_NAME = "APPLICATION_PIMS_FOUNDATION_PREF"

    /**
     * Secure preferences filename
     */
    const val SECURE_PREF_NAME = "SECURE_PIMS_FOUNDATION_PREF"

    const val PARAMS_KEY_CODE = "code"
    const val PARAMS_KEY_SUB_CODE = "subCode"
    const val PARAMS_KEY_ERROR = "error"
    const val PARAMS_KEY_LABEL = "label"

    /**
     * Default pattern for DataFormatter.toDate; the Z is a quoted literal rather than a zone
     * field, so the zone comes from the GMT timezone toDate sets, not from the text.
     */
    const val DATE_FORMAT_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"

    /**
     * The trailing space lets a token be appended directly to form the header value.
     */
    const val BEARER = "Bearer "

    //service constants
    const val AUTHORIZATION = "Authorization"
    /**
     * Framework prefix that CommandName's two-argument constructor puts before service and method.
     */
    const val PIMS = "pims"

    const val CLIENT_ID = "client_id"
    const val CLIENT_SECRET = "client_secret"
    const val CONTENT_TYPE_VALUE = "application/json"
    const val CLIENT_B2C_CITROEN = "clientsB2CCitroen"
    const val CLIENT_B2C_PEUGEOT = "clientsB2CPeugeot"
    const val CLIENT_B2C_OPEL = "clientsB2COpel"
    const val CLIENT_B2C_VAUXHALL = "clientsB2CVauxhall"
    const val CLIENT_B2C_DS = "clientsB2CDS"
    const val USER_SESSION_KEY = "user_session"
    const val CAR_DATA_KEY = "cardata"
    const val TOKEN_TYPE = "TOKEN_TYPE"
    const val APIS = "apis"
    const val UIN_KEY = "uin"

    //AWS request headers
    const val APP_NAME_VALUE = "app"
    const val REALM = "x-introspect-realm"
    const val UNAUTHORIZED = "Unauthorized"

    // api standard headers
    const val HEADER_RETRY_COUNT = "xInternalRetryCount"

    // api extra headers
    const val EXTRA_HEADER_OS_NAME = "pims-os-name"
    const val EXTRA_HEADER_OS_VERSION = "pims-os-version"
    const val EXTRA_HEADER_DEVICE_MANUFACTURER = "pims-device-manufacturer"
    const val EXTRA_HEADER_DEVICE_MODEL = "pims-device-model"

    // okhttp aws header key
    const val OKHTTP_AWS_HEADER_KEY_SERVICE_NAME = "execute-api"
    const val OKHTTP_AWS_HEADER_KEY_HOST = "host"
    const val OKHTTP_AWS_HEADER_KEY_REQUEST_ID = "requestId"
    const val OKHTTP_AWS_HEADER_KEY_OS_TYPE = "x-os-type"
    const val OKHTTP_AWS_HEADER_KEY_DATE = "x-amz-date"
    const val OKHTTP_AWS_HEADER_KEY_API_KEY = "x-api-key"
    const val OKHTTP_AWS_HEADER_KEY_SECURITY_TOKEN = "x-amz-security-token"
    const val OKHTTP_AWS_HEADER_KEY_ORIGINATOR_TYPE = "x-originator-type"
    const val OKHTTP_AWS_HEADER_KEY_CLIENT_APP_NAME = "x-clientapp-name"
    const val OKHTTP_AWS_HEADER_KEY_CLIENT_APP_VERSION = "x-clientapp-version"
    const val OKHTTP_AWS_HEADER_KEY_CLIENT_REQUEST_ID = "clientrequestid"
    const val OKHTTP_AWS_HEADER_KEY_CONTENT_TYPE = "Content-Type"
    const val EXPIRED_AWS_TOKEN_MESSAGE = "security token included in the request is expired"

    //regex patterns
    const val VIN_REGEX_PATTERN = "^[A-HJ-NPR-Z0-9]{17}$"
    /**
     * Two runs of letters or digits joined by a dot, with no anchors, so find passes any string
     * that contains such a pair.
     */
    const val COMMAND_NAME_REGEX_PATTERN = "([A-Za-z0-9]+)\\.([A-Za-z0-9]+)"
    /**
     * A local part of 1 to 256 allowed characters, an @, a first label of 1 to 65 characters, then
     * one or more dot-led labels of 1 to 26 characters each.
     */
    const val EMAIL_REGEX_PATTERN = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
            "(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
    /**
     * Name CommandName stores when its single-string input fails validation.
     */
    const val UNKNOWN = "unknown"

    //Envs
    const val PREPROD_URL = "https://api-preprod.vendor.example/"
    const val PROD_URL = "https://api.vendor.example/"

    //Devices
    const val OS_NAME_VALUE = "Android"
}
