/*
 * Counts the selected car's trips between two dates, optionally limited to a nullable set of
 * category ids, and returns the count as an Int. The car comes from CarRepository.
 * IsCarUsingBTAUseCase then decides whether BTATripsRepository or PIMSTripNDriveRepository
 * supplies the number, and the PIMS answer arrives wrapped in a ResultEvent. A CompletableFuture
 * wrapper serves callers that cannot suspend.
 */
package com.base.domain.usecases.tripndrive

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.BTATripsRepository
import com.base.domain.repository.CarRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.usecases.IsCarUsingBTAUseCase
import com.base.utils.formatDate
import com.peldeto.logger.MyMLogger
import java.util.Date
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext

class CountTripsByDatesUseCase internal constructor(
    val isCarUsingBTAUseCase: IsCarUsingBTAUseCase,
    val btaTripsRepository: BTATripsRepository,
    val pimsTripNDriveRepository: PIMSTripNDriveRepository,
    val carRepository: CarRepository,
) {

    suspend operator fun invoke(startDate: Date, endDate: Date, categories: Set<Int>?):Int =  withContext(Dispatchers.Default) {

        MyMLogger.i("Start Date: "+formatDate(startDate.time, "yyyy-MM-dd'T'HH:mm:ss+00:00"))
        MyMLogger.i("End Date: "+formatDate(endDate.time, "yyyy-MM-dd'T'HH:mm:ss+00:00"))
        MyMLogger.i("Categories: "+categories)


        val myMCar = carRepository.getSelectedCar()
        var count = 0
        // With no selected car, neither repository is queried and the result is 0.
        if (myMCar == null) {
            MyMLogger.e("No car present")
            count = 0
        } else if (isCarUsingBTAUseCase.invoke(myMCar)) {
            count = btaTripsRepository.countBTATripsByDate(myMCar.vin, startDate, endDate, categories).toInt()
            MyMLogger.i("Trip count from BTA: $count")
        } else {
            // A Failure only logs its code and label and leaves count at 0, so a caller gets the
            // same value for a failed lookup as for no trips.
            when (val result = pimsTripNDriveRepository.countTripsByDates(myMCar.vin, startDate, endDate, categories)) {
                is ResultEvent.Success -> {
                    MyMLogger.i("Trip count: ${result.value.toInt()}")
                    count = result.value.toInt()
                }
                is ResultEvent.Failure -> MyMLogger.e("Error in getting list count by date ${result.errorCode} - ${result.errorLabel}")
            }
        }
        count
    }

    /**
     * Unlike invoke, this takes a non-null category set, so callers of the future cannot pass null
     * through it.
     */
    fun invokeSuspend(
        startDate: Date,
        endDate: Date,
        categories: Set<Int>,
    ): CompletableFuture<Int> {
        return CoroutineScope(Dispatchers.Default).future {
            this@CountTripsByDatesUseCase.invoke(startDate, endDate, categories)
        }
    }
}
