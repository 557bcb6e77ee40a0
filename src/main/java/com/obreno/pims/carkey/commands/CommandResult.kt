/*
 * Models a command's outcome as a sealed hierarchy so callers can branch exhaustively with when.
 */
package com.obreno.pims.carkey.commands

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.pims.carkey.enums.CVSStatus
import java.util.Date

sealed class CommandResult {
    /**
     * The CVS status and the reactivation date may each be null.
     */
    data class Success(val isCarKeysVerified: Boolean, val cvsStatus: CVSStatus?, val maxReactivationDate: Date?) : CommandResult()
    data class Failed(val error: PIMSError?) : CommandResult()
}
