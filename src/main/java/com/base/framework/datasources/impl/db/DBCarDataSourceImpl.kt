/*
 * Keeps the user's selected car in memory and passes every other car, order, map-update and
 * multiprotocol call to the DAOs. Car lookups are scoped by the email that dbUserDataSource
 * returns. Each call that writes or deletes a car, or changes the selection, ends by calling
 * refreshSelectedCarLocalData, so the cached car follows the database. Per-VIN BTA flags live only
 * in memory. resetCache drops the flag of whichever car is cached when it runs, so calling it
 * before or after a refresh changes which VIN loses its flag.
 */
package com.base.framework.datasources.impl.db

import com.base.data.datasources.db.DBCarDataSource
import com.base.data.datasources.db.DBUserDataSource
import com.base.domain.entities.UserCarMYM
import com.base.domain.entities.toMym
import com.base.framework.subscription.GenericObservable
import com.base.framework.subscription.SelectedVehicleSubscription
import com.peldeto.bouser.mym.dao.CarUpdateInfoDAO
import com.peldeto.bouser.mym.dao.MultiprotocolCeaDAO
import com.peldeto.bouser.mym.dao.O2XVehicleInformationDAO
import com.peldeto.bouser.mym.dao.connectedService.CarConnectedServicesDAO
import com.peldeto.mmx.userprofile.implementation.dao.CarDAO
import com.peldeto.mmx.userprofile.implementation.dao.MapSoftUpdateDAO
import com.peldeto.mmx.userprofile.implementation.dao.OrderDAO
import com.peldeto.mmx.userprofile.implementation.entity.MapSoftUpdateData
import java.util.Collections

