package com.obreno.cd2.vehicleconnection.model

/**
 * Kind of an audio source. Vehicle payloads write the names in lower case with hyphens, such as
 * "android-auto" (see AudioSourceTypeSerializer).
 */
enum class VCAudioSourceType {
    RADIO,
    USB,
    BLUETOOTH,
    AUX,
    CD,
    APPLE_CARPLAY,
    ANDROID_AUTO,
    MIRROR_LINK,
    OTHER
}
