/*
 * Turns a VCError reported for a preset save by station id into OperationResult.Error, using
 * toPimsError, and resumes the suspended caller with it.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.utils.extensions.toPimsError
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class SavePresetWithStationIdErrorCallback(
    private val continuation: CancellableContinuation<OperationResult<Unit>>
) : (VCError) -> Unit {

    override fun invoke(vcError: VCError) {
        // A cancelled or already resumed continuation is skipped, because resume there is either
        // ignored or throws IllegalStateException.
        if (continuation.isActive) {
            continuation.resume(OperationResult.Error(vcError.toPimsError()))
        }
    }
}
