/*
 * Error callback for the volume subscription: each VCError is converted with toPimsError and sent
 * as an OperationResult.Error into the producer scope's channel, without suspending the caller.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.utils.extensions.toPimsError
import kotlinx.coroutines.channels.ProducerScope

internal class SubscribeVolumeError(private val producerScope: ProducerScope<OperationResult<Any>>
) : (VCError) -> Unit {
    override fun invoke(it: VCError) {
        producerScope.trySend(OperationResult.Error(it.toPimsError()))
    }
}
