/*
 * Resumes a suspended audio source change with OperationResult.Error, built from the reported
 * VCError through toPimsError.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.utils.extensions.toPimsError
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class SetAudioSourceErrorCallback(
    private val continuation: CancellableContinuation<OperationResult<Unit>>
) : (VCError) -> Unit {

    override fun invoke(vcError: VCError) {
        // Resumes without an isActive check, so this must run at most once and never after another
        // callback has resumed the same continuation.
        continuation.resume(OperationResult.Error(vcError.toPimsError()))
    }
}
