/*
 * Completes a pending set-volume request with a failure by converting the VCError via toPimsError
 * and resuming with OperationResult.Error.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.utils.extensions.toPimsError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Callback to receive the results of set volume
 */
internal class SetVolumeErrorCallback(
    private val continuation: CancellableContinuation<OperationResult<Unit>>
) : (VCError) -> Unit {

    override fun invoke(it: VCError) {
        // Checked first because resuming a continuation that is cancelled or already resumed would
        // throw.
        if (continuation.isActive) continuation.resume(OperationResult.Error(it.toPimsError()))
    }
}
