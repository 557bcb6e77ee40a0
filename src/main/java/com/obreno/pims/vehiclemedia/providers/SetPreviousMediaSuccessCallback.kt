/*
 * Completes a suspended previous-media request with an empty OperationResult.Success when the
 * vehicle side reports that it is done.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.pims.vehiclemedia.model.OperationResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Callback to receive the results of set previous media
 */
internal class SetPreviousMediaSuccessCallback(
    private val continuation: CancellableContinuation<OperationResult<Unit>>
) : () -> Unit {

    override fun invoke() {
        // Skipped when the caller was cancelled or already resumed.
        if (continuation.isActive) continuation.resume(OperationResult.Success())
    }
}
