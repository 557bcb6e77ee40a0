/*
 * Holds shared string keys for log settings, request parameters, preference entries and
 * monitoring, plus the service name.
 */
package com.obreno.pims.settings.utils

class Constants {
    companion object {
        const val NEW_LOG_TIME_DURATION = "newLogTimeDuration"
        const val NEW_LOG_FILE = "newLogFile"
        const val LOG_LEVEL = "logLevel"
        const val LOGS_PATHS = "logPaths"
        const val MAX_LOG_FILES = "maxLogFiles"
        const val LOG_PATH = "logPath"
        /**
         * A plain count rather than a key string, unlike the entries around it.
         */
        const val DEFAULT_MAX_LOG_FILES = 7
        const val KEY_TOKEN = "token"
        const val KEY_URL = "url"
        const val KEY_ACTION = "action"

        const val PREF_KEY_FIREBASE_CONFIG = "prefFireBaseConfig"
        const val PREF_KEY_PUSH_TOKEN = "prefNotificationPushToken"
        const val MONITORING = "monitoring"

        const val SERVICE_NAME = "PIMSSettings"
    }
}
