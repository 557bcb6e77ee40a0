/*
 * Saves a user trip category and then keeps the trip filters in line with it: the category is
 * added to the filters when it is enabled and removed when it is not. All of this runs on the IO
 * dispatcher.
 */
package com.peldeto.mym.smartapps.domain.usecases

import com.base.domain.entities.TripCategoryMyM
import com.base.domain.repository.TripCategoryRepository
import com.base.domain.repository.TripsProviderRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateTripCategoryUseCase constructor(private val tripCategoryRepository: TripCategoryRepository,
                                            private val tripsProviderRepository: TripsProviderRepository) {

    suspend operator fun invoke(categoryMyM: TripCategoryMyM) = withContext(Dispatchers.IO) {
        // The category is stored before the filters change, so if this call throws, the filters
        // stay as they were.
        tripCategoryRepository.addUpdateUserTripCategory(categoryMyM)
        // Update category in filters
        if (categoryMyM.isEnabled) {
            // The use case returns the value of whichever filter call runs here.
            tripsProviderRepository.addFilterCategory(categoryMyM)
        } else {
            tripsProviderRepository.removeCategoryFilter(categoryMyM)
        }
    }
}
