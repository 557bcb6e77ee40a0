/*
 * Declares local storage for the user's cars and their related data: car records, map soft-update
 * data, multiprotocol dates, images and a selected-car setting. Most calls suspend, but the
 * selected-car getters, the two observable getters, the BTA flag pair, resetCache and the
 * parameterless getAllVins are plain calls. Two GenericObservable getters expose selected-car
 * changes and multiprotocol updates to subscribers.
 */
package com.base.data.datasources.db

import com.base.domain.entities.UserCarMYM
import com.base.framework.subscription.GenericObservable
import com.peldeto.mmx.userprofile.implementation.entity.MapSoftUpdateData

interface DBCarDataSource {
    suspend fun isVehiclePresent(vin: String): Boolean
    suspend fun insertVehicle(car: UserCarMYM): Boolean
    suspend fun updateUserCarWithRemote(car: UserCarMYM)
    suspend fun updateCar(car: UserCarMYM): Boolean
    suspend fun deleteUserCar(userCarMYM: UserCarMYM): Boolean
    /**
     * Overload that names the car by email and VIN instead of a full UserCarMYM.
     */
    suspend fun deleteUserCar(email: String, vin: String): Boolean
    suspend fun getMapSoftUpdateData(vin: String): MapSoftUpdateData?
    suspend fun getUserCar(vin: String): UserCarMYM?
    suspend fun listUserCars(email: String): List<UserCarMYM>
    suspend fun getAllVins(email:String):List<String>
    /**
     * Non-suspending overload with no email argument, unlike the suspend version above.
     */
    fun getAllVins():List<String>
    suspend fun getVinsByEligibility(filter: String):List<String>
    fun addCarUsingBTALocal(vin: String, isUsingBTA: Boolean)
    /**
     * The nullable Boolean makes null a third result beside true and false.
     */
    fun isCarUsingBTALocal(vin: String): Boolean?
    suspend fun isCarSync(email: String, vin: String?): Boolean
    suspend fun insertMapSoftUpdateData(data: MapSoftUpdateData):Boolean
    suspend fun deleteMapSoftUpdateData(vin: String): Boolean
    fun getSelectedCarVin(): String
    fun getSelectedCarChangeObservable(): GenericObservable<Boolean>
    fun resetCache()
    fun getSelectedCar(): UserCarMYM?
    suspend fun setSelectedCar(vin: String?)
    suspend fun refreshSelectedCarLocalData()
    fun getCarCeaMultiprotocolUpdatedObservable(): GenericObservable<Unit>
    suspend fun insertCeaMultiprotocol(vin: String, date: String) : Boolean
    suspend fun usersOwnCar(vin: String): Boolean
    suspend fun deleteCarImage(vin: String): Boolean
    suspend fun usersOwnCarImage(lcdv: String): Boolean
}
