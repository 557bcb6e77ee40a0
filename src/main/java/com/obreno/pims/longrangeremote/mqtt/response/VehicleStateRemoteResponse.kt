/*
 * Extends the base reply with a vehicle-state payload that only this class can set.
 */
package com.obreno.pims.longrangeremote.mqtt.response

class VehicleStateRemoteResponse : RemoteResponse() {
    var responseData: VehicleStateResponseData? = null
        private set
}
