package com.obreno.pims.vehiclemedia.providers

import com.obreno.pims.vehiclemedia.model.OperationResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Callback to receive the results of set preset
 */
internal class SetPresetSuccessCallback(
    private val continuation: CancellableContinuation<OperationResult<Unit>>
) : () -> Unit {

    /**
     * Resuming a continuation twice throws, so a call after cancellation or an earlier resume is
     * ignored.
     */
    override fun invoke() {
        if (continuation.isActive) continuation.resume(OperationResult.Success())
    }

}
