/*
 * Builds dashboard data for the selected car on the IO dispatcher, fetching its "USER_CAR_ORDER"
 * order. It returns null when no car is selected or the car is not in order.
 */
package com.base.domain.usecases

import com.base.domain.entities.CarInOrderData
import com.base.domain.repository.CarRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCarOrderDashboardUseCase(
         private val getCarOrderUseCase: GetCarOrderUseCase,
         private val carRepository: CarRepository,
) {
    suspend operator fun invoke(): CarInOrderData? {
        return withContext(Dispatchers.IO) {
            carRepository.getSelectedCar()?.let { car ->
                if (car.isCarInOrder()) {
                    CarInOrderData(getCarOrderUseCase("USER_CAR_ORDER"), car.isCarInOrder())
                } else null
            }
        }
    }
}
