/*
 * Checks the audio-source value that VehicleConnectionImplSubscribeAudioSourceStart reads through
 * getSignal. Only an Int reaches onResult; anything else becomes NoValueReceivedError for the
 * signal.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError

internal class VehicleConnectionImplSubscribeAudioSourceSignalHandler(
        private val onResult: (audioSource: Int) -> Unit,
        private val onError: (error: VCError) -> Unit,
        private val signal: String) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if(result is Int)
            onResult(result)
        else
            onError(VCError.NoValueReceivedError(signal))
    }
}
