/*
 * Models a car-key lookup outcome as a sealed success/failure hierarchy.
 */
package com.obreno.pims.carkey.commands

import com.obreno.mmx.foundation.monitoring.PIMSError
import java.util.Date

sealed class GetCarKeyCommandResult {
    /**
     * The VIN, security code and expiration are each nullable, and the type does not tie them to
     * hasCarKey.
     */
    data class Success(val hasCarKey: Boolean, val vin: String?, val securityCode: String?, val securityExpiration: Date?) :
        GetCarKeyCommandResult()

    data class Failed(val error: PIMSError?) : GetCarKeyCommandResult()
}
