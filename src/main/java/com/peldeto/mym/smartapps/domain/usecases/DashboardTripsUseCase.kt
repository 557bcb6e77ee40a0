/*
 * Gathers dashboard figures for the selected car on the IO dispatcher: the unseen trip count, the
 * total trip count and the trips grouped by enabled category. Counts are formatted as strings by
 * the unit service. Errors are not thrown; they are reported through the errorCode of the returned
 * DashboardTripData.
 */
package com.peldeto.mym.smartapps.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.TripCategoryMyM
import com.base.domain.repository.CarRepository
import com.base.domain.repository.TripCategoryRepository
import com.base.domain.repository.TripsProviderRepository
import com.base.domain.repository.UnitServiceRepository
import com.peldeto.mym.smartapps.domain.entities.DashboardTripData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DashboardTripsUseCase(
	private val tripsProviderRepository: TripsProviderRepository,
	private val unitServiceRepository: UnitServiceRepository,
	private val carRepository: CarRepository,
	private val tripCategoryRepository: TripCategoryRepository,
) {

	suspend operator fun invoke(): DashboardTripData = withContext(Dispatchers.IO) {
		val dashboardTripData = DashboardTripData()
		val vin = carRepository.getSelectedCarVin()
		val tripCategoryEnabledList = tripCategoryRepository.getTripCategoryList(true)
		if (vin.isEmpty()) {
			// With no selected car, only this error code is set and no counts are filled in.
			dashboardTripData.errorCode = -999
		} else {
			// The Success and Failure branches are exclusive, so the counts are filled only on
			// success.
			when (val resultEvent = tripsProviderRepository.getUnseenTripsCountFiltered(vin, tripCategoryEnabledList)) {
				is ResultEvent.Success -> {
					var otherCategoriesTotal = 0
					dashboardTripData.newTripsCount = unitServiceRepository.getNumberFormatNoDec().format(resultEvent.value)

					val carTripCount = tripsProviderRepository.getTripsNumberForCurrentCar()
					dashboardTripData.tripCountForCurrentCar = unitServiceRepository.getNumberFormatNoDec().format(carTripCount)

					val tripCategoryMap = tripsProviderRepository.groupByCategories(tripCategoryEnabledList)
					dashboardTripData.tripCategoryMap = tripCategoryMap
					dashboardTripData.tripCategoryMapKeysSortedList = sortMapDataKeys(tripCategoryMap)
					for (tripCategory in tripCategoryMap.keys) {
						if (tripCategory.id < 1) {
							// A key with an id below 1 marks the "other" group, and its trip count
							// is taken; if several such keys exist, the last one iterated wins.
							otherCategoriesTotal = tripCategoryMap[tripCategory]?.size ?: 0
						}
					}
					// For example, 5 other trips out of 5 car trips gives true, while 0 out of 0
					// gives false.
					dashboardTripData.isOtherCategoriesVisible = otherCategoriesTotal == carTripCount && otherCategoriesTotal != 0
				}

				is ResultEvent.Failure -> {
					// A null error code is reported as 0.
					dashboardTripData.errorCode = resultEvent.errorCode ?: 0
				}
			}
		}
		dashboardTripData
	}

	// Sorts the categories by ascending trip count and keeps only the enabled ones
	private fun sortMapDataKeys(tripCategoryMap: Map<TripCategoryMyM, List<TripBOMyM>>): List<TripCategoryMyM> {
		var mapSortedList = tripCategoryMap.keys.sortedWith { tc1, tc2 ->
			(tripCategoryMap[tc1]?.size ?: 0) - (tripCategoryMap[tc2]?.size ?: 0)
		}.filter { it.isEnabled }
		return mapSortedList
	}


}
