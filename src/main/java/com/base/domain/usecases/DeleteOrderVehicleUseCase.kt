/*
 * Deletes an ordered vehicle by its oid through CarRepository and, once that is confirmed, removes
 * the currently selected car through CarUseCase. A repository Failure is passed on with its code
 * and label. A Success carrying false becomes Failure(-999), and full completion gives
 * Success(true).
 */
package com.base.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.CarRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteOrderVehicleUseCase(
		private val carRepository: CarRepository,
		private val carUseCase: CarUseCase
) {

	suspend operator fun invoke(oidInCommand: String): ResultEvent<Boolean> {
		return withContext(Dispatchers.Default) {
			val deleteOrderVehicleBO = carRepository.deleteOrderVehicleBO(oidInCommand)
			if (deleteOrderVehicleBO is ResultEvent.Failure) {
				return@withContext ResultEvent.Failure(deleteOrderVehicleBO.errorCode, deleteOrderVehicleBO.errorLabel)
			}

			// The cast assumes that any non-Failure result is a Success. Any other subtype would
			// throw ClassCastException here.
			deleteOrderVehicleBO as ResultEvent.Success
			if (!deleteOrderVehicleBO.value) {
				return@withContext ResultEvent.Failure(-999)
			}

			// Whichever car getSelectedCar returns is deleted. When none is selected, this step is
			// skipped and Success(true) is still returned.
			carRepository.getSelectedCar()?.let { order ->
				carUseCase.deleteVehicle(order)
			}

			ResultEvent.Success(true)
		}
	}
}
