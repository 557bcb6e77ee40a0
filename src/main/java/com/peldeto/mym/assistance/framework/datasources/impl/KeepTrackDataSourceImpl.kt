/*
 * Supplies the keep-track id by reading the selected car's VIN from the car database source and
 * using it as the key for the shared-preferences helper.
 */
package com.peldeto.mym.assistance.framework.datasources.impl

import com.base.data.datasources.db.DBCarDataSource
import com.peldeto.mym.assistance.data.datasources.KeepTrackDataSource
import com.peldeto.mym.utilities.SharedPreferencesHelper

class KeepTrackDataSourceImpl(
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val dbCarDataSource: DBCarDataSource
) : KeepTrackDataSource() {

    override suspend fun getIdForKeepTrack(): String {
        return sharedPreferencesHelper.getIdForKeepTrack(dbCarDataSource.getSelectedCarVin())
    }

}
