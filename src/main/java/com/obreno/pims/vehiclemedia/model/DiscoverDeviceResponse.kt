/*
 * Discovery outcome: either a stateless success object or a failure holding its PIMSError.
 */
package com.obreno.pims.vehiclemedia.model

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class DiscoverDeviceResponse {
    object Success: DiscoverDeviceResponse()
    class Failure(val error: PIMSError) : DiscoverDeviceResponse()
}
