/*
 * Checks the balance value that VehicleConnectionImplSubscribeBalanceStart reads through
 * getSignal. An Int reaches onResult; any other value becomes NoValueReceivedError.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError

internal class VehicleConnectionImplSubscribeBalanceSignalHandler(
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
