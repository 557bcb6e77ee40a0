/*
 * Wraps a result callback as a function value: each call first logs the received VCMediaSettings,
 * then passes that same object on to onResult.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCMediaSettings
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class MediaSettingsResult(private val onResult: (result: VCMediaSettings) -> Unit) : (VCMediaSettings) -> Unit {

    override fun invoke(result: VCMediaSettings) = PIMSLogger.d("<<< result($result)")
        .also { onResult(result) }

}
