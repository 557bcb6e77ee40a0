/*
 * Builds a batch of synthetic trips for a selected car and imports them. generateTrips runs on an
 * IO coroutine. It can first send an empty result and wait five seconds, and it can delete stored
 * trips and call itself again with reset off. It then reads the latest stored trip so that ids and
 * mileage continue from it. generateTripsFromLastTrip spreads the trips over equal time slots and
 * has buildTrip fill each TdTrip. importTrips then sends the batch to the PIMS repository as an
 * exported JSON file, or to the BTA repository as converted objects, depending on
 * IsCarUsingBTAUseCase, and posts the last trip to the PIMS trip observable.
 */
package com.peldeto.mym.activity.debug

import androidx.core.util.Pair
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.UserCarMYM
import com.base.domain.repository.BTATripsRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.repository.TripCategoryRepository
import com.base.domain.usecases.IsCarUsingBTAUseCase
import com.base.domain.usecases.tripndrive.DeleteTripsUseCase
import com.base.domain.usecases.tripndrive.GetLatestTripUseCase
import com.base.framework.datasources.impl.pims.models.TdTrip
import com.base.framework.datasources.impl.pims.models.TnDPosition
import com.base.framework.datasources.impl.pims.models.TripImport
import com.base.framework.datasources.impl.pims.models.TripImportResult
import com.base.utils.CallBackListener
import com.base.utils.Failure
import com.base.utils.drivingdatasetting.TripsJSONExporter
import com.google.gson.GsonBuilder
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.ThreadLocalRandom
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/*
 * TripGenerator generates fake trips and imports them, either through the PIMS trip repository
 * or through the BTA trips repository.
 * Fuel level, number of trips and the time range of the trips have to be provided.
 */
