/*
 * Exposes find-car operations by delegating to FindCarRepository. Only saving a location is moved
 * onto the IO dispatcher, while the other calls run in the caller's context. The CarRepository,
 * UserRepository and LocationRepository dependencies are held but not used here.
 */
package com.peldeto.mym.vehicle.domain.usecases

import android.location.Address

import com.base.domain.repository.CarRepository
import com.base.domain.repository.LocationRepository
import com.base.domain.repository.UserRepository
import com.peldeto.carprotocol.bta.service.LocationBO
import com.peldeto.mym.vehicle.domain.repository.FindCarRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FindCarUseCase(
    private val findCarRepository: FindCarRepository,
    private val carRepository: CarRepository,
    private val userRepository: UserRepository,
    private val locationRepository: LocationRepository,
) {

    suspend fun getDisplayCountryAddress(): List<Address> {
        // Always asks for one result, and returns the list untouched, even when it is empty.
        return findCarRepository.getCountryAddressList(1)
    }

    suspend fun setLastSavedLocalisation(carLocation: LocationBO) {
        withContext(Dispatchers.IO) {
            findCarRepository.setLastSavedLocalisation(carLocation)
        }
    }

    suspend fun getLocationAddress(location: LocationBO): String {
        return findCarRepository.getLocationAddress(location)
    }

    suspend fun getCarLocationDateList(): List<String> {
        return findCarRepository.getCarLocationDateList()
    }

}
