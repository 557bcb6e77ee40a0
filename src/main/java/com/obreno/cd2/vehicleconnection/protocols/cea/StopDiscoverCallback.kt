/*
 * Adapts the device factory's completion callback to the success and failure lambdas given to it,
 * logging each outcome. A factory error becomes a VCError.CeaError with the same code and message.
 */
package com.obreno.cd2.vehicleconnection.protocols.cea

import com.obreno.cd2.careasyapps.CeaDeviceFactoryError
import com.obreno.cd2.careasyapps.devices.ICompletionCallback
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

/**
 * Internal [ICompletionCallback] to relate to
 * [ICeaManager.stopDiscover]
 * @param success [Function0]
 * @param failure [Function1]
 * */
internal class StopDiscoverCallback(
    private val success: () -> Unit,
    private val failure: (VCError) -> Unit
) : ICompletionCallback {

    override fun result() {
        PIMSLogger.v("stopDiscover.result: ")
        success()
    }

    override fun error(error: CeaDeviceFactoryError) {
        PIMSLogger.v("stopDiscover.error: ")
        PIMSLogger.v("error: $error")
        // Only the code and message are carried over; the factory error object itself is not
        // passed on to the caller.
        failure(VCError.CeaError(error.code, error.message))
    }
}
