/*
 * Reports attachment of the radio info subscriber to the producer channel as a fixed-text Success.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.pims.vehiclemedia.model.OperationResult
import kotlinx.coroutines.channels.ProducerScope

internal class RadioInfoAttachedAction(
    private val producerScope: ProducerScope<OperationResult<Any>>
) : () -> Unit {

    override fun invoke() {
        // trySend never suspends.
        producerScope.trySend(OperationResult.Success("Radio info subscriber attached"))
    }
}
