package com.obreno.cd2.vehicleconnection.protocols.cea

import com.obreno.cd2.careasyapps.CeaError
import com.obreno.cd2.careasyapps.ICallbackListener
import com.obreno.cd2.careasyapps.devices.CeaDevice
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

/**
 * Internal [ICallbackListener] to relate to [ICeaManager.ackTrip]. The head unit answers an
 * acknowledgement either plainly or with an ApplicativeErrorCode when it has no trip with that
 * number; success receives true in the second case.
 */
internal class AckTripCallback(
    private val success: (Boolean) -> Unit,
    private val failure: (VCError) -> Unit
) : ICallbackListener {

    override fun result(device: CeaDevice, data: Map<Any, Any>) {
        PIMSLogger.v("ackTrip.result: ")
        PIMSLogger.v("data: $data")
        success(data.containsKey("ApplicativeErrorCode"))
    }

    override fun error(device: CeaDevice, error: CeaError) {
        PIMSLogger.v("ackTrip.error: ")
        PIMSLogger.v("error: $error")
        failure(VCError.CeaError(error.code, error.message))
    }
}
