package com.base.domain.repository

import com.peldeto.bouser.mym.bo.connectedService.ServicesConnectedBO

/**
 * Feature flags are read-only Booleans.
 */
interface SettingsRepository {
    fun isRaccessEnable(): Boolean
    fun isResetButtonEnable(): Boolean
    fun isDimboEnable(): Boolean
    fun isDimboWebviewEnabled(): Boolean
    fun isSamsEnabled(): Boolean
    fun isSamsTmtsInWebview(): Boolean

    /**
     * Configuration for service nav poi via remotelev
     */
    fun isSamsRemotelevInWebview(): Boolean

    /**
     * Configuration for service nav_co via webview
     */
    fun isSamsNavcoInWebview(): Boolean

    /**
     * Accepts a null vin but always returns a non-null list. getServiceByIDAndVIN requires both
     * ids, and its isServiceIdMatch defaults to true.
     */
    suspend fun getAllServicesByVin(vin: String?): List<ServicesConnectedBO>

    /**
     * Get service by service id and vin
     * @param serviceID service id
     * @param vin car vin
     * @return The matching service, if any
     */
    suspend fun getServiceByIDAndVIN(
        serviceID: String?,
        vin: String?,
        isServiceIdMatch: Boolean = true
    ): ServicesConnectedBO?
}
