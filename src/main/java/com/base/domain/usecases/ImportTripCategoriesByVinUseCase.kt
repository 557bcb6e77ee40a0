/*
 * Imports trip categories from a JSON export for one car. The text is parsed into ImportTripData
 * entries, and the distinct category numbers of the trips under the matching VIN are collected.
 * Any number not already known to TripCategoryRepository is saved as a user category and
 * registered as a filter category with TripsProviderRepository. The work runs on
 * Dispatchers.Default and ends as Success(true) or Failure(-999).
 */
package com.base.domain.usecases

import com.base.domain.entities.ImportTripData
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripCategoryMyM
import com.base.domain.repository.TripCategoryRepository
import com.base.domain.repository.TripsProviderRepository
import com.base.domain.repository.UserRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImportTripCategoriesByVinUseCase(
    private val tripCategoryRepository: TripCategoryRepository,
    private val tripsProviderRepository: TripsProviderRepository,
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(
        vin: String,
        data: String
    ): ResultEvent<Boolean> = withContext(Dispatchers.Default) {
        try {
            // Holds each category once, in first-seen order; for example, trips with categories 3,
            // 3, 7 give [3, 7].
            val importTripCategoriesList = arrayListOf<Int>()

            val importData = Gson().fromJson<List<ImportTripData>>(
                data,
                object : TypeToken<List<ImportTripData>?>() {}.type
            )
            // A null parse result or an empty array skips the loop and ends as Failure(-999).
            if (importData != null && importData.isNotEmpty()) {
                for (carData in importData) {
                    if (carData.vin == vin) {
                        val trips = carData.trips
                        // A matching entry with no trips does not end the loop, so a later entry
                        // with the same VIN can still be imported.
                        if (!trips.isNullOrEmpty()) {
                            for (trip in trips.iterator()) {
                                try {
                                    // A category that makes Integer.valueOf throw is logged and
                                    // skipped, and the remaining trips are still read.
                                    if (!importTripCategoriesList.contains(Integer.valueOf(trip.category))) {
                                        importTripCategoriesList.add(Integer.valueOf(trip.category))
                                    }
                                } catch (e: Exception) {
                                    MyMLogger.e(e, "Could not parse importTrip category")
                                }
                            }
                            // Only the first matching entry that has trips is imported; later
                            // entries are not read.
                            return@withContext addImportCategory(importTripCategoriesList)
                        }
                    } else {
                        MyMLogger.e("Import Trip Category incorrect Vin")
                        ResultEvent.Failure<Boolean>(-999)
                    }
                }
            }
            return@withContext ResultEvent.Failure(-999)
        } catch (e: Exception) {
            MyMLogger.e(e, "Could not parse TripBO while import Trip Category")
            return@withContext ResultEvent.Failure(-999)
        }
    }

    private suspend fun addImportCategory(
        importTripCategories: List<Int>
    ): ResultEvent<Boolean> {
        // Continuing the example, if the existing ids are [3], only 7 is added. An exception from
        // a repository call stops the loop, and categories added before it stay saved.
        return try {
            val categories = getCategories()
            for (category in importTripCategories) {
                if (!categories.contains(category)) {
                    addTripCategory(category)
                    MyMLogger.d("Import Trip Category added")
                }
            }
            ResultEvent.Success(true)
        } catch (e: Exception) {
            MyMLogger.e(e, "Could not add Import Trip Category")
            ResultEvent.Failure(-999)
        }
    }

    /**
     * Besides collecting ids, this registers every existing category as a filter category on each
     * call.
     */
    private suspend fun getCategories(): List<Int> {
        val tmpList = arrayListOf<Int>()
        tripCategoryRepository.getTripCategoryList(true).forEach { category ->
            tmpList.add(category.id)
            tripsProviderRepository.addFilterCategory(category)
        }
        return tmpList
    }

    private suspend fun addTripCategory(category: Int) {
        // The category number doubles as its text in both string fields, tied to the current
        // user's email.
        val tripCategoryMyM = TripCategoryMyM(
            category,
            userRepository.getUserEmail(),
            category.toString(),
            category.toString(),
            true
        )
        tripCategoryRepository.addUpdateUserTripCategory(tripCategoryMyM)
        tripsProviderRepository.addFilterCategory(tripCategoryMyM)
    }
}
