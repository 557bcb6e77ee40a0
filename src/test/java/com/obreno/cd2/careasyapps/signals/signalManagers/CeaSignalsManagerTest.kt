/*
 * Checks how the CEA signal managers turn raw head-unit strings into typed values. The trip test
 * sends one JSON text through getSignalValue and reads back a flat map. In that map numbers are
 * parsed, GPS and address strings are split into dotted sub-keys, and absent or unparsable fields
 * stay as null entries. A trip missing its number collapses to a single error map, plain typed
 * signals are validated before conversion, and signals the manager does not type come back as the
 * very object given. The NacW4 subclass is checked only for how it orders the maintenance alert
 * bytes.
 */
package com.obreno.cd2.careasyapps.signals.signalManagers

import com.obreno.mmx.foundation.QuietLogs
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class CeaSignalsManagerTest {

    /**
     * Twenty-one hex pairs counting upward, so any reordering of the pairs shows in the asserts.
     */
    private val misc = "0102030405060708090A0B0C0D0E0F101112131415"

    /**
     * Every value is sent as a string, as the head unit sends it; the conversion to numbers and
     * booleans is what the tests check.
     */
    private fun trip() = JSONObject()
        .put("CEA.SmartApps.TripNumber", "12")
        .put("CEA.SmartApps.TripStart.Time", "2026-01-02T03:04:05.000Z")
        .put("CEA.SmartApps.TripStart.Mileage", "12345")
        .put("CEA.SmartApps.TripStart.GPS.Quality", "ff")
        .put("CEA.SmartApps.TripStart.GPS.Current", "longitude_position:2.35,latitude_position:48.85,altitude_position:35")
        .put("CEA.SmartApps.TripEnd.Address", "longitude_destination:2.25,latitude_destination:48.5,country:France,city:Paris")
        .put("CEA.VehicleData.Maintenance.MaintenanceExceed", "false")
        .put("CEA.VehicleData.Maintenance.MiscAlerts", misc)
        .put("CEA.VehicleData.Engine.FuelAutonomy", "far")
        .toString()

    @Before
    fun setUp() = QuietLogs.install()

    @Test
    fun currentTripIsTypedAndFlattened() {
        @Suppress("UNCHECKED_CAST")
        val trip = CeaSignalsManager().getSignalValue("CEA.SmartApps.CurrentTrip", trip()) as Map<String, Any?>

        assertEquals(12, trip["CEA.SmartApps.TripNumber"])
        assertEquals(12345, trip["CEA.SmartApps.TripStart.Mileage"])
        // GPS quality is read as hexadecimal: "ff" gives 255.
        assertEquals(255, trip["CEA.SmartApps.TripStart.GPS.Quality"])
        // Coordinates are scaled by 100000 to integers: latitude_position 48.85 gives 4885000 and
        // longitude_position 2.35 gives 235000. The part after the underscore is dropped from the
        // sub-key.
        assertEquals(4885000, trip["CEA.SmartApps.TripStart.GPS.Current.latitude"])
        assertEquals(235000, trip["CEA.SmartApps.TripStart.GPS.Current.longitude"])
        assertEquals(35, trip["CEA.SmartApps.TripStart.GPS.Current.altitude"])
        assertEquals("Paris", trip["CEA.SmartApps.TripEnd.Address.city"])
        // The destination form latitude_destination lands on the same short sub-key, latitude, and
        // 48.5 gives 4850000.
        assertEquals(4850000, trip["CEA.SmartApps.TripEnd.Address.latitude"])
        assertEquals(false, trip["CEA.VehicleData.Maintenance.MaintenanceExceed"])
        // The base manager leaves MiscAlerts as the hex string it was sent, unlike the NacW4 case
        // below.
        assertEquals(misc, trip["CEA.VehicleData.Maintenance.MiscAlerts"])
        // A value that is not a number, and a field not sent, are both present as null.
        assertTrue(trip.containsKey("CEA.VehicleData.Engine.FuelAutonomy"))
        assertNull(trip["CEA.VehicleData.Engine.FuelAutonomy"])
        assertTrue(trip.containsKey("CEA.SmartApps.TripEnd.Time"))
        assertNull(trip["CEA.SmartApps.TripEnd.Time"])
    }

    @Test
    fun tripWithoutNumberBecomesApplicativeError() {
        // Only TripNumber is removed and the rest of the trip is valid, so the error comes from
        // that one missing field.
        val trip = JSONObject(trip()).apply { remove("CEA.SmartApps.TripNumber") }.toString()

        // The error map with code "0007" is the whole value; it replaces the trip map rather than
        // sitting inside it.
        assertEquals(mapOf("ApplicativeErrorCode" to "0007"), CeaSignalsManager().getSignalValue("CEA.SmartApps.StoredTrip", trip))
    }

    @Test
    fun typedSignalsAreValidatedAndUnknownOnesPassThrough() {
        val manager = CeaSignalsManager()

        // validateSignalValue rejects a TripCount that is not numeric; getSignalValue turns "3"
        // into the Int 3.
        assertFalse(manager.validateSignalValue("CEA.SmartApps.TripCount", "three"))
        assertEquals(3, manager.getSignalValue("CEA.SmartApps.TripCount", "3"))
        // The VIN comes back as the same string.
        assertEquals("VF3ABCDEF12345678", manager.getSignalValue("CEA.Configuration.VIN", "VF3ABCDEF12345678"))
        val radio = JSONObject().put("sid", 1)
        assertTrue(manager.validateSignalValue("media.radioInfo", radio.toString()))
        // Identity check: a signal the manager does not type is handed back as the same JSONObject
        // instance.
        assertTrue(manager.getSignalValue("media.radioInfo", radio) === radio)
    }

    @Test
    fun nacWave4ReversesTheMaintenanceAlertBytes() {
        val value = CeaSignalsManagerNacW4().getSignalValue("CEA.VehicleData.Maintenance.MiscAlerts", misc)

        // Each two-character pair is kept as it is while the order of the pairs is reversed, so
        // 01, first in the input, comes last.
        assertEquals("1514131211100F0E0D0C0B0A090807060504030201", value)
    }
}
