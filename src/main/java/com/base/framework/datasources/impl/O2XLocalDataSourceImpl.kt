/*
 * Keeps a local database copy of O2X vehicle information for each VIN, and a shared preference
 * flag for each VIN that records whether local data may be read. A successful read both returns
 * the mapped value and posts it to the vehicle subscription. A store raises the flag only when
 * insertOrUpdate reports a new row, and a delete clears it only when rows were removed.
 */
package com.base.framework.datasources.impl

import com.base.data.datasources.O2XLocalDataSource
import com.base.data.datasources.SharedPreferenceDataSource
import com.base.domain.entities.O2XVehicleInformationMYM
import com.base.domain.entities.toMym
import com.base.framework.subscription.O2XVehicleSubscription
import com.base.utils.Result
import com.peldeto.bouser.mym.dao.O2XVehicleInformationDAO
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger

class O2XLocalDataSourceImpl(
    private val o2xDao: O2XVehicleInformationDAO,
    private val o2xVehicleSubscription: O2XVehicleSubscription,
    private val sharedPreferenceDataSource: SharedPreferenceDataSource
) : O2XLocalDataSource {

    override suspend fun getO2XLocalVehicleInformation(vin: String): Result<O2XVehicleInformationMYM> {
        val localData = o2xDao.getO2XVehicleInformation(vin)
        return if (localData != null) {
            val localDataMym = localData.toMym()
            MyMLogger.d(LogComponentName.O2X, "O2X Get Info from Local Database $localDataMym")
            // Observers of the subscription receive the same value that this call returns.
            o2xVehicleSubscription.getO2XVehicleInformationSubscription().postValue(localDataMym)
            Result.Success(localDataMym)
        } else {
            MyMLogger.d(
                LogComponentName.O2X,
                "O2X Get Info from Local Database : Null data"
            )
            // A missing row comes back as a Failure result, not as an exception.
            Result.Failure(9999, "Empty data")
        }
    }

    override suspend fun storeO2XVehicleInformation(vin: String, data: O2XVehicleInformationMYM) {
        MyMLogger.d(
            LogComponentName.O2X,
            "O2X Store Info on Local Database for vin: $vin and data: $data"
        )
        // When the row already existed and was updated, created is false and the flag stays as it
        // was.
        val created = o2xDao.insertOrUpdate(data.toMMX(), vin)
        if (created) {
            MyMLogger.d(
                LogComponentName.O2X,
                "setO2XFetchFromLocalDBEnabled for vin: $vin and data: true"
            )
            sharedPreferenceDataSource.setO2XFetchFromLocalDBEnabled(flag = true, vin = vin)
        }
    }

    override suspend fun deleteO2xLocalInformation(vin: String): Boolean {
        val numberDeleted = o2xDao.delete(vin)
        // With zero rows deleted the result is false and the preference flag is left untouched.
        val isDeleted = numberDeleted > 0
        if(isDeleted) {
            sharedPreferenceDataSource.setO2XFetchFromLocalDBEnabled(flag = false, vin = vin)
        }
        return isDeleted
    }

}
