/*
 * Wraps a result callback as a function value: each call first logs the received VCAudioSource
 * list, then passes that same list to onResult.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCAudioSource
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class AvailableAudioSourcesResult(private val onResult: (result: List<VCAudioSource>) -> Unit) : (List<VCAudioSource>) -> Unit {

    override fun invoke(result: List<VCAudioSource>) = PIMSLogger.d("<<< result($result)")
        .also { onResult(result) }
}
