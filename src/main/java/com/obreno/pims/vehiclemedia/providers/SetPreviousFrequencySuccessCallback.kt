/*
 * Resumes the coroutine awaiting a previous-frequency request with an empty
 * OperationResult.Success.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.pims.vehiclemedia.model.OperationResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Callback to receive the results of set previous frequency
 */
internal class SetPreviousFrequencySuccessCallback(
    private val continuation: CancellableContinuation<OperationResult<Unit>>
) : () -> Unit {

    override fun invoke() {
        // A late or repeated completion does nothing once the continuation is no longer active.
        if (continuation.isActive) continuation.resume(OperationResult.Success())
    }
}
