/*
 * Completes a suspended next-media step with an empty OperationResult.Success when invoked.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.pims.vehiclemedia.model.OperationResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class SetNextMediaSuccessCallback(
    private val continuation: CancellableContinuation<OperationResult<Unit>>
) : () -> Unit {

    override fun invoke() {
        // Only an active continuation is resumed, so a late success after cancellation or an error
        // is dropped.
        if (continuation.isActive) {
            continuation.resume(OperationResult.Success())
        }
    }
}
