/*
 * Resumes the coroutine awaiting a set-volume request with an empty OperationResult.Success after
 * the vehicle confirms the change.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.pims.vehiclemedia.model.OperationResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Callback to receive the results of set volume
 */
internal class SetVolumeSuccessCallback(
    private val continuation: CancellableContinuation<OperationResult<Unit>>
) : () -> Unit {

    override fun invoke() {
        // A no-op once the continuation is no longer active.
        if (continuation.isActive) continuation.resume(OperationResult.Success())
    }
}
