/*
 * Tells BrokerMessage.parseError which kind of remote command a reply belongs to.
 */
package com.obreno.pims.longrangeremote.util

enum class ReturnType {
    VEHICLE_STATE,
    MANAGEMENT,
    CHARGING,
    PRECONDITIONING,
    WAKEUP,
    DOORS,
    LIGHTS,
    HORN,
    UPDATE_VEHICLE_STATE
}
