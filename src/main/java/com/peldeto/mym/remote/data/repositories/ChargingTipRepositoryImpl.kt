/*
 * Loads charging tips for a car type. When the saved country matches the last culture used, the
 * local store is asked first. The current country is then always recorded, tips are fetched from
 * the back office, and any non-null result is saved locally. Callers read tips through the local
 * data source's observable, which this repository passes through unchanged.
 */
package com.peldeto.mym.remote.data.repositories

import com.base.data.datasources.BOChargingTipDataSource
import com.base.data.datasources.CultureConfigurationServiceDataSource
import com.base.data.datasources.SharedPreferenceDataSource
import com.base.framework.subscription.GenericObservable
import com.peldeto.bouser.mym.bo.ChargingTipBO
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.remote.data.datasources.LocalChargingTipDataSource
import com.peldeto.mym.remote.domain.repositories.ChargingTipRepository

class ChargingTipRepositoryImpl(
    private val localChargingTipDataSource: LocalChargingTipDataSource,
    private val boChargingTipDataSource: BOChargingTipDataSource,
    private val cultureConfigurationServiceDataSource: CultureConfigurationServiceDataSource,
    private val sharedPreferenceDataSource: SharedPreferenceDataSource,
) : ChargingTipRepository {

    override suspend fun getChargingTips(carType: String) {
        MyMLogger.d("Get Charging Tips")
        // The local read runs only when the country is unchanged since the previous call; a
        // changed country skips it and relies on the remote fetch.
        if (sharedPreferenceDataSource.getLastCulture() == cultureConfigurationServiceDataSource.getSavedCountry())
            localChargingTipDataSource.getChargingTips(carType)

        // Recorded before the remote fetch, so the next call compares against this country even if
        // the fetch returns null.
        sharedPreferenceDataSource.setLastCulture(cultureConfigurationServiceDataSource.getSavedCountry())
        // A null back-office result leaves the locally stored tips untouched.
        boChargingTipDataSource.getChargingTips(carType)?.let {
            localChargingTipDataSource.saveChargingTips(it, carType)
        }
    }

    override fun getChargingTipsObservable(): GenericObservable<List<ChargingTipBO>?> = localChargingTipDataSource.getChargingTipsObservable()

}
