/*
 * Bridges an unsubscribe request to lambdas. Any result counts as success, whatever data it
 * carries. An error is converted to a VCError.CeaError with the same code and message.
 */
package com.obreno.cd2.vehicleconnection.protocols.cea

import com.obreno.cd2.careasyapps.CeaError
import com.obreno.cd2.careasyapps.ICallbackListener
import com.obreno.cd2.careasyapps.devices.CeaDevice
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

/**
 * Internal [ICallbackListener] to relate to
 * [ICeaManager.unsubscribeSignal]
 * @param success [Function0]
 * @param error [Function1]
 * */
internal class UnsubscribeSignalCallback(
    private val success: () -> Unit,
    private val error: (VCError) -> Unit
) :
    ICallbackListener {

    override fun result(device: CeaDevice, data: Map<Any, Any>) {
        PIMSLogger.v("unsubscribeSignal.result")
        PIMSLogger.v("data: $data")
        success()
    }

    override fun error(device: CeaDevice, error: CeaError) {
        PIMSLogger.v("unsubscribeSignal.error")
        PIMSLogger.v("error: $error")
        // The parameter named error shadows the property, so this. is needed to call the lambda
        // field rather than the CeaError argument.
        this.error(VCError.CeaError(error.code, error.message))
    }
}
