/*
 * Counts the selected car's trips recorded after a stored last-seen timestamp, for a badge. The
 * timestamp is kept per VIN under a badger key. When that key is missing or empty, the trip-list
 * key's value is copied into it, or "0" if that is missing too, so later calls read the badger key
 * directly. The count covers one millisecond after that timestamp up to now. It is exposed both as
 * a suspend call and as a CompletableFuture.
 */
package com.base.domain.usecases.tripndrive

import com.base.domain.repository.CarRepository
import com.base.domain.usecases.preference.GetUserPreferenceUseCase
import com.base.domain.usecases.preference.UpdateUserPreferenceUseCase
import com.base.utils.formatDate
import com.peldeto.logger.MyMLogger
import java.util.Date
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext

class GetBadgeUnseenTripsCountUseCase(
    private val carRepository: CarRepository,
    private val getUserPreferenceUseCase: GetUserPreferenceUseCase,
    private val updateUserPreferenceUseCase: UpdateUserPreferenceUseCase,
    private val countTripsByDatesUseCase: CountTripsByDatesUseCase
) {
    suspend operator fun invoke(): Int = withContext(Dispatchers.IO) {
        val vin = carRepository.getSelectedCarVin()

        // An empty VIN returns 0 before any preference is read or written.
        if (vin.isEmpty()) {
            MyMLogger.i("Vin is empty")
            return@withContext 0
        }

        MyMLogger.i("Fetching trip unread count for $vin")
        // The badger timestamp falls back to the trip list timestamp, which is then copied over
        val badgerPrefKey = "PREF_BADGER_LAST_SEEN_TRIP_DATE_$vin"
        // Whichever string is chosen must be a decimal epoch value in milliseconds, because toLong
        // throws on anything else.
        val lastSeenDateEpoch: Long = (getUserPreferenceUseCase(badgerPrefKey)?.takeUnless { it.isEmpty() }?.let {
            MyMLogger.i("Timestamp for badger trip count: $it")
            it
        } ?: getUserPreferenceUseCase("PREF_LAST_SEEN_TRIP_DATE_$vin").let { lastSeen ->
            MyMLogger.i("Timestamp for trip count: $lastSeen")
            if (!lastSeen.isNullOrEmpty()) {
                updateUserPreferenceUseCase(badgerPrefKey, lastSeen)
                lastSeen
            } else {
                // With neither key set, the epoch is 0, so the count spans every trip dated after
                // the epoch start.
                updateUserPreferenceUseCase(badgerPrefKey, "0")
                "0"
            }
        }).toLong()

        // Adding 1 ms leaves out a trip stamped exactly at the last-seen time: last seen 1000
        // gives a start of 1001.
        val startDate = Date(lastSeenDateEpoch + 1L)
        val endDate = Date()

        val unreadCount = countTripsByDatesUseCase(startDate, endDate, null).toInt()
        MyMLogger.i("Unread trip count between ${formatDate(startDate.time, "yyyy-MM-dd'T'HH:mm:ss+00:00")} and ${formatDate(endDate.time, "yyyy-MM-dd'T'HH:mm:ss+00:00")}: $unreadCount")
        unreadCount
    }

    /**
     * This gives callers that cannot suspend a future that completes with the same count as
     * invoke.
     */
    fun invokeSuspend(): CompletableFuture<Int> = CoroutineScope(Dispatchers.IO).future {
        this@GetBadgeUnseenTripsCountUseCase.invoke()
    }
}
