/*
 * Names the states a remote request can report, from Created to Succeeded.
 */
package com.obreno.pims.longrangeremote.mqtt.enum_

enum class RemoteRequestState {
    Created,
    PublishTimedOut,
    Published,
    Pending,
    AwakeningVehicle,
    CheckingVehicleState,
    Executing,
    Failed,
    Timeout,
    Succeeded
}
