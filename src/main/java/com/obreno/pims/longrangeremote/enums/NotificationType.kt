package com.obreno.pims.longrangeremote.enums

/**
 * Vehicle events a client can subscribe to through "pims.vehicle.event". value is the name used
 * in the "type" parameter and in the "notification" entry of each event.
 */
enum class NotificationType(val value: String) {
    RemoteChargeFinished("remoteChargeFinished"),
    RemoteChargeInterrupted("remoteChargeInterrupted")
}
