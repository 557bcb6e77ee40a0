/*
 * Reads charging tips for a car type from the DAO and publishes them on an observable; saving
 * inserts each tip one by one and then republishes the stored list for the given car type, so
 * observers see the stored result after every save.
 */
package com.peldeto.mym.remote.framework.datasources

import com.base.framework.subscription.GenericObservable
import com.peldeto.bouser.mym.bo.ChargingTipBO
import com.peldeto.bouser.mym.dao.ChargingTipDAO
import com.peldeto.mym.remote.data.datasources.LocalChargingTipDataSource

internal class LocalChargingTipDataSourceImpl(private val chargingTipDAO: ChargingTipDAO) :
    LocalChargingTipDataSource {
    /**
     * The lambda casts incoming values to the nullable tip list; the cast is unchecked, hence the
     * suppression.
     */
    @Suppress("UNCHECKED_CAST")
    private val chargingTipsObservable: GenericObservable<List<ChargingTipBO>?> =
        GenericObservable<List<ChargingTipBO>?>(false) { it as List<ChargingTipBO>? }

    override fun getChargingTipsObservable(): GenericObservable<List<ChargingTipBO>?> = chargingTipsObservable

    override suspend fun getChargingTips(carType: String) {
        chargingTipsObservable.postValue(chargingTipDAO.getChargingTips(carType))
    }

    override suspend fun saveChargingTips(chargingTipBOs: List<ChargingTipBO>, carType: String) {
        chargingTipBOs.forEach {
            chargingTipDAO.insertChargingTip(
                ChargingTipBO(
                    it.id,
                    it.vehicle_type,
                    it.title,
                    it.description,
                    it.url_label,
                    it.url
                )
            )
        }
        // Runs even for an empty list, so observers always get a fresh read after a save.
        getChargingTips(carType)
    }
}
