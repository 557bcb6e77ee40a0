/*
 * Passes the given category to addUpdateUserTripCategory, then moves the selected car's trips in
 * that category to the category with id 0 and removes the category from the trips provider's
 * filter. Trips are read from the BTA repository when the car uses BTA, otherwise from the PIMS
 * list call. The work runs on Dispatchers.Default.
 */
package com.base.domain.usecases.tripndrive

import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.TripCategoryMyM
import com.base.domain.repository.BTATripsRepository
import com.base.domain.repository.CarRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.repository.TripCategoryRepository
import com.base.domain.repository.TripsProviderRepository
import com.base.domain.usecases.IsCarUsingBTAUseCase
import com.peldeto.logger.LogCategory
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * delete a [TripCategoryMyM] and update the trip history associated to the current car
 */
class DeleteTripCategoryUseCase(
    private val tripCategoryRepository: TripCategoryRepository,
    private val isCarUsingBTAUseCase: IsCarUsingBTAUseCase,
    private val btaTripsRepository: BTATripsRepository,
    private val pimsTripNDriveRepository: PIMSTripNDriveRepository,
    private val carRepository: CarRepository,
    private val updateTripUseCase: UpdateTripUseCase,
    private val tripsProviderRepository: TripsProviderRepository
) {

    suspend operator fun invoke(categoryMyM: TripCategoryMyM) = withContext(Dispatchers.Default) {
        //  update ALL the selected car's trips
        tripCategoryRepository.addUpdateUserTripCategory(categoryMyM)
        // first throws if no listed category has id 0, and this runs before the car check, so it
        // can fail even when no car is selected.
        val defaultCategory = tripCategoryRepository.getTripCategoryList(true).first {
            it.id == 0
        }
        val car = carRepository.getSelectedCar()
        // With no selected car the category is already written, but no trips change and the filter
        // stays.
        if (car == null) {
            MyMLogger.e("No car present")
            return@withContext
        }
        if (isCarUsingBTAUseCase(car)) {
            // move the trips of the category to the default category
            val trips =
                btaTripsRepository.getBTATrips(
                    car.vin,
                    setOf(categoryMyM.id)
                )
            // Trips are reassigned before the filter is removed; an exception thrown here skips
            // the removal.
            updateTripWithCategory(
                trips,
                defaultCategory
            )
            tripsProviderRepository.removeCategoryFilter(categoryMyM)
        } else {
            when (val listTripsResult =
                pimsTripNDriveRepository.listTrips(car.vin, setOf(categoryMyM.id))) {
                is ResultEvent.Success -> {
                    val trips = listTripsResult.value
                    updateTripWithCategory(trips, defaultCategory)
                    tripsProviderRepository.removeCategoryFilter(categoryMyM)
                }
                is ResultEvent.Failure -> {
                    MyMLogger.e(
                        LogCategory.PIMS,
                        "Pims listTripsByDatesAndCategory error ${listTripsResult.errorCode}:${listTripsResult.errorLabel}"
                    )
                    tripsProviderRepository.removeCategoryFilter(categoryMyM)
                }
            }
        }
    }

    private suspend fun updateTripWithCategory(
        list: List<TripBOMyM>,
        category: TripCategoryMyM
    ) {
        // An empty list makes no update calls.
        if (list.isEmpty()) return
        list.forEach {
            // The trip object is changed in place, and then each update is awaited in turn, so one
            // failing update stops the rest.
            it.category = category
            updateTripUseCase(it)
        }
    }
}
