/*
 * Builds the NetworkRequest for each of three vehicle calls: status, last known location and
 * destination. Each request joins the base URL, customer id and VIN into a path and names the
 * response class to decode into. Only the destination call sends a body.
 */
package com.obreno.pims.fcalongrangeremote.provider.request

import android.net.Uri
import com.google.gson.Gson
import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.pims.fcalongrangeremote.models.CommandResponse
import com.obreno.pims.fcalongrangeremote.models.DestinationParams
import com.obreno.pims.fcalongrangeremote.models.LocationResponse
import com.obreno.pims.fcalongrangeremote.models.VehicleInformationResponse

object NetworkRequestFactory {

	fun getVehicleInformation(baseUrl:String, vin: String?, customerId: String?): NetworkRequest {
		// A null vin or customerId is written into the path as the text null, because Kotlin
		// string templates accept nullable values.
		val url = Uri.parse("${baseUrl}/v3/accounts/${customerId}/vehicles/${vin}/status/")
		return NetworkRequest(VehicleInformationResponse::class.java,url,emptyMap(),emptyMap(),"")
	}

	fun getLastKnownLocation(baseUrl:String,vin: String?, customerId: String?): NetworkRequest {
		val url = Uri.parse("${baseUrl}/v1/accounts/${customerId}/vehicles/${vin}/location/lastknown/")
		return NetworkRequest(LocationResponse::class.java,url,emptyMap(),emptyMap(),"")
	}

	fun getDestination(
		baseUrl: String,
		vin: String?,
		customerId: String?,
		destinationParams: DestinationParams?
	): NetworkRequest {
		val url = Uri.parse("${baseUrl}/v1/accounts/${customerId}/vehicles/${vin}/sdv/location")
		// The destination parameters are sent as a JSON body serialised by Gson, and queries is
		// passed as null rather than as an empty map.
		val body = Gson().toJson(destinationParams)
		return NetworkRequest(
			CommandResponse::class.java,
			url,
			emptyMap(),
			queries = null,
			body = body
		)

	}
}
