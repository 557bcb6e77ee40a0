/*
 * Builds the dashboard tab's state and keeps locally stored BTA trips in step with the back
 * office. invoke runs on the IO dispatcher and fills DashboardTabData with empty-view flags from
 * isDashboardTabEmpty and date labels from the trips provider. checkBTAReloadFromBO compares a
 * per-VIN fetch timestamp in shared preferences with a cache time. When that timestamp is stale,
 * updateBTATripsFromBO downloads trips, reconciles the database by idTrip, stores the new fetch
 * time and refreshes the provider. The remaining members pass filter, visibility and car queries
 * straight through to the repositories.
 */
package com.base.domain.usecases

import com.base.domain.entities.DashboardTabData
import com.base.domain.entities.DashboardTabEmptyViewData
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.repository.BTATripsRepository
import com.base.domain.repository.CarProtocolRepository
import com.base.domain.repository.CarRepository
import com.base.domain.repository.MymUserCarBOEligibilityRepository
import com.base.domain.repository.ResourcesRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.repository.TripCategoryRepository
import com.base.domain.repository.TripsProviderRepository
import com.base.domain.repository.UserRepository
import com.base.framework.subscription.GenericObservable
import com.peldeto.logger.MyMLogger
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DashboardTabFragmentUseCase(
    private val userRepository: UserRepository,
    private val carRepository: CarRepository,
    private val tripCategoryRepository: TripCategoryRepository,
    private val tripsProviderRepository: TripsProviderRepository,
    private val resourcesRepository: ResourcesRepository,
    private val mymUserCarBOEligibilityRepository: MymUserCarBOEligibilityRepository,
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val btaTripsRepository: BTATripsRepository,
    private val getNewTripsObservableUseCase: GetNewTripsObservableUseCase,
    private val filterTripsUseCase: FilterTripsUseCase,
    private val carProtocolRepository: CarProtocolRepository
) {

    /**
     * Prefix for the log lines written by manageBOTripsDBInsertion.
     */
    private val TAG = DashboardTabFragmentUseCase::class.simpleName

    /**
     * A null latestTrip is treated as having no last trip, which can on its own mark the tab as
     * empty.
     */
    suspend operator fun invoke(latestTrip: TripBOMyM?): DashboardTabData = withContext(Dispatchers.IO) {
        DashboardTabData().apply {
            dashboardTabEmptyViewData = isDashboardTabEmpty(latestTrip)
            periodDateText = tripsProviderRepository.getFilteredDateLabel()
            filterDateLabelResId = tripsProviderRepository.getFilterDateLabelResId()
        }
    }

    /**
     * Reads the selected VIN and downloads from the back office only when isBTAReloadFromBO
     * reports the cached trips as missing or expired.
     */
    suspend fun checkBTAReloadFromBO() = withContext(Dispatchers.IO) {
        if (isBTAReloadFromBO(carRepository.getSelectedCarVin())) {
            updateBTATripsFromBO()
        }
    }

    /**
     * Starts with isEmpty set when no filtered trips and no last trip exist. Each car branch below
     * can only force isEmpty to true and add a display flag, never clear one. With no selected
     * car, only the base value is returned. Several branches also call setCarBTA, so this check
     * updates provider state as a side effect.
     */
    private suspend fun isDashboardTabEmpty(lastTrip: TripBOMyM?): DashboardTabEmptyViewData {
        val filteredTripsList = filterTripsUseCase()

        val currentCar = carRepository.getSelectedCar()
        // An absent car yields an empty VIN, which is used here only in log text.
        val vin = currentCar?.vin ?: ""
        // True when the filter returns nothing but the provider still reports short trips.
        val isOnlyShortTrips = filteredTripsList.isEmpty() && tripsProviderRepository.isHasShortTrips()
        MyMLogger.i("only short trips = $isOnlyShortTrips for vin = $vin")

        val emptyTripUiParams = DashboardTabEmptyViewData()
        emptyTripUiParams.isEmpty = filteredTripsList.isEmpty() && lastTrip == null
        currentCar?.let { selectedCar ->
            if (selectedCar.isOrder == true) {
                emptyTripUiParams.apply {
                    isEmpty = true
                    isInitNoTripsBluetoothTutorial = true
                }
            }
            // A car counts as compatible if it supports SmartApps V1 or the eligibility repository
            // reports it as CEA eligible.
            val isSmartappCEACompatible =
                selectedCar.isSmartAppsV1Compatible() || mymUserCarBOEligibilityRepository.isCEAEligible(selectedCar)
            MyMLogger.i("isSmartAppCEACompatible = $isSmartappCEACompatible for vin = $vin")

            if (selectedCar.isBTACompatible()) {
                MyMLogger.i("bta is compatible for vin = $vin")
                val selectedContract = userRepository.getUserContract(selectedCar.vin, "bta")
                if (selectedContract != null) {
                    MyMLogger.i("bta contract is present for vin = $vin")
                    // The elvis operator binds tighter than the comparison, so a null level counts
                    // as 0 and fails the check. For example, an active contract with level 2
                    // passes, while level null does not. Because active is tested first, a
                    // contract flagged both active and standby takes this branch.
                    if (selectedContract.isBTAActive && selectedContract.level ?: 0 > 0) {
                        tripsProviderRepository.setCarBTA(true)
                        MyMLogger.i("bta is active for vin = $vin")
                        // Shows the connected-vehicle empty view only when the list holds nothing
                        // but short trips or there is no last trip.
                        if (isOnlyShortTrips || lastTrip == null) {
                            emptyTripUiParams.apply {
                                isEmpty = true
                                initNoTripWithVHLConnected = true
                            }
                            MyMLogger.i("vhl is connected with bta contract for vin = $vin")
                        }
                    } else if (selectedContract.isBTAStandby && selectedContract.level ?: 0 > 0) {
                        MyMLogger.i("bta is standby for vin = $vin")
                        tripsProviderRepository.setCarBTA(false)
                        emptyTripUiParams.apply {
                            isEmpty = true
                            initNoTrips = true
                            // Levels 1 to 3 produce a message, and any other level produces an
                            // empty string.
                            initNoTripsMessage = getInitNoTripsMessage(selectedContract.level)
                        }
                    }
                } else {
                    MyMLogger.i("bta contract is not present for vin = $vin")
                    // Without a contract, the tutorial is shown when the car is not compatible or
                    // the last trip, possibly null, has no end car info.
                    if (!isSmartappCEACompatible || lastTrip?.carInfoEnd == null) {
                        emptyTripUiParams.apply {
                            isEmpty = true
                            isInitNoTripsBluetoothTutorial = true
                        }
                        MyMLogger.i("bluetooth tutorial without bta contract for vin = $vin")
                    }
                    // Set to false on this path whether or not the tutorial is shown.
                    tripsProviderRepository.setCarBTA(false)
                }
            } else if (isSmartappCEACompatible && lastTrip?.carInfoEnd == null) {
                MyMLogger.i("smartappscea is compatible with no last trip for vin = $vin")
                tripsProviderRepository.setCarBTA(false)
                emptyTripUiParams.apply {
                    isEmpty = true
                    // Reads the observable's current value, so a null value counts as not
                    // connected.
                    if (carProtocolRepository.getIsCarProtocolConnectedObservable().value == true) {
                        MyMLogger.i("vhl is connected with smartappscea for vin = $vin")
                        initNoTripWithVHLConnected = true
                    } else {
                        MyMLogger.i("bluetooth tutorial with smartappscea for vin = $vin")
                        isInitNoTripsBluetoothTutorial = true
                    }
                }
            }

        }
        return emptyTripUiParams
    }

    /**
     * Joins the pack label, a level-specific label and the standby text with single spaces. Level
     * 1 uses the monitoring label, 2 the mapping label and 3 the tracking label.
     */
    internal fun getInitNoTripsMessage(level: Int?): String = when (level) {
        1 -> {
            resourcesRepository.getConnectedServicesBTAPack() + ' ' + resourcesRepository.getConnectedServicesBTAPackMonitoring() + ' ' + resourcesRepository.getConnectedVehicleStatusStandby1Text()
        }
        2 -> {
            resourcesRepository.getConnectedServicesBTAPack() + ' ' + resourcesRepository.getConnectedServicesBTAPackMapping() + ' ' + resourcesRepository.getConnectedVehicleStatusStandby1Text()
        }
        3 -> {
            resourcesRepository.getConnectedServicesBTAPack() + ' ' + resourcesRepository.getConnectedServicesBTAPackTracking() + ' ' + resourcesRepository.getConnectedVehicleStatusStandby1Text()
        }
        else -> ""
    }

    /**
     * On success, the database is reconciled, then the fetch time is stored and the provider is
     * refreshed. On a failure with error code 141, only the fetch time is stored, so no retry
     * happens until the cache time passes. Any other failure returns without storing a time, so
     * the next check retries.
     */
    suspend fun updateBTATripsFromBO() = withContext(Dispatchers.IO) {
        val vin = carRepository.getSelectedCarVin()
        when (val boTripsResultEvent = btaTripsRepository.getBTATripsFromBO(vin)) {
            is ResultEvent.Success -> {
                val boTripsList: List<TripBOMyM> = boTripsResultEvent.value
                manageBOTripsDBInsertion(boTripsList, vin)
            }
            is ResultEvent.Failure -> {
                if (boTripsResultEvent.errorCode == 141) {
                    setBTATripFetchTime(vin)
                }
                return@withContext
            }
        }
        setBTATripFetchTime(vin)
        tripsProviderRepository.refreshProvider()
    }

    /**
     * Compares the two lists by idTrip. For example, DB {1,2} against BO {2,3} deletes 1, inserts
     * 3 and leaves 2 untouched. Each none check scans the other list, so the cost grows with the
     * product of the two sizes.
     */
    private suspend fun manageBOTripsDBInsertion(boTripList: List<TripBOMyM>, vin: String) {
        val dbTripList: List<TripBOMyM> = btaTripsRepository.getBTATripsFromDB(vin)
        // bta trips to be deleted
        val toDeleteTripList: List<Long> = dbTripList.filter { dbTrip ->
            boTripList.none { boTrip -> boTrip.idTrip == dbTrip.idTrip }
        }.map { it.idTrip }
        // bta trips to be inserted
        val toInsertTripList: List<TripBOMyM> = boTripList.filter { boTrip ->
            dbTripList.none { dbTrip -> dbTrip.idTrip == boTrip.idTrip }
        }

        if (toDeleteTripList.isNotEmpty()) {
            val isBTATripsDeleted = btaTripsRepository.deleteListOfTrips(vin, toDeleteTripList)
            MyMLogger.i(TAG + " manageBOTripsDBInsertion BTA Trips deleted from DB - " + isBTATripsDeleted)
        }

        // Returns before inserting, so no new-trip notification is posted when nothing is new.
        if (toInsertTripList.isEmpty()) {
            return
        }

        val isBTATripsInserted = btaTripsRepository.bulkInsertTrips(toInsertTripList)

        // Only the first trip of the inserted list is posted, and only if the insert call returned
        // a non-empty result.
        if (isBTATripsInserted.isNotEmpty()) {
            MyMLogger.i(TAG + " manageBOTripsDBInsertion new BTA Trips inserted in DB")
            getNewTripsObservableUseCase().postValue(toInsertTripList[0])
        }
    }

    private fun setBTATripFetchTime(vin: String) {
        // Stored in whole seconds, matching the comparison in isBTAReloadFromBO.
        sharedPreferenceRepository.setLastBTATripsUpdateTime(Date().time / 1000L, vin)
    }

    private fun isBTAReloadFromBO(vin: String): Boolean {
        val lastFetchTime = sharedPreferenceRepository.getLastBTATripsUpdateTime(vin)
        // A stored 0 means the trips were never fetched. Otherwise a reload is due once the
        // current time in seconds exceeds the last fetch plus the cache time. For example, last
        // 1000 and cache 3600 require a reload after 4600.
        return lastFetchTime == 0L ||
                System.currentTimeMillis() / 1000L > lastFetchTime + resourcesRepository.getCacheBTATripsTime()
    }

    fun setDrivingDataVisible(setDriving: Boolean) {
        sharedPreferenceRepository.setDrivingDataVisible(setDriving)
    }

    fun setClearTripFilterData(clearTripFilterData: Boolean) {
        sharedPreferenceRepository.setClearTripFilterData(clearTripFilterData)
    }

    fun getClearTripFilterData(): Boolean = sharedPreferenceRepository.getClearTripFilterData()

    /**
     * The icon is full when filters are not marked as cleared and fewer categories are selected
     * than exist in the full list. For example, 2 of 5 selected gives true.
     */
    suspend fun isFilterIconFull(): Boolean = withContext(Dispatchers.IO) {
        if (getClearTripFilterData().not()) {
            return@withContext tripsProviderRepository.getFilterCategories().size < tripCategoryRepository.getTripCategoryList(true).size
        }
        return@withContext false
    }

    /**
     * No selected car gives false, here and in isSelectedCarPHEV.
     */
    fun isSelectedCarBEV(): Boolean = carRepository.getSelectedCar()?.typeVehicle == 4

    fun isSelectedCarPHEV(): Boolean = carRepository.getSelectedCar()?.typeVehicle == 3

    fun getVin(): String = carRepository.getSelectedCarVin()

    fun resetFilterCategories() = tripsProviderRepository.resetFilterCategories()

    fun getTripsNumberForCurrentCar(): Int = tripsProviderRepository.getTripsNumberForCurrentCar()

    fun isHasShortTrips(): Boolean = tripsProviderRepository.isHasShortTrips()

    /**
     * Does nothing when no car is selected.
     */
    fun updateLastTripSeenDate(latestTrip: TripBOMyM?) {
        carRepository.getSelectedCar()?.let { selectedCar ->
            tripsProviderRepository.updateLastTripSeenDate(latestTrip, selectedCar, true)
        }
    }

    /**
     * Uses the first filter category value as a time threshold, or 0 when the list is empty.
     * Returns true only when the oldest trip's start time is below that threshold. A null
     * oldestTrip gives false.
     */
    fun checkBTALoadingIndicator(oldestTrip: TripBOMyM?): Boolean {
        if (oldestTrip != null) {
            val startingTimeDateInfo = tripsProviderRepository.getFilterCategories().let { if (it.isEmpty()) 0 else it.first() }.toLong()
            // a missing start date counts as time 0
            val oldestTripTime = oldestTrip.carInfoStart?.dateInfo?.time ?: 0L
            if (oldestTripTime < startingTimeDateInfo) {
                return true
            }
        }
        return false
    }
}
