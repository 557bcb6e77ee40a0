/*
 * Forwards every raw signal value to the connection's radio announcement notification together
 * with the callbacks and the signal name; no checking of the value happens here.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.VCRadioAnnouncement

internal class RadioAnnouncementSignalHandler(
    private val impl: VehicleConnectionImpl,
    private val result: (VCRadioAnnouncement?) -> Unit,
    private val error: (VCError) -> Unit,
    private val signal: String
): (Any?) -> Unit {
    override fun invoke(value: Any?) {
        impl.notifyRadioAnnouncement(value, result, error, signal)
    }
}
