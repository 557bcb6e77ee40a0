/*
 * Bridges the trips subscription to lambdas. onSuccess fires when the subscription is accepted. On
 * each data push, the current-trip entry is handed to the manager's parseTrip, which builds a
 * VCTrip of type CURRENT for onResult. Subscription errors become a VCError.CeaError with the same
 * code and message and go to onFailure.
 */
package com.obreno.cd2.vehicleconnection.protocols.cea

import com.obreno.cd2.careasyapps.CeaError
import com.obreno.cd2.careasyapps.ISubscribeCallbackListener
import com.obreno.cd2.careasyapps.devices.CeaDevice
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.VCTrip
import com.obreno.cd2.vehicleconnection.model.VCTripType
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

/**
 * Internal [ISubscribeCallbackListener] to relate to
 * [ICeaManager.subscribeTrips]
 * @param onSuccess [Function0]
 * @param onResult [Function1]
 * @param onFailure [Function1]
 * */
internal class SubscribeTripsCallback(
    private val onSuccess: () -> Unit,
    private val manager: CeaManager,
    private val onResult: (VCTrip) -> Unit,
    private val onFailure: (VCError) -> Unit
) : ISubscribeCallbackListener {

    override fun success(device: CeaDevice) {
        PIMSLogger.v("subscribeTrips.success: ")
        PIMSLogger.v("device: $device")
        onSuccess()
    }

    /**
     * A push that has no "CEA.SmartApps.CurrentTrip" entry, or whose entry is not a map, is
     * dropped silently. In that case neither onResult nor onFailure is called.
     */
    override fun result(device: CeaDevice, data: Map<Any, Any>) {
        PIMSLogger.v("subscribeTrips.result: ")
        PIMSLogger.v("device: $device")
        PIMSLogger.v("data: $data")

        (data["CEA.SmartApps.CurrentTrip"] as? Map<String, Any>)?.let {
            (manager.parseTrip(it, VCTripType.CURRENT)).apply { onResult(this) }
        }
    }

    override fun error(device: CeaDevice, error: CeaError) {
        PIMSLogger.v("subscribeTrips.error: ")
        PIMSLogger.v("device: $device")
        PIMSLogger.v("error: $error")
        onFailure(VCError.CeaError(error.code, error.message))
    }
}
