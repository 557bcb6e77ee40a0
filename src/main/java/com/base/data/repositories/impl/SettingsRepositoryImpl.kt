/*
 * Puts two sources behind SettingsRepository. Feature switches come from
 * SharedPreferenceDataSource, and connected-service records come from
 * DBServicesConnectedDataSource. Every Boolean getter reads only the preference source, and both
 * suspend getters read only the database source. Nothing is cached, so each switch reflects the
 * preference source at the moment of the call.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.SharedPreferenceDataSource
import com.base.data.datasources.db.DBServicesConnectedDataSource
import com.base.domain.repository.SettingsRepository
import com.peldeto.bouser.mym.bo.connectedService.ServicesConnectedBO

class SettingsRepositoryImpl(
    private val sharedPreferenceDataSource: SharedPreferenceDataSource,
    private val dbServicesConnectedDataSource: DBServicesConnectedDataSource,
) : SettingsRepository {
    override fun isSamsTmtsInWebview(): Boolean {
        return sharedPreferenceDataSource.isSamsTmtsInWebview()
    }

    override fun isSamsNavcoInWebview(): Boolean {
        return sharedPreferenceDataSource.isSamsNavcoInWebview()
    }

    override fun isDimboWebviewEnabled(): Boolean {
        return sharedPreferenceDataSource.isDimboWebviewEnabled()
    }

    override fun isSamsRemotelevInWebview(): Boolean {
        return sharedPreferenceDataSource.isSamsRemotelevInWebview()
    }

    override fun isSamsEnabled(): Boolean {
        return sharedPreferenceDataSource.isSamsEnabled()
    }

    override fun isDimboEnable(): Boolean {
        return sharedPreferenceDataSource.isDimboEnable()
    }

    override fun isRaccessEnable(): Boolean {
        return sharedPreferenceDataSource.isRaccessEnable()
    }

    /**
     * serviceID and vin may be null and isServiceIdMatch is forwarded as given, so how the lookup
     * uses them is decided by the data source; a null result is passed back as is.
     */
    override suspend fun getServiceByIDAndVIN(
        serviceID: String?,
        vin: String?,
        isServiceIdMatch: Boolean
    ): ServicesConnectedBO? {
        return dbServicesConnectedDataSource.getServiceByIDAndVIN(
            serviceID,
            vin,
            isServiceIdMatch
        )
    }

    /**
     * A null vin is passed straight through, and the non-null List return type means callers get a
     * list, not null, from this signature.
     */
    override suspend fun getAllServicesByVin(vin: String?): List<ServicesConnectedBO> {
        return dbServicesConnectedDataSource.getAllServicesByVin(vin)
    }

    override fun isResetButtonEnable(): Boolean {
        return sharedPreferenceDataSource.isResetButtonEnable()
    }
}
