package com.obreno.pims.fcalongrangeremote.models

import android.net.Uri
import com.obreno.mmx.foundation.extensions.asJson
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.networkManager.NetworkRequest

/**
 * Parent class for all FCA remote request models
 *
 * @property customerId      Customer Id
 * @property commandId       Request command id
 * @property vin             Request VIN
 * @property token           User token
 * @property suffix          API URL path last component
 */
abstract class BaseRemoteRequest(
    open var customerId: String? = null,
    open var commandId: String? = null,
    open var vin: String? = null,
    open var token: String? = null,
    open val suffix: String? = null,
    open var baseUrl: String? = null,
    open val serviceType: VehicleServiceType = VehicleServiceType.Unknown
) {

    /**
     * Returns full URL or created Uri ready for NetworkRequest
     *
     * @param[baseUrl] Base URL of full URL
     * @return Uri of the request
     */
    internal fun generateUri(baseUrl: String): Uri {
        // A null customerId, vin or suffix is written into the path as the text "null"; the path
        // keeps a trailing slash.
        val version = pathVersionFor(serviceType)
        return Uri.parse("${baseUrl}/$version/accounts/$customerId/vehicles/$vin/$suffix/")
    }

    /**
     * Same account and vehicle prefix, but with the fixed path sdv/location instead of suffix and
     * no trailing slash.
     */
    internal fun destinationUri(baseUrl: String): Uri {
        val version = pathVersionFor(serviceType)
        return Uri.parse("$baseUrl/$version/accounts/$customerId/vehicles/$vin/sdv/location")
    }

    /**
     * Only the listed service types use v1; every other type, including Unknown, gets v2.
     */
    private fun pathVersionFor(serviceType: VehicleServiceType): String {
        return when (serviceType) {
            VehicleServiceType.ROPRECOND,
            VehicleServiceType.ROPRECOND_OFF,
            VehicleServiceType.HBLF,
            VehicleServiceType.REON,
            VehicleServiceType.REOFF,
            VehicleServiceType.RDU,
            VehicleServiceType.RDL,
            VehicleServiceType.ROLIGHTS,
            VehicleServiceType.VF -> "v1"
            else -> "v2"
        }
    }

    /**
     * Creates actual body for specific network request
     *
     * @param[params]     Request parameters
     * @param[paramsName] Request parameter name for creating corresponding json
     * @return String of json
     */
    fun <T> generateBody(params: T? = null, paramsName: String = "params"): String {
        // Null entries are dropped before serialization, so a missing token or params leaves that
        // key out instead of sending null.
        val body = mapOf("command" to serviceType, "pinAuth" to token, paramsName to params)
        return body
                .filterValues { it != null }
                .asJson()
                .dLog()
    }

    /**
     * Generates network request for specific request, containing auth token, parameters etc.
     *
     * @return [NetworkRequest] for executing by network manager
     */
    abstract fun networkRequest(): NetworkRequest

}
