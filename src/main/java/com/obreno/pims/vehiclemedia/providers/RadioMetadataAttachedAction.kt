/*
 * Emits a fixed-text Success into the producer channel once the radio metadata subscriber is
 * attached.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.pims.vehiclemedia.model.OperationResult
import kotlinx.coroutines.channels.ProducerScope

internal class RadioMetadataAttachedAction(
    private val producerScope: ProducerScope<OperationResult<Any>>
) : () -> Unit {

    override fun invoke() {
        // trySend does not suspend.
        producerScope.trySend(OperationResult.Success("Radio metadata subscriber attached"))
    }
}
