/*
 * Tests trip extensions: createMerged joins a list of trips into one, prepare turns a TripBO from
 * the older SmartApps database into a TDTrip, and updateTrip lets a new trip take over the end of
 * the previous one. The trip helper fills every field but the ones a case varies. The updateTrip
 * cases pass a provider that fails on any use, which shows the path taken never touches the
 * database.
 */
package com.obreno.pims.tripndrive.utils.extensions

import com.obreno.pims.tripndrive.data.entities.TDPosition
import com.obreno.pims.tripndrive.data.entities.TDTrip
import com.obreno.pims.tripndrive.data.entities.TDTripSource
import com.obreno.pims.tripndrive.data.smartapps.bo.CarInfoBO
import com.obreno.pims.tripndrive.data.smartapps.bo.TripBO
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Rules of merging trips, of importing trips of the older SmartApps databases and of linking a new
 * trip to the previous one.
 */
class TripExtensionsTest {

    /**
     * Every trip has travel time 100, fuel consumption 2 and source CEA, so only the given
     * arguments differ between cases.
     */
    private fun trip(
        distance: Float?, priceFuel: Float?, category: String?, start: TDPosition? = TDPosition(), end: TDPosition? = TDPosition(),
        tripNumber: Long? = 1, privacy: Int? = null
    ) = TDTrip(
        vin = "VIN", user = "u", tripNumber = tripNumber, start = start, end = end, destination = null,
        travelTime = 100, distance = distance, fuelConsumption = 2f, category = category, priceFuel = priceFuel,
        source = TDTripSource.CEA, privacy = privacy
    )

    @Test
    fun mergedTripSumsTripsAndWeightsPricesByDistance() {
        val first = trip(10f, 1.5f, "2", start = TDPosition(city = "A"))
        val last = trip(30f, 2.0f, "2", end = TDPosition(city = "B"))

        // The price is weighted by distance: (10 × 1.5 + 30 × 2.0) / 40 = 75 / 40 = 1.875.
        val merged = listOf(first, last).createMerged()

        assertEquals(40f, merged.distance!!, 0f)
        // Travel times of 100 each add up to 200.
        assertEquals(200L, merged.travelTime)
        assertEquals(1.875f, merged.priceFuel!!, 1e-6f)
        assertEquals("2", merged.category)
        // The start comes from the first trip and the end from the last.
        assertEquals("A", merged.start!!.city)
        assertEquals("B", merged.end!!.city)
        assertNull(merged.tripNumber)
        assertEquals(TDTripSource.MERGED, merged.source)
    }

    @Test
    fun mergedTripDropsMixedCategoryAndPriceWhenOneIsMissing() {
        // Categories 1 and 2 differ, so the category is null; one null price makes the merged
        // price null.
        val merged = listOf(trip(10f, 1.5f, "1"), trip(30f, null, "2")).createMerged()

        assertNull(merged.category)
        assertNull(merged.priceFuel)
    }

    @Test
    fun oldDatabaseTripIsPrepared() {
        val bo = TripBO(
            idTrip = 5, carID = "VIN", length = 0, pricePerLiter = 0f, categoryId = -1, consumption = 0.000004f,
            carInfoStart = CarInfoBO(dateInfo = Date(0), mileage = 100f, gpsQuality = "x", latitude = 48f, longitude = 2f),
            carInfoEnd = CarInfoBO(dateInfo = Date(90_000), mileage = 112f, latitude = 45f, longitude = 4f, nextMaintenanceDays = null)
        )

        // A price of 0, category -1 and an unreadable gps quality come out as null, null and 0.
        val prepared = bo.prepare("login", TDTripSource.ALTRAN)

        // unknown length: span between the dates in seconds
        assertEquals(90L, prepared.travelTime)
        // The distance is the mileage difference, 112 − 100 = 12.
        assertEquals(12f, prepared.distance!!, 0f)
        assertNull(prepared.priceFuel)
        assertNull(prepared.category)
        assertEquals(0, prepared.start!!.quality)
        // The stored consumption 0.000004 comes out as 4, a factor of one million.
        assertEquals(4f, prepared.fuelConsumption!!, 1e-3f)
        // A null days-to-maintenance becomes 0.
        assertEquals(0L, prepared.daysUntilNextMaintenance)
        // The trip number is taken from idTrip.
        assertEquals(5L, prepared.tripNumber)
    }

    @Test
    fun newTripStartingWhereLastEndedTakesLastEnd() = runBlocking {
        val last = trip(1f, null, null, end = TDPosition(mileage = 100f, city = "Lyon", latitude = 45.0, longitude = 4.0), tripNumber = 1)
        val next = trip(1f, null, null, start = TDPosition(mileage = 100.4f, city = null, latitude = 45.1, longitude = 4.1, date = Date(5)), tripNumber = 9)

        // Start mileage 100.4 is close to the last end at 100, so the trips are linked even though
        // numbers 1 and 9 are not consecutive.
        last.updateTrip(next, dbProvider = NO_PROVIDER)

        // The start takes the last end's city and mileage but keeps its own coordinates and date.
        assertEquals("Lyon", next.start!!.city)
        assertEquals(100f, next.start!!.mileage!!, 0f)
        assertEquals(45.1, next.start!!.latitude!!, 0.0)
        assertEquals(Date(5), next.start!!.date)
    }

    @Test
    fun privacyTwoKeepsLastEndCoordinates() = runBlocking {
        val last = trip(1f, null, null, end = TDPosition(mileage = 100f, latitude = 45.0, longitude = 4.0), tripNumber = 1)
        val next = trip(1f, null, null, start = TDPosition(mileage = 300f, latitude = 1.0, longitude = 1.0), tripNumber = 2, privacy = 2)

        // far apart but consecutive numbers: still linked
        last.updateTrip(next, dbProvider = NO_PROVIDER)

        // With privacy 2, the start's coordinates are replaced by the last end's as well.
        assertEquals(45.0, next.start!!.latitude!!, 0.0)
        assertEquals(4.0, next.start!!.longitude!!, 0.0)
    }

    @Test
    fun unrelatedTripIsLeftAlone() = runBlocking {
        val last = trip(1f, null, null, end = TDPosition(mileage = 100f, city = "Lyon"), tripNumber = 1)
        val next = trip(1f, null, null, start = TDPosition(mileage = 180f, city = "Nice"), tripNumber = 7)

        // Mileages 100 and 180 and numbers 1 and 7 are neither close nor consecutive, so nothing
        // is copied.
        last.updateTrip(next, dbProvider = NO_PROVIDER)

        assertEquals("Nice", next.start!!.city)
    }

    private companion object {
        // updateTrip only uses the provider when the previous trip has no end mileage; an empty
        // instance (no constructor run) fails on any use.
        val NO_PROVIDER: com.obreno.pims.tripndrive.providers.DatabaseProvider by lazy {
            // Built lazily on first use, through sun.misc.Unsafe reached by reflection.
            val unsafeClass = Class.forName("sun.misc.Unsafe")
            val unsafe = unsafeClass.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
            unsafeClass.getMethod("allocateInstance", Class::class.java)
                .invoke(unsafe, com.obreno.pims.tripndrive.providers.DatabaseProvider::class.java)
                as com.obreno.pims.tripndrive.providers.DatabaseProvider
        }
    }
}
