/*
 * Counts the trips not yet seen for the selected car, limited to the categories the trip category
 * repository returns. All repository calls run on the IO dispatcher.
 */
package com.base.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.CarRepository
import com.base.domain.repository.TripCategoryRepository
import com.base.domain.repository.TripsProviderRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetUnseenTripsCountFilteredUseCase(
  private val tripsProviderRepository: TripsProviderRepository,
  private val carRepository: CarRepository,
  private val tripCategoryRepository: TripCategoryRepository
) {

  suspend operator fun invoke(): ResultEvent<Int> = withContext(Dispatchers.IO) {
    // The category list is fetched first and then passed as the filter for the count.
    val tripCategoryList = tripCategoryRepository.getTripCategoryList(true)

    tripsProviderRepository.getUnseenTripsCountFiltered(
      vin = carRepository.getSelectedCarVin(), categories = tripCategoryList
    )
  }
}
