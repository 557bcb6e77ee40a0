/*
 * Hands every raw signal value, with the caller's result and error callbacks, to the connection's
 * slideshow processing; no checks on the value happen here.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError

internal class DABSlideshowSignalHandler(
    private val impl: VehicleConnectionImpl,
    private val result: (ByteArray?) -> Unit,
    private val error: (VCError) -> Unit
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        impl.processDataSlideShow(value, result, error)
    }
}
