/*
 * Declares the three JSON files read, as relative paths, from the common bucket folder; Moshi
 * converts each response body into the declared return type.
 */
package com.lantera.amimobilemodule.repository.network

import com.lantera.amimobilemodule.model.config.VehiclesSupported
import com.lantera.amimobilemodule.tool_languagemanagement.common.model.LabelBundle
import retrofit2.http.GET

interface ICMSCommonApi {
    @GET("global_timestamp.json")
    suspend fun getGlobalTimestamp(): Map<String, Long>

    @GET("localizable.json")
    suspend fun getLabels(): LabelBundle

    @GET("vehicles.json")
    suspend fun getVehicles(): VehiclesSupported
}
