/*
 * Loads the trips for the current period and prepares the list shown to the user. On failure it
 * logs the error code and label and returns an empty list. On success, if the car uses BTA, the
 * trips are stored and returned unchanged. Otherwise each trip the repository reports as missing
 * gets a MISSING placeholder inserted before it, and the combined list is stored and returned.
 */
package com.base.domain.usecases

import com.base.domain.entities.CarInfoMyM
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.repository.TripsProviderRepository
import com.base.framework.datasources.impl.pims.models.TripType
import com.peldeto.logger.MyMLogger
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterTripsUseCase(
    private val tripsProviderRepository: TripsProviderRepository,
    private val isCarUsingBTAUseCase:IsCarUsingBTAUseCase
) {

    suspend operator fun invoke(): List<TripBOMyM> = withContext(Dispatchers.IO) {
        when(val resultTrips:ResultEvent<List<TripBOMyM>> = tripsProviderRepository.loadTripsByPeriod()){
            is ResultEvent.Failure ->{
                MyMLogger.e("error: ${resultTrips.errorCode}-${resultTrips.errorLabel}}")

            }
            is ResultEvent.Success ->{
                if (isCarUsingBTAUseCase.invoke()){
                    tripsProviderRepository.setTrips(resultTrips.value.toMutableList())
                    return@withContext resultTrips.value
                }
                val listTripResult = mutableListOf<TripBOMyM>()
                tripsProviderRepository.clearMissingTrip()

                resultTrips.value.forEach { tripCurrent ->
                    if (tripsProviderRepository.isTripMissing(tripCurrent)) {
                        tripCurrent.carInfoStart?.dateInfo?.let {
                            val calendar =  Calendar.getInstance()
                            calendar.time= it
                            // With the default lenient calendar, this moves the time to 100
                            // seconds before the start of that minute. For example, a trip
                            // starting at 10:15:30 gives a placeholder at 10:13:20, so the
                            // placeholder is dated before its trip.
                            calendar.set(Calendar.SECOND, -100)
                            // Placeholder trip marking a gap before the current trip
                            listTripResult.add(TripBOMyM(
                                id = -100,
                                idUser ="",
                                carInfoStart = CarInfoMyM("", dateInfo = calendar.time),
                                tripType = TripType.MISSING
                            ))
                        }
                    }
                    // Every real trip is kept, placed after its placeholder if it has one.
                    listTripResult.add(tripCurrent)
                }
                tripsProviderRepository.setTrips(listTripResult)
                return@withContext listTripResult
            }
        }

        return@withContext emptyList()
    }
}
