/*
 * Holds shared string keys, API names, component names and configuration file names, plus two
 * prebuilt PIMSError values and one Gson instance. The const strings are compile-time constants.
 * The errors and the Gson object are created once, when the object is first accessed, and are
 * shared afterwards.
 */
package com.obreno.pims.core.v2.tools

import com.google.gson.Gson
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory

object PimsCoreConstants {

    /**
     * Codes 2001 and 2004 are defined here, while the other 20xx codes are in ErrorFactory, so a
     * new code has to be checked against both objects to stay unique.
     */
    val invalidConfigFileError: PIMSError = PIMSErrorFactory.create(2004, "Configuration file invalid")

    val facadeNotInitialized: PIMSError = PIMSErrorFactory.create(2001, "Facade not initialized")

    const val CODE = "code"

    const val ERROR = "error"
    const val PSA_FILE_NAME = "pimssdkconfiguration.json"
    const val FCA_FILE_NAME = "pimsfcasdkconfiguration.json"
    /**
     * A relative path, so it resolves against the working directory of the test run; AssetsUtils
     * reads it instead of the asset path whenever it detects JUnit.
     */
    const val FILE_NAME_TEST = "./src/test/assets/pimssdkconfiguration.json"

    /**
     * Dotted API names; successCommand and failureCommand wrap such an api string in a
     * CommandName.
     */
    const val API_SDK_VERSION = "pims.sdk.version"
    const val API_SDK_LOG = "pims.sdk.log"
    const val API_SDK_LOGS = "pims.sdk.logs"
    const val API_VEHICLE_SERVICES = "pims.vehicle.services"
    const val API_SDK_CONFIGURATION = "pims.sdk.configuration"
    const val API_SDK_DEVICE = "pims.sdk.device"

    const val STATUS = "status"
    const val RESULT = "result"

    const val MQTT_NAME = "mqttName"
    const val MQTT_URL = "mqttUrl"
    const val ACTION_TYPE = "actionType"
    const val TRANSACTION_ID = "transactionId"

    const val WEB_VIEWS_REDIRECT_URI = "webviewsRedirectURI"
    const val LOGIN_REDIRECT_URI = "loginRedirectURI"
    const val BRAND = "brand"
    const val TRIP_N_DRIVE = "tripndrive"
    const val SEND_TO_NAV = "sendtonav"
    const val LOG_PATH = "logPath"
    const val LOGS_PATHS = "logPaths"

    const val SERVICES = "services"
    const val MONITORING = "monitoring"

    /**
     * Component names in PIMS-prefixed form, distinct from the lowercase keys such as brand,
     * tripndrive and sendtonav above.
     */
    const val PIMS_VEHICLE_INFORMATION = "PIMSVehicleInformation"
    const val PIMS_MONITORING = "PIMSMonitoring"
    const val PIMS_CARKEY = "PIMSCarkey"
    const val PIMS_DIGITAL_KEY = "PIMSDigitalKey"
    const val PIMS_TOKEN_MANAGER = "PIMSTokenManager"
    const val PIMS_LONG_RANGE_REMOTE = "PIMSLongRangeRemote"
    const val PIMS_O2X = "PIMSO2X"
    const val PIMS_USER_INFORMATION = "PIMSUserInformation"
    const val PIMS_VEHICLE_MEDIA = "PIMSVehicleMedia"
    const val PIMS_PUSH_NOTIFICATION = "PIMSPushNotification"
    const val PIMS_TRIP_N_DRIVE = "PIMSTripNDrive"
    const val PIMS_SETTINGS = "PIMSSettings"
    /**
     * Same value as PIMS_SETTINGS, so a comparison against either constant matches the same
     * string.
     */
    const val SERVICE_NAME_SETTINGS = "PIMSSettings"
    const val PIMS_SEND_TO_NAV = "PIMSSendToNav"
    const val PIMS_BT_CONNECTIVITY = "PIMSBTConnectivity"
    const val PIMS_Eligibilities = "PIMSEligibilities"
    const val PIMS_BASIC_AUTH = "PIMSBasicAuthentication"
    const val PIMS_FCA_BasicAuthentication = "PIMSFCABasicAuthentication"
    const val PIMS_STRONG_AUTH = "PIMSStrongAuthentication"
    const val PIMS_FCA_StrongAuthentication = "PIMSFCAStrongAuthentication"
    const val PIMS_FCA_Vehicle_Information = "PIMSFCAVehicleInformation"
    const val PIMS_FCA_TripNDrive = "PIMSFCATripNDrive"
    const val PIMS_CARDS = "PIMSCards"
    const val PIMS_FCA_LongRangeRemote = "PIMSFCALongRangeRemote"
    const val PIMS_UVS = "PIMSUserVehicleSteps"

    const val O2X = "o2x"

    // basic authentication
    const val SERVICE_NAME_BASIC_AUTH = "basic"
    const val CREDENTIAL = "credential"
    const val MODE = "mode"
    const val PROFILE = "profile"
    const val MARKET = "market"
    const val MAC_ID = "macID"

    const val AUTHENTICATION = "authentication"

    /**
     * Device description keys; DeviceConfig supplies values of the same kinds (OS, OS version,
     * model, brand).
     */
    const val OS = "OS"
    const val OS_VERSION = "OSVersion"
    const val PHONE_MODEL = "PhoneModel"
    const val PHONE_BRAND = "PhoneBrand"

    // API Configuration
    const val GIGYA_API_KEY = "gigyaApiKey"
    const val COGNITO_API_KEY = "cognitoApiKey"
    const val COGNITO_FCL_API_KEY = "cognitoFclApiKey"
    const val COGNITO_SDDP_API_KEY = "cognitoSdprApiKey"
    const val LAMBDA_END_POINT = "lambdaEndpoint"
    const val GIGYA_DATA_CENTER = "gigyaDataCenter"
    const val IN_WEBO_URL = "inWeboURL"
    const val CLIENT_ID = "clientId"
    const val CLIENT_SECRET = "clientSecret"
    const val ENVIRONMENT = "environment"
    const val VERSION_CORE = "versionCore"
    const val VERSION_FACADE = "versionFacade"
    const val PARAMETERS = "parameters"

    /**
     * A single shared Gson with default settings, unlike the null-serializing, pretty-printing
     * instance AssetsUtils builds for each load.
     */
    val gson = Gson()

}
