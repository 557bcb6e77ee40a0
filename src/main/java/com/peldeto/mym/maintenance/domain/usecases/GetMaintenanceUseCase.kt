/*
 * Loads maintenance data for the selected car, either from the back office through
 * MaintenanceRepository or from data already stored locally. invoke checks the selected car, looks
 * up the preferred dealer and, for cars using smart apps, takes mileage and maintenance counters
 * from the latest trip; it then builds a MaintenanceRequestData. getVehicleMaintenance fetches
 * remotely when a reload is forced, the cache has expired or the mileage has changed. It stores
 * the response either as interventions or as step and technical-check data. Otherwise it reads
 * back the stored data matching the display type recorded for the VIN.
 */
package com.peldeto.mym.maintenance.domain.usecases

import com.base.domain.entities.CarInfoMyM
import com.base.domain.entities.DealerMYM
import com.base.domain.entities.EnumBusinessMYM
import com.base.domain.entities.MaintenanceRequestData
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.UserCarMYM
import com.base.domain.repository.CarRepository
import com.base.domain.repository.MaintenanceRepository
import com.base.domain.repository.ResourcesRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.repository.UserPreferenceRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.GetPreferredDealerUseCase
import com.base.domain.usecases.IsCarUsingSmartAppsUseCase
import com.base.domain.usecases.tripndrive.GetLatestTripUseCase
import com.base.features.maintenance.model.MaintenaceFetchedData
import com.base.features.maintenance.model.MaintenanceDisplayType
import com.base.features.maintenance.usecases.IGetMaintenanceUseCase
import com.peldeto.bouser.mym.rest.mapping.GetMaintenanceInfo
import com.peldeto.bouser.mym.rest.mapping.MaintenanceInterventionsInfo
import com.peldeto.mym.maintenance.utils.MaintenanceConstants
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads repositories and other use cases only; all persistence of fetched maintenance data goes
 * through maintenanceRepository.
 */
