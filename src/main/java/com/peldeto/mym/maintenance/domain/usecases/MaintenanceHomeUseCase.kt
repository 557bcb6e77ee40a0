/*
 * Builds the data behind a maintenance screen: a timeline of registration, today, alert,
 * intervention, year, header, calendar, footer and welcome items, plus mileage values and one-time
 * flags. The public getFutureInterventionsAdapterList seeds the list with the registration, today
 * and alert items, then hands it to the private overload. That overload adds the interventions,
 * sorts the list, marks states, inserts year decorators and wraps the list with fixed items. Each
 * suspend method runs its body on Dispatchers.Default. State kept between calls lives in shared
 * preferences (selected tab, manual-mileage flag, per-VIN dimbo dismissal) or behind
 * maintenanceUseCase (the welcome flag).
 */
package com.peldeto.mym.maintenance.domain.usecases

import com.peldeto.mmx.car.protocol.icarprotocol.bo.AlertBO
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.BOUserServiceRepository
import com.base.domain.repository.CarRepository
import com.base.domain.repository.MymUserCarBOEligibilityRepository
import com.base.domain.repository.ResourcesRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.GetCurrentAlertsUseCase
import com.base.domain.usecases.GetLastCarInfoUseCase
import com.base.domain.usecases.tripndrive.GetLatestTripUseCase
import com.base.utils.getDifferenceDays
import com.base.utils.isSameDay
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.rest.mapping.MaintenanceInterventionsInfo
import com.peldeto.mym.maintenance.domain.entities.FutureOVAdapterData
import com.peldeto.mym.maintenance.view.items.ItemAlertOV
import com.peldeto.mym.maintenance.view.items.ItemCalendarOV
import com.peldeto.mym.maintenance.view.items.ItemDecoratorYearOV
import com.peldeto.mym.maintenance.view.items.ItemFooterOV
import com.peldeto.mym.maintenance.view.items.ItemHeaderOV
import com.peldeto.mym.maintenance.view.items.ItemIntervention
import com.peldeto.mym.maintenance.view.items.ItemRegistrationOV
import com.peldeto.mym.maintenance.view.items.ItemTodayOV
import com.peldeto.mym.maintenance.view.items.ItemWelcomeOV
import com.peldeto.mym.maintenance.view.items.OVItemTimeline
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no mutable state of its own; every call reads fresh data from the injected repositories
 * and use cases, so results follow whichever car is currently selected.
 */
class MaintenanceHomeUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val carRepository: CarRepository,
    private val maintenanceUseCase: MaintenanceUseCase,
    private val boUserServiceRepository: BOUserServiceRepository,
    private val userRepository: UserRepository,
    private val mymUserCarBOEligibilityRepository: MymUserCarBOEligibilityRepository,
    private val getCurrentAlertsUseCase: GetCurrentAlertsUseCase,
    private val resourcesRepository: ResourcesRepository,
    private val getLastCarInfoUseCase: GetLastCarInfoUseCase,
    private val getLatestTripUseCase: GetLatestTripUseCase
) {

    /**
     * Stores the tab index in shared preferences so that getCurrentTabNumber reads it back later.
     */
    fun setCurrentTab(tabNumber: Int) {
        sharedPreferenceRepository.setCurrentMaintenanceTab(tabNumber)
    }

    fun getCurrentTabNumber(): Int = sharedPreferenceRepository.getCurrentMaintenanceTab()

    /**
     * Returns -1 at once when no car is selected, without asking for car info; otherwise prefers
     * the last car info mileage, then the car's stored mileage, then -1.
     */
    suspend fun getCarMileage(): Long = withContext(Dispatchers.Default) {
        val car = carRepository.getSelectedCar() ?: return@withContext -1L
        val lastCarInfo = getLastCarInfoUseCase.invoke()
        // A non-null lastCarInfo with a null mileage still falls back to car.mileage, because the
        // let block yields null.
        lastCarInfo?.let { it.mileage?.toLong() } ?: car.mileage ?: -1L
    }

    /**
     * Returns Success on every path shown here; a failing trip or alerts lookup only changes which
     * mileage or alerts end up in the data.
     */
    suspend fun getFutureInterventionsAdapterList(
        maintenanceInterventionsInfo: MaintenanceInterventionsInfo,
        isZoom: Boolean
    ): ResultEvent<FutureOVAdapterData> =
        withContext(Dispatchers.Default) {
            val adapterData = FutureOVAdapterData()
            adapterData.isZoom = isZoom
            val adapterList = mutableListOf<OVItemTimeline>()
            // Add registration date item
            adapterList.add(ItemRegistrationOV(maintenanceInterventionsInfo.registrationDate))
            // Add today item
            if (sharedPreferenceRepository.getMileageFlagUpdatedManually()) {
                val currentMileage = carRepository.getSelectedCar()?.mileage ?: -1L
                adapterList.add(ItemTodayOV(Date(), currentMileage))
            } else {
                when (val res = getLatestTripUseCase()) {
                    is ResultEvent.Failure -> {
                        val currentMileage = carRepository.getSelectedCar()?.mileage ?: -1L
                        adapterList.add(ItemTodayOV(Date(), currentMileage))
                    }
                    is ResultEvent.Success -> {
                        val trip = res.value
                        // Falls back from the mileage at the end of the latest trip to the car's
                        // stored mileage, then to -1; for example, a trip with no carInfoEnd shows
                        // the car's mileage.
                        val currentMileage =
                            trip?.carInfoEnd?.mileage?.toLong()
                                ?: carRepository.getSelectedCar()?.mileage ?: -1L
                        adapterList.add(ItemTodayOV(Date(), currentMileage))
                    }
                }
            }
            // Add alerts element
            val alertsEvent = getCurrentAlertsUseCase()
            // When the alerts call fails, no alert item is added and adapterData.alertList is not
            // touched.
            if (alertsEvent is ResultEvent.Success) {
                val alertsBO = alertsEvent.value
                val alerts = mutableListOf<AlertBO>()
                alertsBO.forEach {
                    val alert = it.toMMX()
                    // An alert is dropped when its title does not resolve to a non-empty string
                    // resource; dropped alerts are left out of both the timeline item and
                    // alertList.
                    val res
                        = resourcesRepository.getStringResourceByName(maintenanceUseCase.getAlertTitle(alert))
                    if (!res.isNullOrEmpty()) {
                        alerts.add(alert)
                    }
                }
                // All kept alerts share one item dated now, so it falls on the same day as the
                // today item.
                if (alerts.isNotEmpty()) {
                    adapterList.add(ItemAlertOV(Date(), alerts))
                }
                // Set even when every alert was filtered out, which leaves alertList empty.
                adapterData.alertList = alerts
            }
            getFutureInterventionsAdapterList(
                maintenanceInterventionsInfo,
                adapterList,
                isZoom,
                adapterData
            )
    }

    /**
     * Mutates the list it is given, then stores it in adapterData; runs in the caller's context,
     * which is Dispatchers.Default in the shown call.
     */
    private suspend fun getFutureInterventionsAdapterList(
        interventions: MaintenanceInterventionsInfo,
        adapterList: MutableList<OVItemTimeline>,
        isZoom: Boolean,
        adapterData: FutureOVAdapterData
    ): ResultEvent<FutureOVAdapterData> {
            // An intervention that has both dateDue and dateOverdue gets two timeline items, one
            // per date, both pointing to the same intervention.
            interventions.interventions.asSequence().forEach {
                val dateDue = it.dateDue
                if (dateDue != null) {
                    adapterList.add(ItemIntervention(dateDue, it))
                }
                val dateOverdue = it.dateOverdue
                if (dateOverdue != null) {
                    adapterList.add(ItemIntervention(dateOverdue, it))
                }
            }

            // Sorting must come before the state pass, which depends on each item's position
            // relative to the today item.
            sortInterventionsAdapterList(adapterList)
            // Only the first today item is used; the public method adds exactly one.
            val todayOV: ItemTodayOV? = adapterList.firstOrNull { it is ItemTodayOV } as ItemTodayOV?
            if (todayOV != null) {
                val currentDate = Date()
                // isBefore flips when the walk reaches the today item, splitting interventions
                // into those ahead of it and those after it in list order.
                var isBefore = true
                adapterList.forEach {
                    if (it is ItemTodayOV) {
                        isBefore = false
                    } else if (it is ItemIntervention) {
                        if (isBefore) {
                            // Interventions due within 30 days are flagged as soon
                            val diff = getDifferenceDays(currentDate, it.date1)
                            if (diff <= 30) {
                                it.state = 1
                                todayOV.isNextMaintenanceSoon = true
                            }
                        } else {
                            // Every intervention after the today item gets state 2 with no day
                            // check, and also raises isNextMaintenanceSoon.
                            it.state = 2
                            todayOV.isNextMaintenanceSoon = true
                        }
                    }
                }
            }

            // Year decorators are added only when not zoomed.
            if (!isZoom) {
                val yearSdf = SimpleDateFormat("yyyy")
                // Starting at 0 makes the first item always open a year; after that, each change
                // of year between neighbouring items adds one decorator, so items in 2023, 2023
                // and 2024 give two decorators.
                var lastYear = 0
                val yearItems = mutableListOf<OVItemTimeline>()
                adapterList.forEach {
                    val year = yearSdf.format(it.date).toInt()
                    if (year != lastYear) {
                        lastYear = year
                        val yearDecorator =
                            GregorianCalendar(year, Calendar.DECEMBER, 31, 23, 59, 59).time
                        yearItems.add(ItemDecoratorYearOV(yearDecorator))
                    }
                }
                // Decorators are collected apart and added after the walk, because adding to
                // adapterList inside its forEach would throw a ConcurrentModificationException.
                adapterList.addAll(yearItems)
                sortInterventionsAdapterList(adapterList)
            }

            // Added after all sorting, so the header stays first and the calendar and footer stay
            // last.
            adapterList.add(0, ItemHeaderOV(null))
            adapterList.add(ItemCalendarOV(null))
            adapterList.add(ItemFooterOV(null))

            // Welcome view
            if (maintenanceUseCase.getWelComeFlag()) {
                adapterList.add(0, ItemWelcomeOV(null))
                maintenanceUseCase.setWelComeFlag(false)
            }

            adapterData.list = adapterList
            // When the car is not connected, mileage is always editable; for a connected car the
            // latest trip is fetched again.
            if (!maintenanceUseCase.getConnectedCar()) {
                adapterData.isMileageEditable = true
                return ResultEvent.Success(adapterData)
            } else {
                return when (val res = getLatestTripUseCase()) {
                    is ResultEvent.Failure -> {
                        adapterData.isMileageEditable = true
                        ResultEvent.Success(adapterData)
                    }
                    is ResultEvent.Success -> {
                        val trip = res.value
                        // Mileage is editable only when the trip or its carInfoEnd is missing; a
                        // failed lookup also makes it editable.
                        adapterData.isMileageEditable = trip?.carInfoEnd == null
                        ResultEvent.Success(adapterData)
                    }
                }
            }
    }

    @Synchronized
    private fun sortInterventionsAdapterList(adapterList: MutableList<OVItemTimeline>) {
        // Null dates count as the current moment. On the same day, ph1 goes after ph2 when only
        // ph2 is an intervention, before it when only ph1 is, and items of the same kind keep
        // their order. Other pairs are ordered by compareMaintenanceDate with the arguments
        // swapped.
        adapterList.sortWith(
            Comparator { ph1, ph2 ->
                val todayDate = ph2.date ?: Date()
                val itemDate = ph1.date ?: Date()
                if (isSameDay(todayDate, itemDate)) {
                    if ((ph1 is ItemIntervention) == (ph2 is ItemIntervention)) {
                        0
                    } else if (ph2 is ItemIntervention) {
                        1
                    } else {
                        -1
                    }
                } else {
                    maintenanceUseCase.compareMaintenanceDate(ph2.date, ph1.date)
                }
            }
        )
    }

    /**
     * Sends the signed-in user's email and the selected car's VIN along with the type and
     * alert-code filter, and returns the repository result unchanged.
     */
    suspend fun getLastUserOperations(
        type: Int,
        filterAlertCodes: List<String>
    ): List<OperationBO> =
        withContext(Dispatchers.Default) {
            boUserServiceRepository.getLastUserOperations(
                type,
                filterAlertCodes,
                userRepository.getUserEmail(),
                carRepository.getSelectedCarVin()
            )
        }

    /**
     * Returns true only for a selected car that is eligible for "dimbo", whose "DIMBO" contract
     * has status 2, and whose alert has not been disabled yet; that call then disables it, so
     * later calls for the same VIN return false.
     */
    suspend fun showDimboCongratulationsAlert(): Boolean =
        withContext(Dispatchers.Default) {
            val car = carRepository.getSelectedCar() ?: return@withContext false
            if (!mymUserCarBOEligibilityRepository.hasEligibility(
                    car,
                    "dimbo"
                )
            ) {
                return@withContext false
            }
            val userContract = userRepository.getUserContract(
                car.vin,
                "DIMBO"
            )
            // A missing contract or status leads to false.
            val status = userContract?.status

            if (status != null && status == 2) {
                val isDismissedAlert = sharedPreferenceRepository.isDisableDimboCongrats(car.vin)
                if (!isDismissedAlert) {
                    sharedPreferenceRepository.setDisableDimboCongrats(car.vin)
                    return@withContext true
                }
            }
            return@withContext false
        }
}
