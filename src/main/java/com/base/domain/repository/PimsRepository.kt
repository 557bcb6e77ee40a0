/*
 * Declares the contract for setting up, releasing and querying the PIMS SDK, with calls for
 * tokens, privacy, account lock, device activation, the trusted phone number, coordinates,
 * Bluetooth services and sending a destination. Most calls return ResultEvent, but setSelectedVin
 * and the two Bluetooth calls return Result instead.
 */
package com.base.domain.repository

import com.base.domain.entities.ResultEvent
import com.base.framework.datasources.impl.pims.models.Coordinates
import com.base.utils.Result
import java.io.Serializable
import java.util.HashMap

interface PimsRepository {
    suspend fun configurePimsSdk(pimsParams: HashMap<String, Serializable>): ResultEvent<Unit>
    suspend fun initializePimsSdk(pimsParams: HashMap<String, Serializable>): ResultEvent<Unit>
    fun releasePims()
    suspend fun refreshIdToken(): ResultEvent<String?>
    suspend fun getIDToken(): ResultEvent<String?>
    suspend fun getPrivacy(vin: String?): ResultEvent<String>
    suspend fun setSelectedVin(vin: String?): Result<Unit>
    suspend fun isAccountLocked(): ResultEvent<String?>
    suspend fun isDeviceActivated(): ResultEvent<Boolean>
    suspend fun getTrustedPhoneNumber(): ResultEvent<String>
    suspend fun getCoordinates(location: String): ResultEvent<Coordinates?>
    suspend fun startAllBluetoothServices(vin: String?): Result<Unit>
    suspend fun stopAllBluetoothServices(vin: String?): Result<Unit>
    /**
     * address has a default but comes before preserve, so a caller who leaves out address must
     * pass preserve by name, as in preserve = true.
     */
    suspend fun sendDestination(
        vin: String?,
        latitude: Double,
        longitude: Double,
        address: String? = null,
        preserve: Boolean
    ): ResultEvent<String>

}
