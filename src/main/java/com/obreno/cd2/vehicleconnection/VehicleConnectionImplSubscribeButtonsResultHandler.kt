/*
 * Turns a button signal reading into a press event for one fixed button. Only an Int equal to 1
 * calls onResult with that button.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCButtonType
import com.obreno.cd2.vehicleconnection.model.VCError

internal class VehicleConnectionImplSubscribeButtonsResultHandler(
        private val onResult: (button: VCButtonType) -> Unit,
        private val button: VCButtonType,
        private val onError: (error: VCError) -> Unit,
        private val signal: String) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        if(result is Int) {
            // Any other Int, such as 0, is reported as NoValueReceivedError for the signal, the
            // same as a non-Int or null result.
            when {
                result == 1 -> onResult(button)
                else -> onError(VCError.NoValueReceivedError(signal))
            }
        } else {
            onError(VCError.NoValueReceivedError(signal))
        }
    }
}
