/*
 * Declares the vehicle repository contract for the domain layer. Suspend calls store, list, look
 * up and delete user cars, orders, car images and map software update data, and wrap back-office
 * calls in ResultEvent or Result. Synchronous accessors cover the selected car, local BTA flags
 * and cache reset. Changes are announced through GenericObservable streams. Two default methods
 * build the UserCarMergeBO views by mapping UserCarMYM results through toMMX, so an implementation
 * only has to supply the UserCarMYM versions.
 */
package com.base.domain.repository

import com.base.data.datasources.boModels.Vin
import com.base.domain.entities.MapSoftUpdateResponse
import com.base.domain.entities.OrderBOMyM
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.UserCarMYM
import com.base.framework.subscription.GenericObservable
import com.base.utils.Result
import com.peldeto.bouser.mym.bo.UserCarMergeBO
import com.peldeto.bouser.mym.rest.mapping.UserVehicle
import com.peldeto.mmx.userprofile.implementation.entity.MapSoftUpdateData

interface CarRepository {

    suspend fun addVehicleInDB(userCar: UserCarMYM): Boolean
    suspend fun addVehicle(vin: String, mileage: Long): ResultEvent<Boolean>

    /**
     * Two overloads: one finds the car by email and VIN strings, the other takes a whole
     * UserCarMYM; both report the outcome as a Boolean.
     */
    suspend fun deleteUserCar(email: String, vin: String): Boolean
    suspend fun deleteUserCar(userCarMYM: UserCarMYM): Boolean

    suspend fun updateCar(userCarMYM: UserCarMYM) : Boolean

    suspend fun listUserCars(email: String): List<UserCarMYM>
    /**
     * Built on listUserCars: each UserCarMYM is mapped with toMMX, keeping order and count, so
     * three cars give three merged objects and an empty list stays empty; overriding listUserCars
     * changes this result too.
     */
    suspend fun listUserCarsMMX(email: String): List<UserCarMergeBO> = listUserCars(email).map { it.toMMX() }

    suspend fun usersOwnCar(vin: String): Boolean
    suspend fun isCarSync(email: String, vin: String?): Boolean

    /**
     * Overloaded: this version is synchronous and takes no argument, while the next one is a
     * suspend call that takes an email.
     */
    fun getAllVins(): List<String>
    suspend fun getAllVins(email: String): List<String>
    suspend fun getVinsByEligibility(eligibility: String): List<String>

    suspend fun isVehiclePresent(vin: String): Boolean
    suspend fun getUserCar(vin: String): UserCarMYM?

    fun getSelectedCarVin(): String
    /**
     * getSelectedCarMMX, just below, is derived from this through toMMX and yields null whenever
     * this returns null, so with no selected car there is no merged object either.
     */
    fun getSelectedCar(): UserCarMYM?
    fun getSelectedCarMMX(): UserCarMergeBO? = getSelectedCar()?.toMMX()

    /**
     * Accepts a nullable VIN, although getSelectedCarVin always hands back a non-null String.
     */
    suspend fun setSelectedCar(vin: String?)
    suspend fun refreshSelectedCar()

    suspend fun insertCeaMultiprotocol(vin: String, date: String): Boolean
    fun getCarCeaMultiprotocolUpdatedObservable(): GenericObservable<Unit>

    /**
     * Unlike insertCeaMultiprotocol, which reports a Boolean, this returns a ResultEvent carrying
     * the UserVehicle.
     */
    suspend fun updateCeaMultiprotocol(vin: String, date: String): ResultEvent<UserVehicle>
    suspend fun getVehicleInfo(vin: String, language: String?): ResultEvent<UserCarMYM>

    fun getSelectedCarChangeObservable(): GenericObservable<Boolean>
    fun getUpdateMileageBoObservable(): GenericObservable<String>
    fun resetCache()

    fun addCarUsingBTALocal(vin: String, isUsingBTA: Boolean)
    fun isCarUsingBTALocal(vin: String): Boolean?

    suspend fun insertOrUpdateOrder(orderBO: OrderBOMyM): Boolean
    suspend fun getOrder(email: String, vin: String, type: String): OrderBOMyM?
    suspend fun reloadOrder(email: String, orderId: String): ResultEvent<OrderBOMyM>
    suspend fun deleteOrderVehicleBO(oidInCommand: String): ResultEvent<Boolean>

    suspend fun deleteCarImage(vin: String): Boolean
    suspend fun usersOwnCarImage(lcdv: String): Boolean

    /**
     * Returns the Result type from utils rather than ResultEvent, so callers unwrap it differently
     * from getVehicleInfo or addVehicle.
     */
    suspend fun getMapSoftUpdate(vin: String): Result<MapSoftUpdateResponse>
    suspend fun insertMapSoftUpdateData(mapSoftUpdateData: MapSoftUpdateData): Boolean
    suspend fun getMapSoftUpdateData(vin: String): MapSoftUpdateData?
    suspend fun deleteMapSoftUpdateData(vin: String): Boolean

    suspend fun getVinByOCR(picBase64: String): ResultEvent<Vin>

    suspend fun updateUserCarWithRemote(userCarMYM: UserCarMYM)

    suspend fun updateMileageBo(mileage: Long, vin: String?, language: String): ResultEvent<UserVehicle?>

    suspend fun deleteVehicleBO(vin: String): ResultEvent<Boolean>

    suspend fun deleteByType(email: String, orderId: String, type: String)
}
