/*
 * Passes every DAB slideshow signal value, unchecked, to
 * VehicleConnectionImpl.processDataSlideShow along with the byte-array and error callbacks. All
 * decoding and error handling therefore happen there.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError

internal class VehicleConnectionImplSubscribeDABSlideshowSignalHandler(
        private val vehicleConnection: VehicleConnectionImpl,
        private val onResult: (data: ByteArray) -> Unit,
        private val onError: (error: VCError) -> Unit) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        vehicleConnection.processDataSlideShow(result, onResult, onError)
    }
}
