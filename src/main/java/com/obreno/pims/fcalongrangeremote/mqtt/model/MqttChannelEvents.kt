package com.obreno.pims.fcalongrangeremote.mqtt.model

/**
 * Finer event kinds; MqttRemoteResponse.event carries one of these, or null.
 */
enum class MqttChannelEvents {
    DISCOVERY_DATA_CHANGED,
    /**
     * Notify user vehicle list changes related to add / remove vehicle.
     */
    DISCOVERY_ADD_REMOVE_VEHICLE,
    /**
     * Notify remote operation changes for a vehicle.
     */
    DISCOVERY_REMOTE_OPERATION_CHANGE,
    /**
     * Notify change for privacy mode for a vehicle.
     */
    DISCOVERY_PRIVACY_MODE_CHANGE
}
