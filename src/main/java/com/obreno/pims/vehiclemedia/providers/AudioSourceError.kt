/*
 * Forwards a vehicle-connection error callback into a coroutine producer channel, converting the
 * VCError with toPimsError and wrapping it in OperationResult.Error.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.utils.extensions.toPimsError

import kotlinx.coroutines.channels.ProducerScope

class AudioSourceError(private val producerScope: ProducerScope<OperationResult<Any>>): (VCError) -> Unit {
    override fun invoke(errorResult: VCError) {
        producerScope.trySend(OperationResult.Error(errorResult.toPimsError()))
    }
}
