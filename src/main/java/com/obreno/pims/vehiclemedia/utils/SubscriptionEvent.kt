package com.obreno.pims.vehiclemedia.utils

/**
 * Vehicle media events a flow from IVehicleProvider.subscribeToEvent can carry. Each event value
 * sent on that flow is an EventType tagged with one of these.
 */
enum class SubscriptionEvent {
    RADIO_ANNOUNCEMENT,
    START_SCAN,
    VOLUME,
    MUTE,
    RADIO_INFO,
    VC_STATION,
    BUTTONS,
    AUDIO_SOURCE,
    PROGRAM_NAME,
    SLIDESHOW,
    RADIO_STATUS,
    BALANCE,
    EQUALIZER
}
