/*
 * Converts a balance-related VCError with toPimsError and sends it into the producer channel as
 * OperationResult.Error without suspending the caller.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.utils.extensions.toPimsError

import kotlinx.coroutines.channels.ProducerScope

class BalanceError(private val producerScope: ProducerScope<OperationResult<Any>>): (VCError) -> Unit {
    override fun invoke(it: VCError) {
        producerScope.trySend(OperationResult.Error(it.toPimsError()))
    }
}
