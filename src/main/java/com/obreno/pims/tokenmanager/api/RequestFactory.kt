package com.obreno.pims.tokenmanager.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.mmx.foundation.tools.DataSerialization
import com.obreno.pims.tokenmanager.model.CEAToken
import com.obreno.pims.tokenmanager.model.RCZToken

/**
 * A RequestFactory generates [NetworkRequest] according to a body object
 */
internal object RequestFactory {
    /**
     * Gson serializer/deserializer
     */
    private val gson: Gson by lazy { GsonBuilder().serializeNulls().create() }

    /**
     * Create a network request to obtain a CEA token.
     * @param body The body containing the vehicle and the token version.
     */
    fun getCeaToken(body: UserVehicleBody): NetworkRequest =
        NetworkRequest(
            CEAToken::class.java,
            "connectedcar/v4/virtualkey/infotainment/token",
            mapOf("content-type" to "application/json"),
            emptyMap(),
            DataSerialization.asJson(body, gson)
        )

    /**
     * Create a network request to obtain a RCZ token
     * @param body The body containing the password
     */
    fun getRCZToken(body: GetRCZBody): NetworkRequest =
        NetworkRequest(
            RCZToken::class.java,
            "connectedcar/v4/virtualkey/remoteaccess/token",
            mapOf("content-type" to "application/json"),
            emptyMap(),
            DataSerialization.asJson(body, gson)
        )

    /**
     * Create a network request to refresh a RCZ token
     * @param body The body containing the refresh token
     */
    fun refreshRCZToken(body: RefreshRCZBody): NetworkRequest =
        NetworkRequest(
            RCZToken::class.java,
            "connectedcar/v4/virtualkey/remoteaccess/token",
            mapOf("content-type" to "application/json"),
            emptyMap(),
            DataSerialization.asJson(body, gson)
        )
}
