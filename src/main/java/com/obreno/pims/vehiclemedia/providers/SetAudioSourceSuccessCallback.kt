/*
 * Resumes a suspended audio source change with an empty OperationResult.Success when this callback
 * is invoked.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.pims.vehiclemedia.model.OperationResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class SetAudioSourceSuccessCallback(
    private val continuation: CancellableContinuation<OperationResult<Unit>>
) : () -> Unit {

    override fun invoke() {
        // Only an active continuation is resumed, so nothing happens after cancellation or an
        // earlier error.
        if (continuation.isActive) {
            continuation.resume(OperationResult.Success())
        }
    }
}