class TripGenerator(private val pimsTripNDriveRepository: PIMSTripNDriveRepository,
                    private val btaTripsRepository: BTATripsRepository,
                    private val isCarUsingBTAUseCase: IsCarUsingBTAUseCase,
                    private val tripsJSONExporter: TripsJSONExporter,
                    private val tripCategoryRepository: TripCategoryRepository): KoinComponent {
    /**
     * Three fixed latitude/longitude pairs. buildTrip picks a trip's start by tripNumber % 3 and
     * its end by the next index, so consecutive trips chain: trip 4 goes from index 1 to 2, and
     * trip 5 from 2 to 0.
     */
    private val COORDINATES: Array<Pair<Double, Double>> = arrayOf(Pair(48.858762, 2.292877), Pair(48.873298, 2.295178), Pair(48.884031, 2.332238))
    /**
     * Resolved lazily through Koin, so Koin must be started before generation first touches it.
     */
    private val getLatestTripUseCase: GetLatestTripUseCase by inject()
    private val deleteTripsUseCase: DeleteTripsUseCase by inject()

    /**
     * Used by importTrips to deliver listener callbacks on the main thread.
     */
    private val mainScope = CoroutineScope(Dispatchers.Main)

    fun generateTrips(
        reset: Boolean,
        selectedCar: UserCarMYM?,
        startDateTime: Long,
        endDateTime: Long,
        startMileage: Float,
        nbTripsTotal: Int,
        fuelLevel: Int,
        alertCodes: String?,
        daysUntilMaintenance: Long,
        distanceUntilMaintenance: Long,
        isMaintenancePassed: Boolean,
        withNavigation: Boolean,
        withInvalidTrips: Boolean,
        withDestination: Boolean,
        delayedGeneration: Boolean,
        callBackListener: CallBackListener<TripImportResult>? = null
    ) {
        // The function returns at once; all work runs in a new IO scope, and no job is kept to
        // cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            if (delayedGeneration) {
                try {
                    // In delayed mode the listener gets an empty TripImportResult right away, and
                    // importTrips later skips the success callback, so the caller sees only this
                    // early result (failures are still reported).
                    CoroutineScope(Dispatchers.Main).launch { callBackListener?.invoke(TripImportResult()) }
                    // Blocks this IO thread for five seconds before any deletion or generation.
                    Thread.sleep(5000L)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    Thread.currentThread().interrupt()
                }
            }
            // With a null car nothing is generated and no callback fires, apart from the early one
            // in delayed mode.
            if (selectedCar != null) {
                if (reset) {
                    CoroutineScope(Dispatchers.Default).launch {
                        // On success the recursive call runs with reset false but the same
                        // delayedGeneration, so in delayed mode the early callback and five-second
                        // wait happen a second time.
                        when (val result = deleteTripsUseCase.invoke(0, true)) {
                            is ResultEvent.Success -> generateTrips(
                                false,
                                selectedCar,
                                startDateTime,
                                endDateTime,
                                startMileage,
                                nbTripsTotal,
                                fuelLevel,
                                alertCodes,
                                daysUntilMaintenance,
                                distanceUntilMaintenance,
                                isMaintenancePassed,
                                withNavigation,
                                withInvalidTrips,
                                withDestination,
                                delayedGeneration,
                                callBackListener
                            )

                            is ResultEvent.Failure -> CoroutineScope(Dispatchers.Main).launch { callBackListener?.onError(Failure(result.errorCode, result.errorLabel)) }
                        }
                    }
                } else if (nbTripsTotal > 0) {
                    // A count of zero or less skips generation without a callback; this also keeps
                    // the slot division in generateTripsFromLastTrip from dividing by zero.
                    CoroutineScope(Dispatchers.Default).launch {
                        // A failure to read the latest trip is not reported; generation continues
                        // with null, so ids start at 1 and mileage comes from the car.
                        when (val result = getLatestTripUseCase.invoke()) {
                            is ResultEvent.Success -> generateTripsFromLastTrip(
                                result.value,
                                selectedCar,
                                startDateTime,
                                endDateTime,
                                startMileage,
                                nbTripsTotal,
                                fuelLevel,
                                alertCodes,
                                daysUntilMaintenance,
                                distanceUntilMaintenance,
                                isMaintenancePassed,
                                withNavigation,
                                withInvalidTrips,
                                withDestination,
                                delayedGeneration,
                                callBackListener
                            )

                            is ResultEvent.Failure -> generateTripsFromLastTrip(
                                null,
                                selectedCar,
                                startDateTime,
                                endDateTime,
                                startMileage,
                                nbTripsTotal,
                                fuelLevel,
                                alertCodes,
                                daysUntilMaintenance,
                                distanceUntilMaintenance,
                                isMaintenancePassed,
                                withNavigation,
                                withInvalidTrips,
                                withDestination,
                                delayedGeneration,
                                callBackListener
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * endDateTime arrives here as endOfLastTrip and distanceUntilMaintenance as
     * kilometersBeforeMaintenance; the trips are built in time order and imported as one
     * TripImport.
     */
    private fun generateTripsFromLastTrip(
        lastTrip: TripBOMyM?,
        selectedCar: UserCarMYM,
        tripsStartTime: Long,
        endOfLastTrip: Long,
        startMileage: Float,
        nbTripsToGenerate: Int,
        fuelLevel: Int,
        alertCodesList: String?,
        daysUntilNextMaintenance: Long,
        kilometersBeforeMaintenance: Long,
        maintenancePassed: Boolean,
        withNavigation: Boolean,
        withInvalidTrips: Boolean,
        withDestination: Boolean,
        delayedGeneration: Boolean,
        callBackListener: CallBackListener<TripImportResult>? = null
    ) {
        var currentIdTrip: Long = 1
        var initialMileage = startMileage
        var initialSource = ""
        if (lastTrip != null) {
            // Numbering continues after the stored trip, whose end odometer becomes the start;
            // carInfoEnd must be non-null or the !! throws.
            currentIdTrip = lastTrip.idTrip + 1
            initialMileage = lastTrip.carInfoEnd!!.mileage
            // Reusing the stored source keeps generated trips consistent with it; an empty source
            // makes buildTrip use its default.
            initialSource = lastTrip.source.orEmpty()
        } else {
            // Without a last trip, the car's mileage replaces startMileage whenever it is set.
            selectedCar.mileage?.let {
                initialMileage = it.toFloat()
            }
        }
        // Integer slot length per trip; for example a 10-hour range and 5 trips give 7,200,000 ms
        // slots. The range must be positive, or the random draws below get an empty range.
        val timePerTrips = (endOfLastTrip - tripsStartTime) / nbTripsToGenerate
        // A trip never lasts longer than 5 hours
        val maxDuration = minOf(timePerTrips, TimeUnit.HOURS.toMillis(5))
        var lastTripEndTime = tripsStartTime
        var endMileage = initialMileage
        val trips = mutableListOf<TdTrip>()
        for (index in 0 until nbTripsToGenerate) {
            // Only the last trip receives alert codes; earlier trips get an empty list.
            var alertCodes: List<Int>? = ArrayList()
            if (index == nbTripsToGenerate - 1) {
                // "12;;34" gives [12, 34]; a null input leaves null, and a non-numeric entry
                // throws NumberFormatException.
                alertCodes = alertCodesList?.split(";")?.filterNot { it.isEmpty() }?.map { it.toInt() }
            }

            // The duration is in seconds: random from 240 s up to maxDuration when the slot allows
            // more than 4 minutes, otherwise the whole slot (maxDuration).
            val duration = if (maxDuration > TimeUnit.MINUTES.toMillis(4)) {
                (ThreadLocalRandom.current().nextLong(TimeUnit.MINUTES.toMillis(4), maxDuration)) / 1000
            } else {
                (maxDuration / 1000)
            }

            // The start is drawn between the previous trip's end and the end of this trip's slot.
            // With 2-hour slots, index 1 draws from lastEnd up to 4 h after tripsStartTime. The
            // previous trip started before its slot ended and lasted at most maxDuration, which is
            // at most one slot, so the origin always stays below the bound.
            val startTime = ThreadLocalRandom.current().nextLong(lastTripEndTime, (tripsStartTime + (index + 1) * timePerTrips).toLong())
            val endTime = startTime + duration * 1000

            // The next trip cannot start before this one ends, so trips never overlap.
            lastTripEndTime = endTime

            // The running odometer grows by 0.6 to 149.7 per trip (2..499 times 0.3).
            endMileage += ThreadLocalRandom.current().nextInt(2, 500) * 0.300F

            // initialMileage is this trip's start odometer and endMileage its cumulative end.
            val trip = buildTrip(
                selectedCar.vin,
                currentIdTrip,
                initialMileage,
                endMileage,
                startTime,
                endTime,
                duration,
                initialSource,
                withNavigation,
                fuelLevel,
                maintenancePassed,
                withDestination,
                withInvalidTrips,
                daysUntilNextMaintenance,
                kilometersBeforeMaintenance,
                alertCodes
            )
            trips.add(trip)
            currentIdTrip += 1

            // The next trip starts at this trip's end only if end carries a geoPositionKm, which
            // buildTrip sets only with navigation. Otherwise initialMileage keeps its value, so
            // each trip's distance counts from the same starting odometer.
            trip.end?.geoPositionKm?.let {
                initialMileage = it
            }

        }
        // Ids are already ascending, so sorting keeps the generation order.
        val sortedList = trips.sortedBy { it.idTrip }
        val tripImportList = arrayListOf(TripImport(selectedCar.vin, sortedList))
        // The whole batch goes as a single TripImport for the car's VIN.
        importTrips(tripImportList, delayedGeneration ,callBackListener)
    }

    private fun importTrips(
        tripImportList: ArrayList<TripImport>,
        delayedGeneration: Boolean,
        callBackListener: CallBackListener<TripImportResult>? = null
    ) {

        CoroutineScope(Dispatchers.Default).launch {
            // Categories are loaded once and used to convert trips to TripBOMyM in both branches.
            val categories = tripCategoryRepository.getCategoriesByIds()

            if (!isCarUsingBTAUseCase.invoke()) {
                // The whole import list is serialized with Gson and written to a file by the
                // exporter; a null Uri ends the import without any callback.
                val jsonFileData = GsonBuilder().create().toJson(tripImportList)

                val jsonFileUri = tripsJSONExporter.exportFile(jsonFileData)


                if (jsonFileUri != null) {
                    when (val result =
                        pimsTripNDriveRepository.importTrips(jsonFileUri)) {
                        is ResultEvent.Success -> {
                            // The success callback is skipped in delayed mode because
                            // generateTrips already sent an early empty result.
                            if (!delayedGeneration) {
                                mainScope.launch {
                                    callBackListener?.invoke(result.value)
                                }
                            }
                            // Posts the last trip of the last import, the one with the highest id,
                            // so observers see the newest generated trip.
                            pimsTripNDriveRepository.getTripObservable().postValue(
                                tripImportList.last().trips.last().toTripBOMyM(categories)
                            )
                        }
                        is ResultEvent.Failure ->
                            mainScope.launch {
                                // Failures reach the listener even in delayed mode.
                                callBackListener?.onError(Failure(result.errorCode, result.errorLabel))
                            }
                    }

                }
            } else {
                // Only the first TripImport is converted, which is the only one
                // generateTripsFromLastTrip builds. The repository's result goes straight to the
                // listener, with no separate failure branch.
                val trips = tripImportList[0].trips.map { it.toTripBOMyM(categories) }
                val importTripsResult =
                    btaTripsRepository.importTrips(trips)
                if (!delayedGeneration) {
                    mainScope.launch {
                        callBackListener?.invoke(importTripsResult)
                    }
                }
                pimsTripNDriveRepository.getTripObservable().postValue(
                    tripImportList.last().trips.last().toTripBOMyM(categories)
                )
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun buildTrip(vin: String, tripNumber: Long, startTripMileage: Float, endTripMileage: Float,
                          tripStartDate: Long, tripEndDate: Long, tripDuration: Long, initialSource: String,
                          withNavigation: Boolean, fuelLevel: Int, maintenancePassed: Boolean, withDestination: Boolean,
                          withInvalidTrips: Boolean, daysUntilNextMaintenance: Long, kilometersBeforeMaintenance: Long,
                          alertsCodesList: List<Int>?): TdTrip {
        // Dates use the device's default time zone, with a literal Z appended by the pattern.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

        val startLocation =
            if (withDestination) {
                // A fixed start place is used with withDestination; otherwise the start position
                // is empty.
                TnDPosition(cityLabel = "Place Georges Pompidou", boroughLabel = "Poissy",
                            countryLabel = "France", countryCode = "78300",
                            featuresLabel = "14", latitude = 48.93303840000001, longitude = 2.041276400000015)
            } else {
                TnDPosition()

            }
        val endLocation: TnDPosition
        // endLocation is passed to TdTrip as start and last as end, so these two indices pick the
        // trip's start and end coordinates.
        val coordinatesPosition = tripNumber.toInt() % 3
        val coordinatesNextPosition = (tripNumber.toInt() + 1) % 3
        // With navigation the start position carries the trip's start date and start odometer;
        // without it both positions are empty.
        endLocation = if (withNavigation) TnDPosition(date = sdf.format(Timestamp(tripStartDate).time), geoPositionKm = startTripMileage,
                                                      latitude = COORDINATES[coordinatesPosition].first, longitude = COORDINATES[coordinatesPosition].second)
        else TnDPosition()

        val last: TnDPosition
        last = if (withNavigation) TnDPosition(date = sdf.format(Timestamp(tripEndDate).time), geoPositionKm = endTripMileage,
                                               latitude = COORDINATES[coordinatesNextPosition].first, longitude = COORDINATES[coordinatesNextPosition].second)
        else TnDPosition()

        // Consumption is a random 0.5 to 10 scaled by 1,000,000. autonomyKM is filled from
        // daysUntilNextMaintenance. With withInvalidTrips, mileage is null whenever tripNumber % 3
        // is 0 (ids 3, 6, 9…); otherwise it is end minus start odometer. idTripPims repeats
        // idTrip.
        return TdTrip(consumption = ThreadLocalRandom.current().nextDouble(0.5, 10.0).toFloat() * 1000000, source = if (initialSource.isEmpty()) "Acme" else initialSource,
                      alertsCodesList = alertsCodesList, autonomyKM = daysUntilNextMaintenance, automaticStartStop = null, vin = vin,
                      fileCreationDate = sdf.format(Calendar.getInstance().time), initialFuelHT = 100F, fuelLevel = fuelLevel.toFloat(), lastDate = sdf.format(Calendar.getInstance().time), startLocation = startLocation,
                      idTrip = tripNumber, maintenanceAlerts = null, maintenancePassed = maintenancePassed,
                      duration = tripDuration, end = last, mileage = if (withInvalidTrips && coordinatesPosition == 0) null else (endTripMileage - startTripMileage),
                      nextMaintenanceKM = kilometersBeforeMaintenance, range = null, start = endLocation, lastDistance = null, userName = null, finishedTripMessage = null, validMessage = "0", capturedTimestamp = null,
                      finished = null, report = null, idTripPims = tripNumber)
    }
}