class GetMaintenanceUseCase(
    private val carRepository: CarRepository,
    private val isCarUsingSmartAppsUseCase: IsCarUsingSmartAppsUseCase,
    private val userPreferenceRepository: UserPreferenceRepository,
    private val userRepository: UserRepository,
    private val maintenanceRepository: MaintenanceRepository,
    private val resourcesRepository: ResourcesRepository,
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val getLatestTripUseCase: GetLatestTripUseCase,
    private val getPreferredDealerUseCase: GetPreferredDealerUseCase
) : IGetMaintenanceUseCase {

    /**
     * Every path returns a ResultEvent rather than throwing: the failure cases carry fixed error
     * codes, and the success cases carry what getVehicleMaintenance produced.
     */
    override suspend operator fun invoke(forceReload: Boolean): ResultEvent<MaintenaceFetchedData> {
        return withContext(Dispatchers.Default) {
            // With no selected car nothing can be requested, so the call fails at once.
            val selectedCar = carRepository.getSelectedCar()
                ?: return@withContext ResultEvent.Failure(
                    18583
                )

            // Only an explicit true stops here; a null isOrder is treated like a normal car.
            if (selectedCar.isOrder == true) {
                return@withContext ResultEvent.Failure(207)
            }

            val isUsingSmartApp = isCarUsingSmartAppsUseCase(selectedCar)
            // The dealer is looked up once before branching so all three request paths use the
            // same value; a null dealer leaves the dealer code and id empty in the request.
            val dealer = getPreferredDealerUseCase(EnumBusinessMYM.APV)

            if (isUsingSmartApp) {
                // get latest trip
                val latestTrip = getLatestTripUseCase()
                // A failed trip lookup still produces a request built from the car alone. A
                // successful one whose value is null also falls back to the car's own data through
                // the safe call.
                when (latestTrip) {
                    is ResultEvent.Failure -> {
                        val maintenanceRequestData = getSelectedCarRequestData(selectedCar, carInfo = null, dealer = dealer)
                        return@withContext getVehicleMaintenance(maintenanceRequestData, isForceReload(forceReload))
                    }
                    is ResultEvent.Success<*> -> {
                        val maintenanceRequestData =
                            getSelectedCarRequestData(selectedCar, (latestTrip.value as TripBOMyM?)?.carInfoEnd, dealer)
                        return@withContext getVehicleMaintenance(maintenanceRequestData, isForceReload(forceReload))
                    }
                    else -> return@withContext ResultEvent.Failure(-999)
                }

            } else {
                val maintenanceRequestData = getSelectedCarRequestData(selectedCar, dealer = dealer)
                return@withContext getVehicleMaintenance(maintenanceRequestData, isForceReload(forceReload))
            }
        }
    }

    /**
     * The caller's flag wins. Otherwise the user's "PREF_FAV_DEALER_CHANGED" preference, stored as
     * a string, decides: "true" in any case forces a reload, and a missing value means no reload.
     * Nothing here resets that preference.
     */
    private suspend fun isForceReload(forceReload: Boolean): Boolean {
        return if (forceReload) {
            true
        } else {
            val userEmail = userRepository.getUserEmail()
            val preferenceValue = userPreferenceRepository.getUserPreference(
                userEmail,
                "PREF_FAV_DEALER_CHANGED"
            )
            preferenceValue?.toBoolean() ?: false
        }
    }

    /**
     * A zero timestamp means never fetched, so it reloads. For example, last update 1000 s and
     * cache 3600 s give reload once the current epoch second exceeds 4600. A negative timestamp
     * never reloads.
     */
    private fun isReloadFromBO(dateLastUpdateInSec: Long, timeCacheInSec: Long) = dateLastUpdateInSec == 0L ||
            dateLastUpdateInSec > 0 && (System.currentTimeMillis() / 1000 > dateLastUpdateInSec + timeCacheInSec)

    /**
     * Trip values take precedence over the car's stored mileage. Without trip data, the
     * next-maintenance days and distance become -1, the date becomes now and maintenancePassed
     * becomes false.
     */
    private fun getSelectedCarRequestData(
        selectedCar: UserCarMYM,
        carInfo: CarInfoMyM? = null,
        dealer: DealerMYM?
    ): MaintenanceRequestData {
        val userEmail = userRepository.getUserEmail()

        return MaintenanceRequestData(
            userEmail,
            selectedCar.vin,
            dealer?.rrdi.orEmpty(),
            carInfo?.mileage?.toLong() ?: selectedCar.mileage,
            carInfo?.dateInfo ?: Date(),
            carInfo?.nextMaintenanceDays ?: -1,
            carInfo?.nextMaintenanceDistance?.toLong() ?: -1L,
            carInfo?.maintenancePassed ?: false,
            dealer?.id.orEmpty()
        )
    }

    /**
     * Runs its own withContext so it stays off the main thread even if called from elsewhere;
     * falls through to a generic failure when no branch returns.
     */
    private suspend fun getVehicleMaintenance(
        requestData: MaintenanceRequestData, 
        forceReload: Boolean
    ): ResultEvent<MaintenaceFetchedData> {
        return withContext(Dispatchers.Default) {
            // Comparing mileage with the last stored mileage means a newer trip mileage forces a
            // fresh fetch even inside the cache window.
            if (forceReload || isReloadFromBO(maintenanceRepository.getDateLastUpdateForCar(MaintenanceConstants.REQUEST_GET_MAINTENANCE, requestData.vin), resourcesRepository.getTimeLimit()) ||
                requestData.mileage != maintenanceRepository.getLastUpdateMileage(requestData.vin)
            ) {
                val result = maintenanceRepository.getMaintenanceForCar(requestData)

                when (result) {
                    is ResultEvent.Failure -> {
                        // For error code 1014 the stored steps and technical checks for this
                        // request are removed before failing; a null error code is reported as
                        // -999.
                        if (result.errorCode == 1014) {
                            maintenanceRepository.deleteMaintenanceStepDAO(requestData = requestData)
                            maintenanceRepository.deleteMaintenanceTechnicalCheckDAO(requestData = requestData)
                        }
                        return@withContext ResultEvent.Failure(result.errorCode ?: -999)
                    }

                    is ResultEvent.Success<*> -> {
                        val getMaintenanceInfo = result.value as GetMaintenanceInfo
                        // Interventions mode needs both fields. This branch does not update the
                        // cache timestamp, so the next reload check still uses the previous
                        // timestamp and the mileage.
                        if (getMaintenanceInfo.interventions != null && getMaintenanceInfo.registrationDate != null) {
                            maintenanceRepository.insertMaintenanceInterventions(
                                getMaintenanceInfo.registrationDate, getMaintenanceInfo.interventions
                            )
                            // The VIN is copied in so the caller receives interventions tied to
                            // the requested car.
                            val maintenanceIntervention = MaintenanceInterventionsInfo()
                            maintenanceIntervention.registrationDate = getMaintenanceInfo.registrationDate
                            maintenanceIntervention.interventions = getMaintenanceInfo.interventions
                            maintenanceIntervention.vin = requestData.vin
                            // Save flag "performedMaintenances" contained in Maintenance response
                            maintenanceRepository.setPerformedMaintenanceFlag(getMaintenanceInfo.performedMaintenances)
                            return@withContext ResultEvent.Success(MaintenaceFetchedData(maintenanceIntervention))
                        } else {
                            // A null result skips all storage and ends in the final -999 failure
                            // below.
                            val maintenanceBO = maintenanceRepository.fetchMaintenanceBO(getMaintenanceInfo, requestData)
                            if (maintenanceBO != null) {
                                // Recording the timestamp lets calls within the cache time limit
                                // take the local path instead of fetching again.
                                maintenanceRepository.setDateLastUpdateForCar(MaintenanceConstants.REQUEST_GET_MAINTENANCE, requestData.vin)
                                maintenanceRepository.insertDataMaintenanceStepDAO(requestData, maintenanceBO)

                                // Old technical checks are cleared first, so a response without
                                // technical checks leaves none stored rather than stale ones.
                                maintenanceRepository.deleteMaintenanceTechnicalCheckDAO(requestData = requestData)
                                // Save flag "performedMaintenances" contained in Maintenance response
                                maintenanceRepository.setPerformedMaintenanceFlag(getMaintenanceInfo.performedMaintenances)

                                if (maintenanceBO.technicalChecks != null) {
                                    maintenanceRepository.bulkInsertUpdateTechnicalCheckDAO(requestData, maintenanceBO)
                                }

                                return@withContext ResultEvent.Success(MaintenaceFetchedData(null, maintenanceBO))
                            }
                        }
                    }
                }
            } else {
                //Check if it's pas or interventions mode
                when (sharedPreferenceRepository.getMaintenanceDisplayTypeForVin(requestData.vin)) {
                    // The display type is kept as a string per VIN and matched against the enum's
                    // toString values; any other value, including none, falls through to the final
                    // failure.
                    MaintenanceDisplayType.MAINTENANCE_INTERVENTIONS.toString() -> {
                        val lastUserCarInterventionsMaintenanceData =
                            maintenanceRepository.getLastUserCarInterventionsMaintenance(requestData.vin)
                        return@withContext if (lastUserCarInterventionsMaintenanceData != null) {
                            ResultEvent.Success(MaintenaceFetchedData(lastUserCarInterventionsMaintenanceData))
                        } else {
                            ResultEvent.Failure(-999)
                        }
                    }

                    // Step-based data is looked up by both user email and VIN, unlike
                    // interventions, which use the VIN only.
                    MaintenanceDisplayType.MAINTENANCE_PAS.toString() -> {
                        val userEmail = userRepository.getUserEmail()
                        val lastUserCarMaintenance =
                            maintenanceRepository.getLastUserCarMaintenanceInfo(userEmail, requestData.vin)
                        return@withContext if (lastUserCarMaintenance != null) {
                            ResultEvent.Success(MaintenaceFetchedData(null, lastUserCarMaintenance))
                        } else {
                            ResultEvent.Failure(-999)
                        }
                    }
                }
            }

            // Reached when the fetched response yields no maintenance object or the stored display
            // type matches neither mode.
            ResultEvent.Failure(-999)
        }
    }
}
