package com.obreno.cd2.vehicleconnection.model

/**
 * Head unit buttons an app can subscribe to.
 */
enum class VCButtonType {
    HOME,
    AUDIO_SOURCE,
    NEXT,
    PREVIOUS
}
