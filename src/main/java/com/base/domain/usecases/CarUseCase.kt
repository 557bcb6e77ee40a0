/*
 * Keeps the current user's stored cars in line with remote data and reads them for eligibility
 * checks, DS-only LCDV lists and display names. Saving a selected vehicle converts it with the
 * current brand, marks it synced, writes it through the car repository and then replaces its
 * connected services. Deleting a car removes the car first; the user contract and the car image
 * are removed only when that deletion succeeds.
 */
package com.base.domain.usecases

import com.base.data.datasources.boModels.SelectedVehicle
import com.base.data.datasources.boModels.ServicesConnectedItem
import com.base.data.datasources.boModels.VehiclesItem
import com.base.domain.entities.UserCarMYM
import com.base.domain.entities.toMym
import com.base.domain.repository.CarHelperRepository
import com.base.domain.repository.CarRepository
import com.base.domain.repository.ServicesConnectedRepository
import com.base.domain.repository.UserRepository
import com.peldeto.bouser.mym.bo.MymUserCarBOEligibility
import com.peldeto.mmx.user.iuser.bo.UserCarBO

class CarUseCase(
    private val carRepository: CarRepository,
    private val brandUseCase: GetCurrentBrandUseCase,
    private val servicesConnectedRepository: ServicesConnectedRepository,
    private val userRepository: UserRepository,
    private val carHelperRepository: CarHelperRepository,
    private val addConnectedServiceUseCase: AddConnectedServiceUseCase,
    private val setSelectedVehicleUseCase: SetSelectedVehicleUseCase
) {
    /**
     * Each car is converted with toMMX and cast to UserCarBO before the O2X check; a user with no
     * cars gets false.
     */
    suspend fun isExistVINO2X(): Boolean {
        return carRepository.listUserCars(userRepository.getUserEmail())
            .any { MymUserCarBOEligibility.isO2XEligible(it.toMMX() as UserCarBO) }
    }

    suspend fun isCarSync(userEmail: String, vin: String?): Boolean {
        return carRepository.isCarSync(userEmail, vin)
    }

    suspend fun getLcdvs(): List<String> {
        // Non-DS brands get an empty list without reading any cars, and cars without an LCDV are
        // dropped.
        if (!brandUseCase.isDS()) return emptyList()
        return carRepository.listUserCars(userRepository.getUserEmail()).mapNotNull { it.lcdv }
    }

    suspend fun setVehicleAsSelected(vin: String?) {
        carRepository.setSelectedCar(vin)
    }

    suspend fun syncVehiclesNotPresentAnymore(
        userEmail: String?,
        vehicles: List<VehiclesItem?>?
    ): List<UserCarMYM> {
        if (userEmail == null || vehicles == null) return emptyList()
        val noSync = mutableListOf<UserCarMYM>()
        carRepository.listUserCars(userEmail).forEach { userCar ->
            val isStillPresent = vehicles.any { it?.toMym(userEmail)?.vin == userCar.vin }
            if (!isStillPresent) {
                deleteVehicle(userCar)
                noSync.add(userCar)
            }
        }
        return noSync
    }


    suspend fun saveUserSelectedVehicle(
        userEmail: String?,
        vehicle: SelectedVehicle?
    ) {
        // With no brand, nothing is saved, even for valid input.
        val brand = brandUseCase.getEnumCarMaker() ?: return
        if (vehicle == null || userEmail == null) return
        val userCarMYM = vehicle.toMym(userEmail, brand) ?: return
        userCarMYM.isSync = true
        carRepository.updateUserCarWithRemote(userCarMYM)
        // Unlike saveUserSelectedVehicleForVin, this path also marks the car as selected before
        // its services are saved.
        setSelectedVehicleUseCase(userCarMYM.vin)
        saveServicesConnected(userCarMYM.vin, vehicle.servicesConnected)
    }

    private fun getUserCarMYM(userEmail: String, selectedVehicle: SelectedVehicle): UserCarMYM? {
        val brand = brandUseCase.getEnumCarMaker() ?: return null
        return selectedVehicle.toMym(userEmail, brand)
    }

    suspend fun saveUserSelectedVehicleForVin(
        userEmail: String?,
        vehicle: SelectedVehicle?
    ): UserCarMYM? {
        if (vehicle == null || userEmail == null) return null
        val userCarMYM = getUserCarMYM(userEmail, vehicle) ?: return null
        userCarMYM.isSync = true
        carRepository.updateUserCarWithRemote(userCarMYM)
        saveServicesConnected(userCarMYM.vin, vehicle.servicesConnected)
        return userCarMYM
    }

    suspend fun saveServicesConnected(
        vin: String?,
        servicesConnectedList: List<ServicesConnectedItem?>?,
    ) {
        if (servicesConnectedList == null || vin == null) return
        // Old services for the VIN are cleared first, so the new list replaces them. A null list
        // keeps the old ones, while an empty list just clears them. Null items and items that fail
        // to convert are skipped.
        servicesConnectedRepository.deleteByVin(vin)
        servicesConnectedList.forEach {
            it?.toMym(vin)?.let { mymServicesConnected ->
                addConnectedServiceUseCase(mymServicesConnected)
            }
        }
    }


    suspend fun deleteVehicle(userCarMYM: UserCarMYM) {
        // A car without an email is left untouched.
        val userEmail = userCarMYM.userEmail ?: return
        val deleted = carRepository.deleteUserCar(userCarMYM)
        if (!deleted) return
        userRepository.deleteUserContract(userEmail, userCarMYM.vin)
        deleteCarImage(userCarMYM.vin, userCarMYM.lcdv)
    }

    suspend fun deleteCarImage(vin: String?, lcdv: String?): Boolean {
        if (vin == null) return false
        val deleteCarImage = carRepository.deleteCarImage(vin)
        // The cache entry is dropped only after the repository removes the image, and the result
        // reflects only that removal.
        if (deleteCarImage && lcdv != null) {
            // Cached car images are keyed by their LCDV
            val urlCarImg = "car_lcdv_" + lcdv
            carHelperRepository.removeCarImageFromCache(urlCarImg)
        }
        return deleteCarImage
    }

    suspend fun getVehicleShortName(vin: String): String? {
        // The VIN is the fallback, so an unknown VIN returns itself. When several cars match, the
        // last one wins.
        var currentCarName: String? = vin
        carRepository.listUserCars(userRepository.getUserEmail()).forEach {
            if (it.vin == vin)
                currentCarName = it.shortModel.toString()
        }
        return currentCarName
    }

}
