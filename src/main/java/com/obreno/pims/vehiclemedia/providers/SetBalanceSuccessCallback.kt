/*
 * Completes a suspended balance change with an empty OperationResult.Success when invoked.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.pims.vehiclemedia.model.OperationResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class SetBalanceSuccessCallback(
    private val continuation: CancellableContinuation<OperationResult<Unit>>
) : () -> Unit {

    override fun invoke() {
        // Skips a cancelled or already resumed continuation, where a second resume would throw.
        if (continuation.isActive) {
            continuation.resume(OperationResult.Success())
        }
    }
}
