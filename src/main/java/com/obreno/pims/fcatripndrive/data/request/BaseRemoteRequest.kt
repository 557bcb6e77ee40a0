/*
 * Repository fills these mutable fields, then subclasses build their NetworkRequest with a URL
 * from generateUri.
 */
package com.obreno.pims.fcatripndrive.data.request

import android.content.Context
import android.net.Uri
import com.obreno.mmx.foundation.networkManager.NetworkRequest

abstract class BaseRemoteRequest(
    var customerId: String? = null,
    var vin: String? = null,
    open val suffix: String? = null,
    var baseUrl: String? = null,
    var context: Context? = null
) {
    abstract fun networkRequest(): NetworkRequest

    /**
     * For example, baseUrl B, customerId C, vin V and suffix trips give
     * B/v2/accounts/C/vehicles/V/trips.
     */
    internal fun generateUri(baseUrl: String) =
        Uri.parse("$baseUrl/v2/accounts/$customerId/vehicles/$vin/$suffix")
}
