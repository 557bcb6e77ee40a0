/*
 * Decides whether last-mile guidance should be shown for the selected car by running a fixed chain
 * of checks on a background dispatcher. It returns false and logs a reason at the first check that
 * fails. It reads the selected VIN, the latest trip, a per-VIN hidden marker in preferences and
 * the last send2nav destination. It then compares the trip end with that destination by trip link,
 * distance and time. It has one side effect: a send2nav destination with no linked trip is tagged
 * with the current trip id and saved, so later calls only accept that trip.
 */
package com.base.domain.usecases.lastmileguidance

import android.location.Location
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.CarRepository
import com.base.domain.repository.MapRepository
import com.base.domain.repository.SendToNavRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.tripndrive.GetLatestTripUseCase
import com.base.utils.formatDate
import com.base.utils.toLocationBO
import com.peldeto.logger.LogComponentName.LMG
import com.peldeto.logger.MyMLogger
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The distance between two destinations (trip end and send2nav) should not be more than 2 km
const val LMG_CLOSE_DISTANCE_IN_KM = 2

// There should not be more than 24 hours lapse between the trip destination and the
// time at which last send2nav location was sent to car
private const val LMG_TIME_DIFF_TRIP_SEND2NAV_HOURS: Int = 24
// LMG is displayed for 1 hour if trip destination is close to the last send2nav destination
private const val LMG_TIME_DIFF_TRIP_CURRENTTIME_HOURS: Int = 1

class CheckLastMileGuidanceVisibilityUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val carRepository: CarRepository,
    private val getLatestTripUseCase: GetLatestTripUseCase,
    private val mapRepository: MapRepository,
    private val send2NavRepository: SendToNavRepository
) {
    /**
     * The work is moved to Dispatchers.Default, so callers must invoke it from a coroutine. Every
     * early return leaves the whole block with false.
     */
    suspend operator fun invoke(): Boolean = withContext(Dispatchers.Default) {
        val vin = carRepository.getSelectedCarVin()
        // An empty VIN stops the check before any trip, preference or send2nav lookup is made.
        if (vin.isEmpty()) {
            MyMLogger.i(LMG, "No vin present. Cannot proceed for LMG display")
            return@withContext false
        }

        MyMLogger.i(
            LMG,
            "Current time when checking for LMG visibility: ${
                formatDate(
                    Date().time,
                    "yyyy-MM-dd HH:mm:ss"
                )
            } for vin: ${vin}"
        )

        // Fetch last trip
        val trip = when (val result = getLatestTripUseCase.invoke()) {
            is ResultEvent.Success -> result.value
            is ResultEvent.Failure -> {
                MyMLogger.e(
                    LMG,
                    "No latest trip fetched. Cannot proceed for LMG display. Error: ${result.errorCode} - ${result.errorLabel}"
                )
                return@withContext false
            }
        }

        // Check 1: Trip is not null
        if (trip == null) {
            // A successful fetch can still carry no trip, which is treated the same as a failed
            // fetch.
            MyMLogger.i(LMG, "Latest trip is null. Cannot proceed for LMG display")
            return@withContext false
        }

        MyMLogger.i(LMG, "Trip id of trip fetched: ${trip.idTrip} for vin: $vin")

        trip.carInfoStart?.let { MyMLogger.i(LMG, "Trips start details: $it") }
        trip.carInfoEnd?.let { MyMLogger.i(LMG, "Trips end details: $it") }


        // Check 2: Not hidden
        val lastMileHiddenForTripStr = "LAST_MILE_NOT_DISPLAYED_${trip.idTrip}"
        // The preference holds one string per VIN. It matches only when the stored value was
        // written for this exact trip id, so hiding an earlier trip does not hide a newer one.
        if (sharedPreferenceRepository.getLastMileCheckForTrip(vin) == lastMileHiddenForTripStr) {
            MyMLogger.i(
                LMG,
                "LMG hidden by user for tripid - ${trip.idTrip} and vin - $vin. Cannot proceed for LMG display"
            )
            return@withContext false
        }

        // Check 3: Last send2nav available
        val lastSendToNavDestination = send2NavRepository.getLastSentDestination(vin)
        if (lastSendToNavDestination == null) {
            MyMLogger.i(LMG, "Last sent destination from send2nav not present. Cannot proceed for LMG display")
            return@withContext false
        }

        // Send2Nav Time
        var send2NavSentTime = 0L
        // The stored date is parsed as epoch millis. If parsing throws, the time stays 0: check 5
        // then always passes, and check 8 rejects any trip ending more than 24 hours after the
        // epoch.
        try {
            send2NavSentTime = (lastSendToNavDestination.date).toLong()
        } catch (ex: Exception) {
            MyMLogger.e(LMG, "Error in parsing Send2Nav Time: ${ex.message}")
        }

        MyMLogger.i(
            LMG,
            "Send2Nav destination send time: ${formatDate(send2NavSentTime, "yyyy-MM-dd HH:mm:ss")}"
        )

        // Check 4: Destination time present in trip
        val endDestination = trip.carInfoEnd
        if (endDestination == null) {
            MyMLogger.i(LMG, "No end destination in latest trip. Cannot proceed for LMG display")
            return@withContext false
        }

        // The trip end time is needed for checks 5, 8 and 9, so a missing date ends the check
        // here.
        val endDestinationDate = endDestination.dateInfo
        if (endDestinationDate == null) {
            MyMLogger.i(LMG, "Time not present in destination of trip. Cannot proceed for LMG display")
            return@withContext false
        }

        // trip end time
        val tripEndTime = endDestinationDate.time
        MyMLogger.i(
            LMG,
            "Trip end time: ${formatDate(tripEndTime, "yyyy-MM-dd HH:mm:ss")}"
        )
        
        // Check 5: Trip time is after send2nav time
        if (tripEndTime < send2NavSentTime) {
                // An equal end time and send time passes, because only a strictly earlier trip end
                // is rejected.
                MyMLogger.i(
                    LMG,
                    "Trip end time is before Send2Nav destination send time. Cannot proceed for LMG display"
                )
                return@withContext false
            }

        // Check 6: Last send destination and trip destination are linked or not
        val tripIdString = trip.idTrip.toString()
        val lastSend2NavDestinationTripId = lastSendToNavDestination.tripIdForLMG
        // With no linked trip yet, the current trip claims this destination and the change is
        // persisted. The link is written before the distance and time checks, so it stays even if
        // those checks later return false.
        if (lastSend2NavDestinationTripId == null) {
            lastSendToNavDestination.tripIdForLMG = trip.idTrip.toString()
            val updateStatus = send2NavRepository.updateDestination(lastSendToNavDestination)
            MyMLogger.i(LMG, "$tripIdString added to send2nav destination - $updateStatus for LMG display.")
        } else {
            MyMLogger.i("trip id - $tripIdString and last send destination linked trip id - $lastSend2NavDestinationTripId")
            // Trip ids are compared as strings, because the stored link is the string form of
            // idTrip.
            if (lastSend2NavDestinationTripId != tripIdString) {
                MyMLogger.i(
                    LMG,
                    "last sent destination from send2nav is not linked with this trip. Cannot proceed for LMG display"
                )
                return@withContext false
            }
        }

        // The trip end is converted to a location whose coordinates are floats. That is why the
        // send2nav coordinates are converted to Float for validation below and the trip
        // coordinates to Double for Location.
        val tripDestination = endDestination.toLocationBO(trip.idTrip)
        if (!mapRepository.isValidCoordinates(
                tripDestination.latitude,
                tripDestination.longitude
            ) || !mapRepository.isValidCoordinates(
                lastSendToNavDestination.latitude.toFloat(),
                lastSendToNavDestination.longitude.toFloat()
            )
        ) {
            MyMLogger.i(LMG, "Invalid trip or send2nav destination coordinates. Cannot proceed for LMG display")
            return@withContext false
        }

        // Check 7: Distance between send2nav and trip destination should not be more than 2km
        val location1 = Location("gps").apply {
            latitude = tripDestination.latitude.toDouble()
            longitude = tripDestination.longitude.toDouble()
        }

        val location2 = Location("gps").apply {
            latitude = lastSendToNavDestination.latitude
            longitude = lastSendToNavDestination.longitude
        }

        // The distance is truncated to whole meters. For example, 2000.9 m becomes 2000 and still
        // passes the limit, because only more than 2000 m is rejected.
        val distanceBetweenDestinationsInMeters =
            mapRepository.distanceBetweenLocationsInMeters(location1, location2).toInt()
        MyMLogger.i(LMG, "Distance between coordinates: ${distanceBetweenDestinationsInMeters} meters")
        if (distanceBetweenDestinationsInMeters > LMG_CLOSE_DISTANCE_IN_KM * 1000) {
            MyMLogger.i(
                LMG,
                "Distance between send2nav and trip destination is more than ${LMG_CLOSE_DISTANCE_IN_KM} km. Cannot proceed for LMG display"
            )
            return@withContext false
        }

        // Check 8: Time lapsed between send2nav and trip destination 
        val timeDiffInMillis = tripEndTime - send2NavSentTime
        MyMLogger.i(LMG, "Difference in hours between send2nav and trip destinations - " + timeDiffInMillis / (60 * 60 * 1000L))
        // The limit is 24 × 3,600,000 = 86,400,000 ms. For example, a destination sent at 10:00
        // and a trip ending at 09:00 the next day gives 23 hours and passes, while exactly 24
        // hours also passes.
        if (timeDiffInMillis > (LMG_TIME_DIFF_TRIP_SEND2NAV_HOURS.toLong() * (60 * 60 * 1000L))) {
            MyMLogger.i(
                LMG,
                "Trip is older than $LMG_TIME_DIFF_TRIP_SEND2NAV_HOURS hours from send2nav destination time. Cannot proceed for LMG display"
            )
            return@withContext false
        }

        // Check 9: 1 hour lapsed between destination time and currenttime
        val timeDiffInTripAndCurrentTime: Long = Date().time - tripEndTime

        MyMLogger.i(
            LMG,
            "Difference in mins between current time and destination - ${timeDiffInTripAndCurrentTime / (60 * 1000L)}"
        )
        // Both bounds are exclusive: the trip must have ended after the current time minus 1 hour
        // and before now. For example, an end 40 minutes ago gives 2,400,000 ms and shows
        // guidance. An end time equal to now or in the future gives a value of 0 or less and hides
        // it.
        if (timeDiffInTripAndCurrentTime > 0 && (timeDiffInTripAndCurrentTime < LMG_TIME_DIFF_TRIP_CURRENTTIME_HOURS.toLong() * (60 * 60 * 1000L))) {
            MyMLogger.i("Destination time is within $LMG_TIME_DIFF_TRIP_CURRENTTIME_HOURS hour(s) of current time. LMG is displayed for vin: $vin")
            return@withContext true
        } else {
            MyMLogger.i(
                LMG,
                "Destination time is more than $LMG_TIME_DIFF_TRIP_CURRENTTIME_HOURS hour(s) of current time. Cannot proceed for LMG display"
            )
            return@withContext false
        }
    }
}
