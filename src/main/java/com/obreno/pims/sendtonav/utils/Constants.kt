/*
 * Collects the string keys, messages and numeric codes shared across the send-to-nav module: map
 * keys for locations and destinations, save-location reasons, status and action keys, and
 * preference keys.
 */
package com.obreno.pims.sendtonav.utils

object Constants {

    const val LATITUDE = "latitude"
    const val LONGITUDE = "longitude"
    const val ADDRESS = "address"
    const val LOCATION = "location"
    const val IS_CONNECTED = "isConnected"
    /**
     * ErrorFactory.needBasicAuth uses this as the code of its authentication error.
     */
    const val AUTHENTICATION_ERROR = 2301
    const val CEA_SERVICE_AVAILABILITY = 503
    const val VIN = "vin"
    const val LOCATIONS = "locations"
    const val MESSAGE_LOCATION_REMOVED = "Some locations have been removed"
    const val KEY_IS_MULTIGUIDANCE_AVAILABLE = "isMultiguidanceAvailable"

    const val DESTINATIONS = "destinations"
    const val NOTIFICATION_MESSAGE = "message"

    const val DATA_KEY_SEPARATOR = "#"

    const val SERVICE_NAME = "sendToNav"
    const val ACTION = "action"
    const val SEND_TO_NAV = "sendtonav"

    //save location reasons
    const val REPLACE = "replace"
    const val PRESERVE = "preserve"
    const val SAVE_LOCATION_REASON = "reason"
    const val STATUS = "status"

    const val EXTENSION_INFORMATION = "extensionInformation"

    // preferences defines
    internal const val PREF_KEY_DESTINATIONS = DESTINATIONS
    internal const val PREF_KEY_MULTI_DESTINATIONS = "multi-destinations"

    internal const val PREF_KEY_DEVICE_CONNECTED = "valid-device"

    internal const val PREF_KEY_ALLOW_SERVICE = "allow-service"
}
