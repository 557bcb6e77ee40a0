/*
 * Adapts a Boolean-taking completion to the trip acknowledgement callback, logging and calling
 * onSuccess whatever value arrives.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.callbacks.VCAckTripCallback
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal class AckTripBooleanSuccess(private val callback: VCAckTripCallback) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        PIMSLogger.d("<<< ")
        callback.onSuccess()
    }
}
