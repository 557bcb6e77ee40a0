/*
 * Forwards every raw signal value unchanged, with both callbacks, to the connection's
 * processRadioStatus, and does no type check of its own.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.VCMediaRadioStatus

internal class RadioStatusResultHandler(
    private val connection: VehicleConnectionImpl,
    private val result: (VCMediaRadioStatus) -> Unit,
    private val error: (VCError) -> Unit
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        connection.processRadioStatus(value, result, error)
    }
}
