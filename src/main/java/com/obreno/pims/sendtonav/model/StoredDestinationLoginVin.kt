/*
 * Lookup result for one stored destination; Success may carry null, and Failed carries a
 * PIMSError.
 */
package com.obreno.pims.sendtonav.model

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class StoredDestinationLoginVin {
    class Success(val destination: NavigationLocation?) : StoredDestinationLoginVin()
    class Failed(val error: PIMSError) : StoredDestinationLoginVin()
}
