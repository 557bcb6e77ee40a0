/*
 * Counts the invalid trips of the currently selected car in an optional date range and category
 * filter, asking the PIMS repository unless the car uses BTA, in which case the BTA repository is
 * asked. invoke does the work on the Default dispatcher, and invokeSuspend wraps it in a
 * CompletableFuture for callers outside coroutines. With no selected car the count is 0 and an
 * error is logged.
 */
package com.base.domain.usecases.tripndrive

import com.base.domain.repository.BTATripsRepository
import com.base.domain.repository.CarRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.usecases.IsCarUsingBTAUseCase
import com.peldeto.logger.MyMLogger
import java.util.Date
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext

class GetInvalidTripsCountByDatesUseCase(
    private val isCarUsingBTAUseCase: IsCarUsingBTAUseCase,
    private val btaTripsRepository: BTATripsRepository,
    private val pimsTripNDriveRepository: PIMSTripNDriveRepository,
    private val carRepository: CarRepository
) {
    suspend operator fun invoke(startDate: Date?, endDate: Date?, categories: Set<Int>?): Int =
        withContext(Dispatchers.Default) {
            val currentCar = carRepository.getSelectedCar()
            if (currentCar == null) {
                MyMLogger.e("No car present")
                return@withContext 0
            }
            // PIMS is chosen whenever the BTA check is false, and it receives the nullable dates
            // unchanged, while the BTA branch below needs concrete bounds.
            val usePIMS = !isCarUsingBTAUseCase(currentCar)
            if (usePIMS) {
                return@withContext pimsTripNDriveRepository.countInvalidTripsByDates(
                    currentCar.vin, startDate, endDate, categories
                )
            }
            // Missing bounds fall back to the whole range up to now
            btaTripsRepository.countInvalidBTATripsByDate(
                currentCar.vin, startDate ?: Date(1), endDate ?: Date(), categories
            )
        }

    fun invokeSuspend(startDate: Date?, endDate: Date?, categories: Set<Int>?): CompletableFuture<Int> {
        // A new scope is built on every call and not stored, so the returned future is the
        // caller's only handle on the work.
        val scope = CoroutineScope(kotlinx.coroutines.Dispatchers.IO)
        // The coroutine starts on IO, but invoke moves its body onto Default.
        return scope.future { invoke(startDate, endDate, categories) }
    }
}
