/*
 * Turns each scan subscription error into the module's error type and sends it into the producer
 * channel as an Error.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.utils.extensions.toPimsError
import kotlinx.coroutines.channels.ProducerScope

internal class StartScanErrorAction(
    private val producerScope: ProducerScope<OperationResult<Any>>
) : (VCError) -> Unit {

    override fun invoke(it: VCError) {
        // Non-suspending send, usable from a plain callback.
        producerScope.trySend(OperationResult.Error(it.toPimsError()))
    }
}
