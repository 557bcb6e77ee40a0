/*
 * Outcome of a destination step: a NavigationStatus on Success or a PIMSError on Failed.
 */
package com.obreno.pims.sendtonav.model

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.pims.sendtonav.enums.NavigationStatus

sealed class DestinationLocation {
    class Success(val status: NavigationStatus) : DestinationLocation()
    class Failed(val error: PIMSError) : DestinationLocation()
}
