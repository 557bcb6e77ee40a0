/*
 * Returns the alerts for the selected car, choosing the source by whether the car uses BTA. For
 * non-BTA cars it returns the alerts of the latest trip from the PIMS repository. For BTA cars it
 * reads the local DB and goes to BO when forced, when the DB is empty, or when the stored fetch
 * time has expired. Each successful BO fetch records a per-VIN fetch time in shared preferences
 * and stores every alert in the DB, so later calls can be served from the DB.
 */
package com.base.domain.usecases

import com.base.domain.entities.AlertBOMYM
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.repository.BTATripsRepository
import com.base.domain.repository.CarRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.repository.ResourcesRepository
import com.base.domain.repository.SharedPreferenceRepository
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCurrentAlertsUseCase(
    private val btaTripsRepository: BTATripsRepository,
    private val pimsTripNDriveRepository: PIMSTripNDriveRepository,
    private val isCarUsingBTAUseCase: IsCarUsingBTAUseCase,
    private val carRepository: CarRepository,
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val resourcesRepository: ResourcesRepository
) {

    val scope = CoroutineScope(Dispatchers.Default)

    suspend operator fun invoke(forceReload: Boolean = false): ResultEvent<List<AlertBOMYM>> =
        withContext(Dispatchers.Default) {
            // With no selected car the result is a Failure with code -1 and no label.
            val car = carRepository.getSelectedCar() ?: return@withContext ResultEvent.Failure(-1)
            if (!isCarUsingBTAUseCase(car)) {
                return@withContext when (val result = pimsTripNDriveRepository.getLatestTrip()) {
                    is ResultEvent.Success -> {
                        val trip: TripBOMyM? = result.value
                        // A successful call with no trip, or a trip with null alerts, still
                        // succeeds with an empty list.
                        val alerts: List<AlertBOMYM> = trip?.alerts ?: emptyList()
                        ResultEvent.Success(alerts)
                    }

                    is ResultEvent.Failure -> ResultEvent.Failure(
                        result.errorCode,
                        result.errorLabel
                    )
                }
            } else {
                val vin = car.vin
                var doReloadFromBO = true
                var cachedAlerts: List<AlertBOMYM>?
                doReloadFromBO = if (forceReload) {
                    // reload from BO
                    cachedAlerts = getBTAAlertsFromBO(vin)
                    true
                } else {
                    // Get from the DB
                    cachedAlerts = btaTripsRepository.getBTAAlertsFromDB(vin)
                    // An empty DB result counts as a cache miss and goes to BO; if BO also fails,
                    // the DB is read again and the list stays empty.
                    if (cachedAlerts.isEmpty()) {
                        cachedAlerts = getBTAAlertsFromBO(vin)
                        true
                    } else {
                        false
                    }
                }

                // Only alerts served from a non-empty DB are checked for age, so one call never
                // fetches from BO twice.
                if (!doReloadFromBO) {
                    if (isBTAReloadFromBO(vin)) {
                        // Cached alerts are outdated, reload from BO
                        cachedAlerts = getBTAAlertsFromBO(vin)
                    }
                }

                return@withContext ResultEvent.Success(cachedAlerts)
            }

        }


    /**
     * Callers of this method never see an error: a BO failure is turned into the alerts the DB
     * holds.
     */
    private suspend fun getBTAAlertsFromBO(vin: String): List<AlertBOMYM> {
        when (val result: ResultEvent<List<AlertBOMYM>> =
            btaTripsRepository.getBTAAlertsFromBO(vin)) {
            is ResultEvent.Failure -> {
                // Failures give the alerts the DB still holds and leave the fetch time unchanged,
                // so the next call tries again.
                return btaTripsRepository.getBTAAlertsFromDB(vin)
            }

            is ResultEvent.Success -> {
                // The fetch time is written before the inserts, so it is recorded even if an
                // insert throws.
                setBTAAlertsFetchTime(vin)
                val alerts: List<AlertBOMYM> = result.value

                // Store the fetched data in the DB
                alerts.forEach { alert ->
                    btaTripsRepository.insertBTAAlertsInDB(alert)
                }
                return alerts
            }
        }
    }

    /**
     * Stores the current time in whole seconds, which isBTAReloadFromBO reads back for the same
     * VIN.
     */
    private fun setBTAAlertsFetchTime(vin: String) {
        sharedPreferenceRepository.setLastBTAAlertsUpdateTime(
            Date().time / 1000L,
            vin
        )
    }

    private fun isBTAReloadFromBO(vin: String): Boolean {
        val lastBTAReloadTime = sharedPreferenceRepository.getLastBTAAlertsUpdateTime(vin)
        // A stored time of 0 is treated as never fetched and forces a reload.
        return if (lastBTAReloadTime == 0L) {
            // first time getting the data
            true
        } else {
            // The resource value is added unchanged to the stored seconds: with a stored time of
            // 1000 and a value of 3600, a reload happens once the current time exceeds 4600
            // seconds.
            val numberOfHoursCacheExpiration: Long = resourcesRepository.getCacheBTAAlertsTime().toLong()
            (System.currentTimeMillis() / 1000L) > (lastBTAReloadTime + numberOfHoursCacheExpiration)
        }
    }
}
