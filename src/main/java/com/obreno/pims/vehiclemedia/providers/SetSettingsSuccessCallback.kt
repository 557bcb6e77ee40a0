/*
 * Resumes a coroutine waiting on a settings write with an empty OperationResult.Success once the
 * vehicle confirms it.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.pims.vehiclemedia.model.OperationResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Callback to receive the results on settings set
 */
internal class SetSettingsSuccessCallback(
    private val continuation: CancellableContinuation<OperationResult<Unit>>
) : () -> Unit {

    override fun invoke() {
        // Does nothing if the continuation has already completed or been cancelled.
        if (continuation.isActive) continuation.resume(OperationResult.Success())
    }
}
