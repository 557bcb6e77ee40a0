/*
 * Declares a nullable charging-tip list observable and a suspend fetch taking a car type.
 */
package com.peldeto.mym.remote.domain.repositories

import com.base.framework.subscription.GenericObservable
import com.peldeto.bouser.mym.bo.ChargingTipBO

interface ChargingTipRepository {
    fun getChargingTipsObservable(): GenericObservable<List<ChargingTipBO>?>
    suspend fun getChargingTips(carType: String)
}
