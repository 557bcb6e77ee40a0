/*
 * Tests parse, which turns a VCTrip from the vehicle into a stored TDTrip, along with parseAlerts
 * and getUTCDate. The default time zone is set to UTC before each test and restored after, because
 * parse and getUTCDate read it; one test switches it to GMT+2 on its own. The trip helper fixes
 * every field except the two mileages.
 */
package com.obreno.pims.tripndrive.utils.extensions

import com.obreno.cd2.vehicleconnection.model.VCPosition
import com.obreno.cd2.vehicleconnection.model.VCProtocol
import com.obreno.cd2.vehicleconnection.model.VCTrip
import com.obreno.cd2.vehicleconnection.model.VCTripType
import com.obreno.cd2.vehicleconnection.model.Vehicle
import com.obreno.pims.tripndrive.data.entities.TDTripSource
import java.util.Date
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/**
 * Trip parsing: a trip received from the vehicle becomes the stored TDTrip, and its alert field
 * becomes alert rows.
 */
class VCTripParseTest {

    /**
     * Captured when the test instance is created, before the switch to UTC, and put back after
     * each test, including the one that moves to GMT+2.
     */
    private val defaultZone = TimeZone.getDefault()

    @Before
    fun utc() = TimeZone.setDefault(TimeZone.getTimeZone("UTC"))

    @After
    fun restore() = TimeZone.setDefault(defaultZone)

    /**
     * Coordinates are integers in 1/100000 degree; the defaults give a distance of 20 and times 90
     * 000 ms apart.
     */
    private fun trip(startMileage: Float? = 12480f, endMileage: Float? = 12500f) = VCTrip(
        number = 42,
        privacy = 1,
        fuelConsumption = 61L,
        fuelLevel = 30,
        kmBeforeNextMaintenance = 1500L,
        daysForNextMaintenance = 20L,
        maintenanceExceed = false,
        address = VCPosition(latitude = 4_800_000, longitude = 200_000, city = "Dest"),
        start = VCPosition(latitude = 4_885_660, longitude = 235_220, mileage = startMileage, time = Date(1_000_000L), city = "Paris"),
        end = VCPosition(latitude = 4_584_270, longitude = 488_360, mileage = endMileage, time = Date(1_090_000L)),
        type = VCTripType.STORED,
        miscAlerts = null
    )

    @Test
    fun parseMapsVehicleTripToStoredTrip() {
        // The vehicle's protocol decides the trip source, and its VIN the trip's vin.
        val parsed = trip().parse(Vehicle(VCProtocol.CEA, "VF3ABCDEF12345678", null), "user-1")

        assertEquals("VF3ABCDEF12345678", parsed.vin)
        assertEquals("user-1", parsed.user)
        assertEquals(42L, parsed.tripNumber)
        assertEquals(TDTripSource.CEA, parsed.source)
        // coordinates arrive in 1/100000 degree
        assertEquals(48.8566, parsed.start!!.latitude!!, 1e-9)
        assertEquals(2.3522, parsed.start!!.longitude!!, 1e-9)
        // The address becomes the destination: 4 800 000 / 100 000 = 48.0.
        assertEquals(48.0, parsed.destination!!.latitude!!, 1e-9)
        assertEquals("Paris", parsed.start!!.city)
        // 90 000 ms between start and end
        assertEquals(90L, parsed.travelTime)
        // 12500 − 12480 = 20.
        assertEquals(20f, parsed.distance!!, 0f)
        assertEquals(1500L, parsed.distanceToNextMaintenance)
        assertEquals(20L, parsed.daysUntilNextMaintenance)
        assertEquals(false, parsed.maintenancePassed)
        assertEquals(61f, parsed.fuelConsumption!!, 0f)
        assertEquals(1, parsed.privacy)
    }

    @Test
    fun parseGivesZeroDistanceWithoutMileageAndAltranSource() {
        // A null start mileage gives a distance of 0 rather than null.
        val parsed = trip(startMileage = null).parse(Vehicle(VCProtocol.ALTRAN, "VIN", null), "u")

        assertEquals(0f, parsed.distance!!, 0f)
        assertEquals(TDTripSource.ALTRAN, parsed.source)
    }

    @Test
    fun alertBitsAreReadFromLeastSignificantBitOfEachByte() {
        // The string is hex, two characters per byte, and bit b of byte i gives code 8 × i + b: in
        // 0100 byte 0 is 0x01, giving code 0; 0F sets bits 0 to 3, giving codes 0 to 3; in 0001
        // byte 1 is 0x01, giving code 8.
        assertEquals(listOf(0), parseAlerts("0100", 7L).map { it.code })
        assertEquals(listOf(0, 1, 2, 3), parseAlerts("0F", 7L).map { it.code })
        assertEquals(listOf(8), parseAlerts("0001", 7L).map { it.code })
        // Each alert row carries the trip id passed in.
        assertTrue(parseAlerts("0F", 7L).all { it.tripId == 7L })
        // A null field gives no rows.
        assertTrue(parseAlerts(null, 7L).isEmpty())
    }

    @Test
    fun utcDateShiftsByZoneOffset() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"))
        // Under GMT+2 the two-hour offset is subtracted: 7 200 000 ms becomes 0.
        assertEquals(Date(0L), getUTCDate(Date(2 * 3_600_000L)))
        assertNull(trip().copy(type = VCTripType.CURRENT).miscAlerts)
    }
}
