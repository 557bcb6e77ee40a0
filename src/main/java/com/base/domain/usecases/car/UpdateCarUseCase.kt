/*
 * Applies one field change to the selected car and saves it, choosing the field by a string key
 * and checking the value's runtime type. No selected car, or a key and type pair that matches none
 * of the three cases, changes nothing. A Java-facing wrapper runs the same work as a
 * CompletableFuture.
 */
package com.base.domain.usecases.car

import com.base.domain.repository.CarRepository
import com.base.domain.repository.UnitServiceRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext
import java.util.concurrent.CompletableFuture

class UpdateCarUseCase(
    private val carRepository: CarRepository,
    private val unitServiceRepository: UnitServiceRepository
) {

    suspend operator fun invoke(key: String, value: Any) = withContext(Dispatchers.IO) {
        carRepository.getSelectedCar()?.let {
            // The key and the type must both match, so UPDATE_MILEAGE with an Int value falls
            // through silently.
            when {
                key == UPDATE_CAR_REVIEW && value is Boolean -> {
                    it.isReviewSubmitted = value
                    carRepository.updateCar(it)
                }

                key == UPDATE_MILEAGE && value is Long -> {
                    // Mileage goes through the unit service converter as a Float before it is
                    // saved, so the stored value is the converted, rounded distance.
                    val mileage = unitServiceRepository.getRoundedDistanceConverted(value.toFloat())
                    it.mileage = mileage
                    carRepository.updateCar(it)
                }

                key == UPDATE_PRICE_PER_LITRE && value is Float -> {
                    it.pricePerLiter = value
                    carRepository.updateCar(it)
                }
            }
        }
    }

    // Entry point for Java callers that cannot call the suspend function
    fun invokeSuspend(key: String, value: Any): CompletableFuture<Unit?> =
        CoroutineScope(Dispatchers.Default).future {
            invoke(key, value)
        }
}

const val UPDATE_CAR_REVIEW = "UPDATE_CAR_REVIEW"
const val UPDATE_MILEAGE = "UPDATE_MILEAGE"
const val UPDATE_PRICE_PER_LITRE = "UPDATE_PRICE_PER_LITRE"
