/*
 * Bridges a device-factory completion callback to caller lambdas. A result calls success with no
 * data. An error is logged and wrapped as a VCError.CeaError that carries the factory error's code
 * and message.
 */
package com.obreno.cd2.vehicleconnection.protocols.cea

import com.obreno.cd2.careasyapps.CeaDeviceFactoryError
import com.obreno.cd2.careasyapps.devices.ICompletionCallback
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class RestartDiscoverCallback(
    private val success: () -> Unit,
    private val failure: (error: VCError) -> Unit
) : ICompletionCallback {

    override fun result() {
        PIMSLogger.v("discover.result: ")
        success()
    }

    override fun error(error: CeaDeviceFactoryError) {
        PIMSLogger.v("discover.error: ")
        PIMSLogger.v("error: $error")
        failure(VCError.CeaError(error.code, error.message))
    }
}
