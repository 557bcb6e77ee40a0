/*
 * Resumes the coroutine waiting on a start-radio request with an empty OperationResult.Success
 * when the request succeeds.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.pims.vehiclemedia.model.OperationResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Callback to receive the results of set startRadio
 */
internal class SetStartRadioSuccessCallback(
    private val continuation: CancellableContinuation<OperationResult<Unit>>
) : () -> Unit {

    override fun invoke() {
        // Ignored if the continuation is cancelled or has already been resumed.
        if (continuation.isActive) continuation.resume(OperationResult.Success())
    }
}
