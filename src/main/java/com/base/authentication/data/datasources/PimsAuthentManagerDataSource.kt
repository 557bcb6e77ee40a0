/*
 * Declares the suspend operations that an authentication data source offers around the PIMS SDK:
 * account and session steps, token and user-data queries, SDK setup from a parameter map, and
 * Bluetooth service control tied to a VIN. Most calls return ResultEvent, but the Bluetooth and
 * VIN-selection calls return Result, and releasePims is not suspending.
 */
package com.base.authentication.data.datasources

import com.base.domain.entities.ResultEvent
import com.base.utils.Result

import java.io.Serializable

interface PimsAuthentManagerDataSource {
    suspend fun logout(): ResultEvent<Unit>
    suspend fun isAccountLocked(): ResultEvent<String>
    suspend fun refreshIdToken(): ResultEvent<String>
    suspend fun getTrustedPhoneNumber():ResultEvent<String>
    suspend fun authenticateUser(): ResultEvent<Unit>
    suspend fun isDeviceActivated(): ResultEvent<Boolean>
    suspend fun createAccount():ResultEvent<Unit>
    suspend fun getIDToken(): ResultEvent<String>
    suspend fun getCVSToken(): ResultEvent<String>
    suspend fun getUserEmail(): ResultEvent<String>
    suspend fun startAllBluetoothServices(vin: String?): Result<Unit>
    suspend fun stopAllBluetoothServices(vin: String?): Result<Unit>
    fun releasePims()

    /**
     * Setup values arrive as String keys mapped to Serializable values.
     */
    suspend fun initializePimsSdk(pimsParams: HashMap<String, Serializable>): ResultEvent<Unit>

    suspend fun configurePimsSdk(pimsParams: HashMap<String, Serializable>): ResultEvent<Unit>

    suspend fun updateLogin(): ResultEvent<Unit>

    suspend fun updatePassword(): ResultEvent<Unit>

    suspend fun resetContractForVehicle(vin: String): ResultEvent<Unit>

    suspend fun setSelectedVin(vin: String?): Result<Unit>
}
