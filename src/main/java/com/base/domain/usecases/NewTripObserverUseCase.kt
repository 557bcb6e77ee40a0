/*
 * Listens to two trip sources, the live new-trip observable and the PIMS imported-trips
 * observable, and handles each trip of the selected car on a background coroutine. For such a trip
 * it can flag it as invalid, push analytics tags, raise new-trip and fuel notifications, send the
 * end mileage to the back office, and record whether a SMARTAPPS_V1 trip is too old. invoke must
 * be called to register both listeners, and it does so only once per instance. For a live event,
 * newTripReceived is followed by updateFuelPriceUseCase; an import event refetches the latest trip
 * before doing the same.
 */
package com.base.domain.usecases

import android.text.TextUtils
import com.base.domain.entities.CarInfoMyM
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TaggingData
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.toMym
import com.base.domain.repository.BOUserServiceRepository
import com.base.domain.repository.CarNotificationRepository
import com.base.domain.repository.CarRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.repository.UserPreferenceRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.tripndrive.GetLatestTripUseCase
import com.base.framework.datasources.impl.pims.models.TripImportResult
import com.base.utils.CallBackListener
import com.base.utils.Failure
import com.base.utils.getYear
import com.peldeto.bouser.mym.bo.SendingCarData
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.car.protocol.icarprotocol.bo.CarInfoBO
import com.peldeto.mym.activity.trips.TripsProvider
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewTripObserverUseCase (
    private val userRepository: UserRepository,
    private val carRepository: CarRepository,
    private val pimsTripNDriveRepository: PIMSTripNDriveRepository,
    private val getLatestTripUseCase: GetLatestTripUseCase,
    private val getLastCarInfoUseCase: GetLastCarInfoUseCase,
    private val carNotificationRepository: CarNotificationRepository,
    private val userPreferenceRepository: UserPreferenceRepository,
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val getNewTripsObservableUseCase: GetNewTripsObservableUseCase,
    private val updateFuelPriceUseCase: UpdateFuelPriceUseCase,
    private val updateMileageBOUseCase: UpdateMileageBOUseCase,
    private val pushAnalyticsTagUseCase: PushAnalyticsTagUseCase,
    private val isCarUsingBTAUseCase: IsCarUsingBTAUseCase,
    private val boUserServiceRepository: BOUserServiceRepository
) {

    /**
     * Set under the instance lock when the listeners are registered and never reset, so later
     * invoke calls register nothing.
     */
    private var isAlreadyObserve = false
    /**
     * Each event launches its own coroutine here, so two trips can be processed concurrently with
     * no ordering between them.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    operator fun invoke() {
        // Locking makes the check-and-set atomic, so two concurrent callers cannot both register
        // the listeners.
        synchronized(this) {
            if (!isAlreadyObserve) {
                isAlreadyObserve = true
                getNewTripsObservableUseCase().observe(object : CallBackListener<TripBOMyM> {

                    override fun invoke(event: TripBOMyM) {
                        MyMLogger.i("TripsObservable receive new trip: $event")
                        // The fuel price update runs after newTripReceived returns, even when the
                        // trip was skipped for belonging to another car.
                        scope.launch {
                            newTripReceived(event)
                            updateFuelPriceUseCase()
                        }
                    }

                    override fun onError(failure: Failure) {
                        MyMLogger.e("TripsObservable receive error: ${failure.errorCode}:${failure.errorLabel}")
                    }
                })

                pimsTripNDriveRepository.getImportedTripsObservable().observe(object: CallBackListener<TripImportResult> {

                    override fun invoke(event: TripImportResult) {
                        MyMLogger.i("ImportedTripsObservable receive new trips: $event")
                        scope.launch {
                            // The import payload is only logged; the trip handled is whatever
                            // latest trip this use case returns, so one import event leads to at
                            // most one newTripReceived call.
                            val latestTripEvent = getLatestTripUseCase()
                            if (latestTripEvent is ResultEvent.Success) {
                                latestTripEvent.value?.let {
                                    newTripReceived(it)
                                }
                                // Runs on any Success, including one whose value is null.
                                updateFuelPriceUseCase()
                            } else if (latestTripEvent is ResultEvent.Failure) {
                                MyMLogger.e("Pims getLatestTrip error: ${latestTripEvent.errorCode}:${latestTripEvent.errorLabel}")
                            }
                        }
                    }

                    override fun onError(failure: Failure) {
                        MyMLogger.e("ImportedTripsObservable receive error: ${failure.errorCode}:${failure.errorLabel}")
                    }
                })
            }
        }
    }

    private suspend fun newTripReceived(trip: TripBOMyM) {
        // Only handle trips of the currently selected car
        val selectedCarVINBeforeSync = carRepository.getSelectedCarVin()
        // A trip for any other car, or arriving while no car is selected, returns here with no
        // flags, tags, notifications or mileage updates.
        if (trip.carID != selectedCarVINBeforeSync) {
            MyMLogger.i("VIN aren't same between event (${trip.carID}) and selectedCar ($selectedCarVINBeforeSync)")
            return
        }
        MyMLogger.i("new trips received and validate for selected vin")
        // The email is read once before the suspending calls below and is used for the fuel
        // notification; the preference writes read the email again each time.
        val emailBeforeSync = userRepository.getUserEmail()
        val selectedCarBeforeSync = carRepository.getSelectedCarMMX()

        // This flag is only ever set to true in this class.
        if (TripsProvider.isTripInvalid(trip)) {
            userPreferenceRepository.updateUserPreference(
                userRepository.getUserEmail(),
                "PREF_HAS_INVALID_NEW_TRIPS_" + trip.carID,
                true.toString()
            )
        }

        if (isCarUsingBTAUseCase(selectedCarBeforeSync?.toMym())) { pushClickEvent("CONNECTED_SERVICES_BTA", "EVENT_BTA_CONNECTION", "RIDE_SENT") }
        else { pushClickEvent("SMARTAPPS", "SMARTAPPS_NEWTRIPS", "SMARTAPPS_NEWTRIPS") }

        trip.carInfoEnd?.let { carInfoEnd ->
            MyMLogger.i("Update car info and mileage")

            // The notification needs both a valid trip and a distance of at least 0.2. A trip of
            // 0.15, for example, raises no notification but still updates car info and mileage
            // below.
            if (!TripsProvider.isTripInvalid(trip) && trip.distance >= 0.2) {
                carNotificationRepository.notifyNewTrips(trip.carID)
                pushClickEvent("NOTIFICATION", "NOTIFICATION_GENERATE_NEW_TRIPS", "NOTIFICATION_GENERATE_NEW_TRIPS")
            }
            val carInfoBO = carInfoEnd.toMMX()
            onCarInfoUpdated(carInfoBO, emailBeforeSync)
            sendMileageDetail(carInfoEnd)

            // Both flags change only for trips that carry end car info.
            sharedPreferenceRepository.setDrivingDataVisible(true)
            sharedPreferenceRepository.setMileageFlagUpdatedManually(false)
        }

        if (!"SMARTAPPS_V1".equals(trip.source, ignoreCase = true)) { return }

        // Smartapps trips older than last year are flagged as invalid
        if (trip.carInfoEnd?.dateInfo.getYear() >= Calendar.getInstance().get(Calendar.YEAR) - 1) {
            // With Y as the current year, an end date in year Y-1 or later stores false and stops
            // here.
            userPreferenceRepository.updateUserPreference(
                userRepository.getUserEmail(),
                "PREF_INVALID_SMARTAPPS_TRIP_YEAR_" + trip.carID,
                false.toString()
            )
            return
        }

        // Reached only when the end-date year is below Y-1, so the trip is marked as invalid for
        // its year.
        userPreferenceRepository.updateUserPreference(
            userRepository.getUserEmail(),
            "PREF_INVALID_SMARTAPPS_TRIP_YEAR_" + trip.carID,
            true.toString()
        )
    }

    private suspend fun onCarInfoUpdated(carInfoBO: CarInfoBO, email: String) {
        // An empty email skips the fuel notifications and the fuel tag entirely.
        if (TextUtils.isEmpty(email)) {
            MyMLogger.i("Do not Notify Fuel Level")
            return
        }
        MyMLogger.i("Notify Fuel Level")
        // The fuel-level notification and its tag come before the rise check, which needs no
        // email.
        carNotificationRepository.notifyFuelLevel(email, carInfoBO)
        pushClickEvent("NOTIFICATION", "NOTIFICATION_GENERATE_FUEL_LEVEL", "NOTIFICATION_GENERATE_FUEL_LEVEL")
        carNotificationRepository.notifyFuelLevelUpRaised(carInfoBO)
    }

    private suspend fun sendMileageDetail(carInfoEnd: CarInfoMyM) {
        MyMLogger.i("Send mileage detail")

        // Update mileage only if it is not lower than the last stored one
        val lastCarInfoStored = getLastCarInfoUseCase()
        // With no stored car info the baseline is 0, so any non-negative mileage is sent. With a
        // stored value of 12000.5, a new value of 12000.4 is skipped, while an equal value is sent
        // again.
        val lastMileage = lastCarInfoStored?.mileage ?: 0.0f
        if (carInfoEnd.mileage >= lastMileage) {
            val sendingCarData = SendingCarData()
            // toLong drops the fraction, so 12345.9 is sent as 12345.
            sendingCarData.mileage = carInfoEnd.mileage.toLong()
            sendingCarData.date = carInfoEnd.dateInfo
            MyMLogger.i("Sending car info to Middleware, mileage =" + carInfoEnd.mileage)
            boUserServiceRepository.sendCarData(carInfoEnd.carID, sendingCarData)
            // The back office receives the data before the mileage use case is given the same
            // truncated value.
            updateMileageBOUseCase(carInfoEnd.carID, carInfoEnd.mileage.toLong(), false)
        }
    }

    /**
     * Every tag from this class goes out as a click event with the given category, action and
     * label.
     */
    private fun pushClickEvent(eventCategory: String?, eventAction: String?, eventLabel: String?) {
        val tagRequest = TaggingData(
            event = "click",
            eventCategory = eventCategory,
            eventAction = eventAction,
            eventLabel = eventLabel
        )
        pushAnalyticsTagUseCase(tagRequest)
    }
}
