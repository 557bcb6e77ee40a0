package com.obreno.cd2.vehicleconnection.protocols.cea

import com.obreno.cd2.careasyapps.CeaDeviceFactoryError
import com.obreno.cd2.careasyapps.devices.ICompletionCallback
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

/**
 * Internal [ICompletionCallback] to relate to
 * [ICeaManager.disconnectAltran]: the device discard result reaches the VC lambdas, a factory error as a
 * CeaError with its code and message.
 */
internal class DisconnectAltranCallback(
    private val success: () -> Unit,
    private val failure: (VCError) -> Unit
) : ICompletionCallback {

    override fun result() {
        PIMSLogger.v("disconnectAltran.result: ")
        success()
    }

    override fun error(error: CeaDeviceFactoryError) {
        PIMSLogger.v("disconnectAltran.error: ")
        PIMSLogger.v("error: $error")
        failure(VCError.CeaError(error.code, error.message))
    }
}
