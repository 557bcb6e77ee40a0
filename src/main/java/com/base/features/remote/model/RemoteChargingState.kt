/*
 * Charge state held in RemoteChargingInformation.chargingState, which is a var there.
 */
package com.base.features.remote.model

enum class RemoteChargingState {
    DISCONNECTED,
    INPROGRESS,
    FAILURE,
    STOPPED,
    FINISHED,
    UNKNOWN
}
