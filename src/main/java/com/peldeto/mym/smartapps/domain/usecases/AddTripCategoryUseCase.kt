/*
 * Builds a trip category from a name and id, tagged with the user's email, a one-letter badge and
 * an enabled flag, then stores it and adds it to the trip provider's category filter.
 */
package com.peldeto.mym.smartapps.domain.usecases

import com.base.domain.entities.TripCategoryMyM
import com.base.domain.repository.TripCategoryRepository
import com.base.domain.repository.TripsProviderRepository
import com.base.domain.repository.UserRepository
import java.util.Locale

class AddTripCategoryUseCase(
	private val tripCategoryRepository: TripCategoryRepository,
	private val userRepository: UserRepository,
	private val tripsProviderRepository: TripsProviderRepository
) {

	suspend operator fun invoke(categoryName: String, id: Int) {
		// The name must be non-empty, since substring(0, 1) throws on an empty string; for "work"
		// the letter is "W".
		val letter = categoryName.substring(0, 1).uppercase(Locale.getDefault())
		val tripCategoryData = TripCategoryMyM(
			id,
			userRepository.getUserEmail(),
			categoryName,
			letter,
			true,
		)
		tripCategoryRepository.addUpdateUserTripCategory(tripCategoryData)
		tripsProviderRepository.addFilterCategory(tripCategoryData)
	}

}
