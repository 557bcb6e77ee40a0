/*
 * Holds per-vehicle session flags: stopSession resets all three flags to their constructor
 * defaults, and hasService reports only whether the session is started.
 */
package com.obreno.pims.o2x.models

data class Session(var vin: String,
                   var isStarted: Boolean = false,
                   var serviceState: ServiceState = ServiceState.OFF,
                   var isFirstPacketReceived: Boolean = false) {

    fun stopSession() {
        isStarted = false
        isFirstPacketReceived = false
        serviceState = ServiceState.OFF
    }

    fun hasService(): Boolean {
        return isStarted
    }
}
