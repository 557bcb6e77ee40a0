/*
 * Two-case result: a payload-free success, or a failure carrying a PIMSError.
 */
package com.obreno.pims.carkey.model

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class DiscoverDeviceResponse {
    object Success : DiscoverDeviceResponse()
    class Failure(val error: PIMSError) : DiscoverDeviceResponse()
}
