/*
 * Refreshes the selected car, then the user data, on the IO dispatcher, returning once both
 * finish.
 */
package com.base.domain.usecases.utility

import com.base.domain.repository.CarRepository
import com.base.domain.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshUserAndCarDataUseCase(
    private val userRepository: UserRepository,
    private val carRepository: CarRepository
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            // The calls run in sequence, so if the car refresh throws, the user data is not
            // refreshed.
            carRepository.refreshSelectedCar()
            userRepository.refreshUserData()
        }
    }
}
