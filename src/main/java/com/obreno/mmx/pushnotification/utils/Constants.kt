/*
 * Holds the push notification module's fixed preference keys, payload field names, labels, limits
 * and formats, most as compile-time constants, plus three CommandName values.
 */
package com.obreno.mmx.pushnotification.utils

import com.obreno.mmx.foundation.tools.CommandName

/**
 * The class for the constant values used in the module.
 */
object Constants {
    /**
     * Preference key: A value that used to store to preference and read from it.
     */
    const val PREF_KEY_PUSH_TOKEN = "prefNotificationPushToken"

    /**
     * The number of items used for the paging.
     */
    const val PAGE_SIZE = "60"
    const val MONITOR = "Monitor"
    const val USER_VEHICLE_INFORMATION = "Push_Notification_user_vehicles"
    const val ALL_USER_VEHICLE_INFORMATION = "Push_Notification_all_user_vehicles"
    const val RECEIVED_PUSH = "received_push"
    const val LONG_RANGE_REMOTE = "long_range_remote"
    const val EVENT_DISABLED = "disabled"
    const val EVENT_ENABLED = "enabled"
    const val KEY_ACTION = "action"
    const val KEY_TOKEN = "token"
    const val KEY_VIN = "vin"
    const val SENDER_ID = "sender_id"
    const val SERVICE_ID = "service_id"
    const val MPH_MESSAGE = "mph_message"
    const val MPH = "MPH"
    const val DATA = "data"
    const val VINS = "vins"
    /**
     * Unlike PAGE_SIZE, which is the String "60", this limit is stored as an Int.
     */
    const val VEHICLE_ID_VALIDITY_HOUR = 24
    const val INDEX_RANGE = "0-"
    const val EVENTS_INFORMATION_RESULT = "events"
    const val NO_DATA_ERROR_CODE = 404
    /**
     * The locale tag is fixed here rather than read from the device.
     */
    const val LOCALE = "fr-FR"
    const val LOG_REASON_SUCCESS = "OK"
    const val SERVICE_NAME = "PIMSPushNotification"
    const val TYPE = "type"
    const val PAYLOAD = "payload"
    const val CONTEXT = "context"
    const val SETTINGS = "settings"
    const val LABEL_CALLBACK_MONITOR = "monitor callback"
    /**
     * HH gives hours from 0 to 23, and MMM gives an abbreviated month name in the formatter's
     * locale.
     */
    const val EXPIRATION_DATE_FORMAT = "MMM dd, yyyy HH:mm:ss"

    /**
     * These are plain vals because const val only allows primitives and String; they are created
     * when Constants is first accessed.
     */
    val NOTIFICATION = CommandName("pims.sdk.notification")
    val EVENT = CommandName("pims.sdk.event")
    val TOKEN = CommandName("pims.sdk.token")
}
