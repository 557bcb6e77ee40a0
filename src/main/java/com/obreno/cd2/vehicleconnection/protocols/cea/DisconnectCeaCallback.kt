package com.obreno.cd2.vehicleconnection.protocols.cea

import com.obreno.cd2.careasyapps.CeaDeviceFactoryError
import com.obreno.cd2.careasyapps.devices.ICompletionCallback
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

/**
 * Internal [ICompletionCallback] to relate to
 * [ICeaManager.disconnectCea]: the device discard result reaches the VC lambdas, a factory error as a
 * CeaError with its code and message.
 */
internal class DisconnectCeaCallback(
    private val success: () -> Unit,
    private val failure: (VCError) -> Unit
) : ICompletionCallback {

    override fun result() {
        PIMSLogger.v("disconnectCea.result: ")
        success()
    }

    override fun error(error: CeaDeviceFactoryError) {
        PIMSLogger.v("disconnectCea.error: ")
        PIMSLogger.v("error: $error")
        failure(VCError.CeaError(error.code, error.message))
    }
}
