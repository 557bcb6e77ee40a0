/*
 * Result of getting a location; Success may still carry a null coordinate.
 */
package com.obreno.pims.sendtonav.model

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class LocationResult {
    class Success(val coordinate: NavigationLocation?) : LocationResult()
    class Failed(val error: PIMSError) : LocationResult()
}
