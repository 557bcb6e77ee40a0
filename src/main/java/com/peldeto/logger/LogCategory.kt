package com.peldeto.logger

/**
 * LogCategory: enum containing possible categories for logging.
 */
enum class LogCategory(val value: String) {
    // Global
    API("API"),
    PIMS("PIMS"),
    UX("UX"),
    /**
     * Values differ from the constant names in case and spacing, e.g. LIFE_CYCLE carries
     * "LifeCycle".
     */
    LIFE_CYCLE("LifeCycle"),
    SDK_CALLBACK("SDKCallbacks"),
    SMARTPHONESTATION_SDK("SmartPhoneStationSDK"),
    O2X("O2X"),
    NETWORK("Network"),

    // Push
    PUSH_NOTIF("Push notifications")
}
