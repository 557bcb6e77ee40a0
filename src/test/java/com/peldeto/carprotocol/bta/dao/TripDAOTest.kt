/*
 * Inserts four trips for one VIN in one bulk call. It then checks the query by start date and
 * category, the count of invalid trips, the last trip, and the end position of that last trip.
 */
package com.peldeto.carprotocol.bta.dao

import android.app.Application
import com.peldeto.mmx.car.protocol.icarprotocol.bo.CarInfoBO
import com.peldeto.mmx.car.protocol.icarprotocol.bo.TripBO
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * BTA trips kept in BTA2Protocol.db, read by dates and categories.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class TripDAOTest {

    private val dao = TripDAO(RuntimeEnvironment.getApplication())
    private val vin = "VF3AAAAAAAA000009"

    /**
     * The end info is 600,000 ms after the start and carries a position and an address, which
     * getEndPositionOfLastTrip returns.
     */
    private fun trip(id: Long, startMillis: Long, category: Int, distance: Float) = TripBO().apply {
        idTrip = id
        carID = vin
        this.distance = distance
        categoryId = category
        carInfoStart = CarInfoBO().apply { dateInfo = Date(startMillis) }
        carInfoEnd = CarInfoBO().apply { dateInfo = Date(startMillis + 600_000); latitude = 48.85f; longitude = 2.35f; address = "Paris" }
    }

    @Test
    fun tripsAreFilteredByStartDateAndCategoryAndInvalidOnesCounted() {
        // Trip 2 is the only one with a negative distance. Trip 4 starts after the queried range.
        dao.bulkInsertTripBOs(listOf(
            trip(1, 1_000_000, 1, 12f),
            trip(2, 2_000_000, 2, -1f),
            trip(3, 3_000_000, 1, 30f),
            trip(4, 9_000_000, 1, 5f)))

        // Trips 1 and 3 start exactly on the bounds and are both returned, so both ends are
        // inclusive. Trip 2 is left out by its category, and trip 4 by its date. Results come
        // newest first: [3, 1].
        val trips = dao.getTripsByDates(vin, Date(1_000_000), Date(3_000_000), listOf(1))

        assertEquals(listOf(3L, 1L), trips.map { it.idTrip })
        // Passing null as the categories counts every category. Only trip 2, the one with a
        // negative distance, is counted within 0 to 5,000,000.
        assertEquals(1, dao.countInvalidTripsByDates(vin, Date(0), Date(5_000_000), null))
        // The last trip is trip 4, the one with the latest start.
        assertEquals(4L, dao.getLastTrip(vin)!!.idTrip)
        assertEquals("Paris", dao.getEndPositionOfLastTrip(vin)!!.address)
    }
}
