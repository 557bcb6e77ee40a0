/*
 * Forwards a balance result: an Int is passed to onResult as the balance. Any other value,
 * including null, becomes NoValueReceivedError naming the signal.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError

internal class VehicleConnectionImplSubscribeBalanceResultHandler(
        private val onResult: (balance: Int) -> Unit,
        private val onError: (error: VCError) -> Unit,
        private val signal: String) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if(result is Int)
            onResult(result)
        else
            onError(VCError.NoValueReceivedError(signal))
    }
}
