/*
 * Declares the JSON files read from a brand's bucket folder; the configuration stays a raw
 * JSONObject, parsed by the JSONObjectAdapter that VehicleNetworkProvider registers.
 */
package com.lantera.amimobilemodule.repository.network

import com.lantera.amimobilemodule.model.app.ExternalAppBundle
import org.json.JSONObject
import retrofit2.http.GET

interface ICMSVehicleApi {

    @GET("timestamp.json")
    suspend fun getTimestamp(): Map<String, Long>

    @GET("configuration.json")
    suspend fun getConfiguration(): JSONObject

    @GET("apps.json")
    suspend fun getApps(): ExternalAppBundle

}
