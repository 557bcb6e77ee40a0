/*
 * Declares the alert feature's operations: loading alert data from the list or local store,
 * finding one alert by id, building a display list under new and old labels, filtering by an
 * integer type, and updating viewed, read and local type state.
 */
package com.base.features.mynotifications.usecases

import com.base.features.mynotifications.model.Alert
import com.peldeto.bouser.mym.bo.AlertModel

interface IGetAlertsListUseCase {
    suspend fun getAlertListData(isFromList : Boolean) : Alert?

    suspend fun getAlertDataById(alertId: String) : AlertModel?

    suspend fun getDisplayListData(
        fetchedAlertList: List<AlertModel>,
        labelNew : String,
        labelOld : String
    ) : List<AlertModel>

    suspend fun getFilteredListData(filterType : Int) : List<AlertModel>?

    fun setAlertListViewed()

    suspend fun getLocalData(): Alert?

    suspend fun isNewAlertPresent(): Boolean

    suspend fun isOldAlertPresent() : Boolean

    suspend fun updateAlertTypeLocal(alertId: String?, typeLocal: Int) : Int?

    suspend fun updateAlertReadState(alertId: String?, readState: Int?): Int?

    fun isTMTSAlertEnabled() : Boolean

    /**
     * createdTime may be null, yet the result is always a non-null String.
     */
    fun getElapsedAlertTime(createdTime : Int?) : String
}
