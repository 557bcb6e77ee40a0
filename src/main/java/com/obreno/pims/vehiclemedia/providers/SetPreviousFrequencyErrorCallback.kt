/*
 * Turns a VCError reported for a previous-frequency request into OperationResult.Error and resumes
 * the coroutine waiting on it.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.utils.extensions.toPimsError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Callback to receive the results of set previous frequency
 */
internal class SetPreviousFrequencyErrorCallback(
    private val continuation: CancellableContinuation<OperationResult<Unit>>
) : (VCError) -> Unit {

    override fun invoke(it: VCError) {
        // Resumes only while the continuation is active, so a cancelled or already-completed call
        // is left alone instead of throwing on a second resume.
        if (continuation.isActive) continuation.resume(OperationResult.Error(it.toPimsError()))
    }
}
