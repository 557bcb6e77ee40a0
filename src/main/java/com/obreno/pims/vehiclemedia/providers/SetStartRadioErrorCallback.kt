/*
 * Resumes a suspended start-radio request with OperationResult.Error, built by converting the
 * reported VCError through toPimsError.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.utils.extensions.toPimsError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Callback to receive the results of set startRadio
 */
internal class SetStartRadioErrorCallback(
    private val continuation: CancellableContinuation<OperationResult<Unit>>
) : (VCError) -> Unit {

    override fun invoke(it: VCError) {
        // The isActive guard means only the first outcome reaches the caller, and a cancelled
        // caller is not resumed.
        if (continuation.isActive) continuation.resume(OperationResult.Error(it.toPimsError()))
    }
}
