/*
 * Contract for storing charging tips per car type locally; getChargingTips returns Unit, so the
 * only output this contract exposes for loaded tips is the observable.
 */
package com.peldeto.mym.remote.data.datasources

import com.base.framework.subscription.GenericObservable
import com.peldeto.bouser.mym.bo.ChargingTipBO

interface LocalChargingTipDataSource {
    suspend fun saveChargingTips(chargingTipBOs: List<ChargingTipBO>, carType: String)
    suspend fun getChargingTips(  carType: String)
    fun getChargingTipsObservable(): GenericObservable<List<ChargingTipBO>?>
}