class DBCarDataSourceImpl(
    private val carDAO: CarDAO,
    private val dbUserDataSource: DBUserDataSource,
    private val orderDAO: OrderDAO,
    private val mapSoftUpdateDAO: MapSoftUpdateDAO,
    private val o2XVehicleInformationDAO: O2XVehicleInformationDAO,
    private val selectedVehicleSubscription: SelectedVehicleSubscription,
    private val carUpdateInfoDAO: CarUpdateInfoDAO,
    private val carConnectedServicesDAO: CarConnectedServicesDAO,
    private val multiprotocolCeaDAO: MultiprotocolCeaDAO)
    : DBCarDataSource {

    /**
     * Written by the refresh and read by getSelectedCar. It is null when the current user has no
     * selected car in the database.
     */
    @Volatile
    private var selectedCar: UserCarMYM? = null

    /**
     * Holds in-memory BTA flags keyed by VIN. It is wrapped with synchronizedMap because several
     * callers may read and write it.
     */
    private val carUsingBtaMap: MutableMap<String, Boolean> = Collections.synchronizedMap(mutableMapOf())

    companion object {
        // Order type passed to orderDAO.getByType when the selected car's order is attached.
        private const val USER_CAR_ORDER = "USER_CAR_ORDER"
    }

    /**
     * Returns null when nothing is cached. Otherwise callers get copy() of the cached car rather
     * than the cached reference.
     */
    @Synchronized
    override fun getSelectedCar(): UserCarMYM? = selectedCar?.copy()

    override suspend fun refreshSelectedCarLocalData() {
        // The car and its order are built inside apply and assigned in one step. An order is
        // looked up only when orderId is non-empty, by email, VIN and USER_CAR_ORDER.
        selectedCar = carDAO.getSelectedCar(dbUserDataSource.getUserEmail())?.toMym()?.apply {
            if (!this.orderId.isNullOrEmpty()) {
                this.orderBOMyM = orderDAO.getByType(dbUserDataSource.getUserEmail(), this.vin, USER_CAR_ORDER)?.toMym()
            }
        }
    }
    /**
     * Returns an empty string when no car is cached.
     */
    @Synchronized
    override fun getSelectedCarVin(): String = getSelectedCar()?.vin ?: ""

    override suspend fun insertVehicle(car: UserCarMYM): Boolean {
        // The check is on a nullable flag, so null and false both skip the reset.
        if (car.selected == true) {
            resetCache()
        }
        return carDAO.insertCar(car.toMMX())
    }

    override suspend fun isVehiclePresent(vin: String): Boolean {
        return carDAO.isVehiclePresent(dbUserDataSource.getUserEmail(), vin)
    }

    /**
     * A null vin leaves the database and the cached car untouched, but resetCache still runs. For
     * example, with A cached, setSelectedCar("B") selects B, the refresh caches B, and then B's
     * BTA flag is removed while A's flag stays.
     */
    override suspend fun setSelectedCar(vin: String?) {
        vin?.let {
            carDAO.setSelectedCar(dbUserDataSource.getUserEmail(), it)
            refreshSelectedCarLocalData()
        }
        resetCache()
    }

    /**
     * Returns null when no flag is stored for the VIN, which is distinct from a stored false.
     */
    override fun isCarUsingBTALocal(vin: String): Boolean? {
        return if (carUsingBtaMap.containsKey(vin)) {
            carUsingBtaMap[vin]
        } else {
            null
        }
    }

    override fun addCarUsingBTALocal(vin: String, isUsingBTA: Boolean) {
        carUsingBtaMap[vin] = isUsingBTA
    }

    /**
     * These observables are exposed from the subscription; nothing in this class emits on them.
     */
    override fun getSelectedCarChangeObservable(): GenericObservable<Boolean> =
        selectedVehicleSubscription.selectedCarChangedObservable

    override fun getCarCeaMultiprotocolUpdatedObservable(): GenericObservable<Unit> =
        selectedVehicleSubscription.carCeaMultiprotocolChangedObservable


    override fun getAllVins(): List<String> = carDAO.getAllVins(dbUserDataSource.getUserEmail())

    override suspend fun getVinsByEligibility(filter: String): List<String> =
        carDAO.getVinsByEligibility(dbUserDataSource.getUserEmail(), filter)

    override suspend fun getAllVins(email: String): List<String> = carDAO.getAllVins(email)

    override suspend fun getUserCar(vin: String): UserCarMYM? = carDAO.getUserCar(dbUserDataSource.getUserEmail(), vin)?.toMym()

    /**
     * The reset runs before the write, so it drops the flag of the car cached before the update.
     */
    override suspend fun updateUserCarWithRemote(car: UserCarMYM) {
        resetCache()
        carDAO.updateUserCarWithRemote(car.toMMX())
        refreshSelectedCarLocalData()
    }

    override suspend fun updateCar(car: UserCarMYM): Boolean {
        resetCache()
        // The refresh runs whatever the DAO returns, and the DAO's result is passed on.
        return carDAO.updateUserCar(car.toMMX()).apply {
            refreshSelectedCarLocalData()
        }
    }

    override suspend fun listUserCars(email: String): List<UserCarMYM> = carDAO.listUserCars(email).map { it.toMym() }

    /**
     * Removes only the flag of the cached car. Other VINs keep their flags, and selectedCar itself
     * is not cleared.
     */
    override fun resetCache() {
        selectedCar?.let {
            carUsingBtaMap.remove(it.vin)
        }
    }

    override suspend fun isCarSync(email: String, vin: String?): Boolean {
        // A null vin returns false without querying the database.
        return vin?.let {
            carDAO.isCarSync(email, it)
        } ?:false
    }

    override suspend fun deleteUserCar(userCarMYM: UserCarMYM): Boolean {
        val userEmail = userCarMYM.userEmail
        val userVin = userCarMYM.vin
        // The O2X vehicle information and connected services for the VIN are deleted only when the
        // car row was deleted. The refresh runs in either case.
        return carDAO.deleteUserCar(userCarMYM.toMMX()).apply {
            if (this) {
                o2XVehicleInformationDAO.delete(userVin)
                carConnectedServicesDAO.deleteByVin(userVin)
            }
        }.also {
            refreshSelectedCarLocalData()
        }
    }

    /**
     * Deletes only the car row, with no clean-up of related data, then refreshes the cached car.
     */
    override suspend fun deleteUserCar(email: String, vin: String): Boolean = carDAO.deleteUserCar(
        email,
        vin
    ).also {
        refreshSelectedCarLocalData()
    }

    override suspend fun usersOwnCar(vin: String): Boolean = carDAO.usersOwnCar(vin)
    override suspend fun deleteCarImage(vin: String): Boolean = carDAO.deleteCarImage(vin)
    override suspend fun usersOwnCarImage(lcdv: String): Boolean = carDAO.usersOwnCarImage(lcdv)

    override suspend fun insertMapSoftUpdateData(data: MapSoftUpdateData): Boolean {
        return mapSoftUpdateDAO.insertOrUpdate(data)
    }

    override suspend fun deleteMapSoftUpdateData(vin: String): Boolean {
        return mapSoftUpdateDAO.delete(vin)
    }

    override suspend fun getMapSoftUpdateData(vin: String): MapSoftUpdateData? {
        return mapSoftUpdateDAO.getMapSoftData(vin)
    }

    override suspend fun insertCeaMultiprotocol(vin: String, date: String): Boolean {
        return multiprotocolCeaDAO.insertOrUpdate(vin, date)
    }
}
