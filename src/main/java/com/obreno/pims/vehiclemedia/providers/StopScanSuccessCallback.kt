/*
 * Resumes the coroutine waiting on a stop-scan request with an empty OperationResult.Success when
 * scanning has stopped.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.pims.vehiclemedia.model.OperationResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Callback to receive the results of stop scan
 */
internal class StopScanSuccessCallback(
    private val continuation: CancellableContinuation<OperationResult<Unit>>
) : () -> Unit {

    override fun invoke() {
        // Skipped after cancellation or an earlier resume.
        if (continuation.isActive) continuation.resume(OperationResult.Success())
    }
}
