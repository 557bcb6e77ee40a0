package com.base.data.datasources

import com.peldeto.bouser.mym.bo.ChargingTipBO

/**
 * The charging tips the back office gives for a vehicle type.
 */
interface BOChargingTipDataSource {
    /** null when they could not be fetched. */
    suspend fun getChargingTips(carType: String): List<ChargingTipBO>?
}
