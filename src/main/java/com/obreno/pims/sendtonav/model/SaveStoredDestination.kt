/*
 * Outcome of saving a stored destination: a single shared Success object or a PIMSError.
 */
package com.obreno.pims.sendtonav.model

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class SaveStoredDestination {
    object Success : SaveStoredDestination()
    class Failed(val error: PIMSError) : SaveStoredDestination()
}
