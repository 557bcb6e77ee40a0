/*
 * Puts vehicle, order and map-update operations behind CarRepository, each method delegating one
 * call to an injected source with arguments and results passed through unchanged. Calls to the BO
 * car source return ResultEvent or, for getMapSoftUpdate, Result wrappers, while database calls
 * return Booleans, lists or nullable entities, so remote and local failures reach callers in
 * different shapes. Selected-car state and the BTA-usage flag are read and written through
 * dbCarDataSource, as are two of the observables, while the mileage-update observable comes from
 * the BO source. Nothing fetched remotely is stored locally by this class.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.boModels.BOCarDataSource
import com.base.data.datasources.boModels.Vin
import com.base.data.datasources.db.DBCarDataSource
import com.base.data.datasources.db.DBOrderDataSource
import com.base.data.datasources.db.DBUserCarUINDataSource
import com.base.domain.entities.MapSoftUpdateResponse
import com.base.domain.entities.OrderBOMyM
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.UserCarMYM
import com.base.domain.repository.CarRepository
import com.base.framework.subscription.GenericObservable
import com.base.utils.Result
import com.peldeto.bouser.mym.rest.mapping.UserVehicle
import com.peldeto.mmx.userprofile.implementation.entity.MapSoftUpdateData

internal class CarRepositoryImpl(
    private val dbCarDataSource: DBCarDataSource,
    private val boCarDataSource: BOCarDataSource,
    private val dBUserCarUINDataSource: DBUserCarUINDataSource,
    private val dbOrderDataSource: DBOrderDataSource
) : CarRepository {
    /**
     * Not suspend, unlike most database calls here, so it can run outside a coroutine.
     */
    override fun getSelectedCar(): UserCarMYM? {
        return dbCarDataSource.getSelectedCar()
    }

    /**
     * Non-null String while getSelectedCar is nullable; what comes back with no car selected is up
     * to the data source.
     */
    override fun getSelectedCarVin(): String {
        return dbCarDataSource.getSelectedCarVin()
    }

    override suspend fun refreshSelectedCar() {
        dbCarDataSource.refreshSelectedCarLocalData()
    }

    /**
     * Writes only the local row; remote registration is addVehicle, which sends vin and mileage to
     * the BO source.
     */
    override suspend fun addVehicleInDB(car: UserCarMYM): Boolean {
        return dbCarDataSource.insertVehicle(car)
    }

    /**
     * Deletes on the BO side only; local rows are removed through deleteUserCar.
     */
    override suspend fun deleteVehicleBO(vin: String): ResultEvent<Boolean> {
        return boCarDataSource.deleteVehicle(vin)
    }

    override suspend fun deleteOrderVehicleBO(oidInCommand: String): ResultEvent<Boolean> {
        return boCarDataSource.deleteOrderVehicle(oidInCommand)
    }

    override suspend fun isVehiclePresent(vin: String): Boolean {
        return dbCarDataSource.isVehiclePresent(vin)
    }

    /**
     * A null vin is forwarded to the data source as is.
     */
    override suspend fun setSelectedCar(vin: String?) {
        dbCarDataSource.setSelectedCar(vin)
    }

    /**
     * Nullable Boolean from the data source, so null is kept apart from false.
     */
    override fun isCarUsingBTALocal(vin: String): Boolean? {
        return dbCarDataSource.isCarUsingBTALocal(vin)
    }

    override fun addCarUsingBTALocal(vin: String, isUsingBTA: Boolean) {
        dbCarDataSource.addCarUsingBTALocal(vin, isUsingBTA)
    }

    override suspend fun getUserCar(vin: String): UserCarMYM? {
        return dbCarDataSource.getUserCar(vin)
    }

    override suspend fun updateUserCarWithRemote(car: UserCarMYM) {
        dbCarDataSource.updateUserCarWithRemote(car)
    }

    override suspend fun updateCar(car: UserCarMYM): Boolean {
        return dbCarDataSource.updateCar(car)
    }

    override suspend fun listUserCars(email: String): List<UserCarMYM> {
        return dbCarDataSource.listUserCars(email)
    }

    /**
     * The Base64 picture text goes to the BO source unchanged and the result arrives as a
     * ResultEvent of Vin.
     */
    override suspend fun getVinByOCR(picBase64: String): ResultEvent<Vin> {
        return boCarDataSource.getVinByOCR(picBase64)
    }

    override fun resetCache() {
        dbCarDataSource.resetCache()
    }

    override fun getSelectedCarChangeObservable(): GenericObservable<Boolean> {
        return dbCarDataSource.getSelectedCarChangeObservable()
    }

    override fun getCarCeaMultiprotocolUpdatedObservable(): GenericObservable<Unit> {
        return dbCarDataSource.getCarCeaMultiprotocolUpdatedObservable()
    }

    override suspend fun getOrder(
        email: String,
        vin: String,
        type: String
    ): OrderBOMyM? {
        return dbOrderDataSource.getOrder(email, vin, type)
    }

    override suspend fun isCarSync(email: String, vin: String?): Boolean {
        return dbCarDataSource.isCarSync(email, vin)
    }

    /**
     * Overload taking the whole UserCarMYM; the one further down takes email and vin.
     */
    override suspend fun deleteUserCar(userCarMYM: UserCarMYM): Boolean {
        return dbCarDataSource.deleteUserCar(userCarMYM)
    }

    override suspend fun usersOwnCar(vin: String): Boolean {
        return dbCarDataSource.usersOwnCar(vin)
    }

    override suspend fun deleteCarImage(vin: String): Boolean {
        return dbCarDataSource.deleteCarImage(vin)
    }

    override suspend fun usersOwnCarImage(lcdv: String): Boolean {
        return dbCarDataSource.usersOwnCarImage(lcdv)
    }

    /**
     * The remote answer is only returned; storing it locally is the separate
     * insertMapSoftUpdateData call.
     */
    override suspend fun getMapSoftUpdate(vin: String): Result<MapSoftUpdateResponse> {
        return boCarDataSource.getMapSoftUpdate(vin)
    }


    override suspend fun insertMapSoftUpdateData(data: MapSoftUpdateData): Boolean {
        return dbCarDataSource.insertMapSoftUpdateData(data)
    }

    override suspend fun deleteMapSoftUpdateData(vin: String): Boolean {
        return dbCarDataSource.deleteMapSoftUpdateData(vin)
    }

    override suspend fun getMapSoftUpdateData(vin: String): MapSoftUpdateData? {
        return dbCarDataSource.getMapSoftUpdateData(vin)
    }

    /**
     * Local write; updateCeaMultiprotocol sends the same vin and date strings to the BO source.
     */
    override suspend fun insertCeaMultiprotocol(vin: String, date: String): Boolean {
        return dbCarDataSource.insertCeaMultiprotocol(vin, date)
    }

    override suspend fun addVehicle(vin: String, mileage: Long): ResultEvent<Boolean> {
        return boCarDataSource.addVehicle(vin, mileage)
    }

    /**
     * language is nullable here but non-null in updateMileageBo.
     */
    override suspend fun getVehicleInfo(vin: String, language: String?): ResultEvent<UserCarMYM> {
        return boCarDataSource.getVehicleInfo(vin, language);
    }

    /**
     * vin may be null; mileage, vin and language reach updateBoMileage in that order.
     */
    override suspend fun updateMileageBo(
        mileage: Long,
        vin: String?,
        language: String,
    ): ResultEvent<UserVehicle> {
        return boCarDataSource.updateBoMileage(mileage, vin, language)
    }

    override suspend fun updateCeaMultiprotocol(
        vin: String,
        date: String
    ): ResultEvent<UserVehicle> {
        return boCarDataSource.updateCeaMultiprotocol(vin, date);
    }

    /**
     * Comes from the BO source, unlike the two observables above, which come from the database
     * source.
     */
    override fun getUpdateMileageBoObservable(): GenericObservable<String> {
        return boCarDataSource.getUpdateMileageBOObservable()
    }

    /**
     * Non-suspend overload with no email; the one below takes an email and is suspend.
     */
    override fun getAllVins(): List<String> {
        return dbCarDataSource.getAllVins()
    }


    override suspend fun deleteUserCar(email: String, vin: String): Boolean {
        return dbCarDataSource.deleteUserCar(email, vin)
    }

    override suspend fun getAllVins(email: String): List<String> {
        return dbCarDataSource.getAllVins(email)
    }

    /**
     * The reloaded order is returned only; insertOrUpdateOrder is the separate local write.
     */
    override suspend fun reloadOrder(email: String, orderId: String): ResultEvent<OrderBOMyM> {
        return boCarDataSource.reloadOrder(email, orderId)
    }

    override suspend fun insertOrUpdateOrder(order: OrderBOMyM): Boolean {
        return dbOrderDataSource.insertOrUpdateOrder(order)
    }

    override suspend fun deleteByType(email: String, orderId: String, type: String) {
        dbOrderDataSource.deleteByType(email, orderId, type)
    }

    override suspend fun getVinsByEligibility(filter: String): List<String> {
        return dbCarDataSource.getVinsByEligibility(filter)
    }
}
