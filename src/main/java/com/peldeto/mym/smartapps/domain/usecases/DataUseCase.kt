/*
 * Fetches trip statistics and handles the fuel price of the selected car. Statistics are read on
 * the IO dispatcher right after the statistics helper is reset. setFuelPrice updates the car
 * first, then runs the fuel-price use case, then pushes the price to the trip service, and returns
 * only the service's outcome.
 */
package com.peldeto.mym.smartapps.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.entities.StatTypeData
import com.base.domain.entities.TripBOMyM
import com.base.domain.repository.CarRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.repository.StatisticsHelperRepository
import com.base.domain.repository.TripsProviderRepository
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.UpdateFuelPriceUseCase
import com.base.domain.usecases.car.UpdateCarUseCase
import com.peldeto.logger.LogCategory
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.stats.StatsResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DataUseCase(
    private val getCurrentBrandUseCase: GetCurrentBrandUseCase,
    private val statisticsHelperRepository: StatisticsHelperRepository,
    private val carRepository: CarRepository,
    private val updateCarUseCase: UpdateCarUseCase,
    private val tripsProviderRepository: TripsProviderRepository,
    private val pimsTripNDriveRepository: PIMSTripNDriveRepository,
    private val updateFuelPriceUseCase: UpdateFuelPriceUseCase
) {
    /**
     * A missing car and a null price both fall back to 0f, so this is true only for a strictly
     * positive stored price.
     */
    fun isPricePerLitreAvailable() = (carRepository.getSelectedCar()?.pricePerLiter ?: 0f) > 0f

    fun isCitroen() = getCurrentBrandUseCase.isCitroen()

    suspend fun getStats(
        typeData: List<StatTypeData>?, oldestTrip: TripBOMyM?, lastTrip: TripBOMyM?
    ): Map<StatTypeData, StatsResult>? {
        return withContext(Dispatchers.IO) {
            // Each getStats query runs only after this reset, inside the same IO block.
            statisticsHelperRepository.reset()
            statisticsHelperRepository.getStats(typeData, oldestTrip, lastTrip)
        }
    }

    fun getLastTitle(result: StatsResult?): String {
        // Returns an empty string when there is no result, no previous period, or a previous total
        // of exactly 0f. For example, totalPreviousPeriod 0f gives "" even when previousPeriod is
        // set.
        return if (result?.previousPeriod != null && result.totalPreviousPeriod != 0f) {
            result.previousPeriod.toString()
        } else ""
    }

    fun getPricePerLitreOfCurrentCar() = carRepository.getSelectedCar()?.pricePerLiter ?: 0f

    suspend fun setFuelPrice(inputValue: String) = withContext(Dispatchers.Default) {
        // toFloat throws NumberFormatException on non-numeric text, and nothing here catches it.
        val value = inputValue.toFloat()
        // Zero, negative and NaN values skip every update and return false.
        if (value > 0) {
            updateCarUseCase("UPDATE_PRICE_PER_LITRE", value)
            updateFuelPriceUseCase()
            val res = pimsTripNDriveRepository.setFuelPrice(value)
            // The car has already been updated before this call, so a false result from the
            // service does not undo the local change.
            when (res) {
                is ResultEvent.Success -> {
                    MyMLogger.i(LogCategory.PIMS, "setFuelPrice success")
                    true
                }
                is ResultEvent.Failure -> {
                    MyMLogger.e(
                        LogCategory.PIMS,
                        "Error in setFuelPrice ${res.errorCode}:${res.errorLabel}"
                    )
                    false
                }
            }
        } else false
    }

    suspend fun refreshProvider() = withContext(Dispatchers.IO) {
        tripsProviderRepository.refreshProvider()
    }
}
