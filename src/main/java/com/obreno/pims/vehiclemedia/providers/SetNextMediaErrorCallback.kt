/*
 * Maps the VCError from a next-media step through toPimsError and resumes the waiting coroutine
 * with OperationResult.Error.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.utils.extensions.toPimsError
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class SetNextMediaErrorCallback(
    private val continuation: CancellableContinuation<OperationResult<Unit>>
) : (VCError) -> Unit {

    override fun invoke(vcError: VCError) {
        // Skips resuming once the continuation is cancelled or completed, where resume would be
        // ignored or throw.
        if (continuation.isActive) {
            continuation.resume(OperationResult.Error(vcError.toPimsError()))
        }
    }
}
