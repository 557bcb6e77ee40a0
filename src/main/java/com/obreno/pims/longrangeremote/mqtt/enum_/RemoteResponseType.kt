/*
 * Names the kinds of remote response; no constant has a SerializedName, so Gson matches each by
 * its constant name.
 */
package com.obreno.pims.longrangeremote.mqtt.enum_

enum class RemoteResponseType {
    VEHICLE_STATE_REMOTE_RESPONSE,
    CHARGING_REMOTE_RESPONSE,
    DOORS_REMOTE_RESPONSE,
    HORN_REMOTE_RESPONSE,
    LIGHTS_REMOTE_RESPONSE,
    PRECONDITIONING_REMOTE_RESPONSE,
    STATE_REMOTE_RESPONSE,
    WAKE_UP_REMOTE_RESPONSE,
    UPDATE_VEHICLE_STATE
}
