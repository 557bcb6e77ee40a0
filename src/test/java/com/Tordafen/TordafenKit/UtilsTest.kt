/*
 * Builds advertising records by hand and checks what Utils.parseAdvertisementPack makes of them. A
 * periodic frame becomes a JSON object of readings and states, an event frame becomes alert
 * booleans, and short, inconsistent or null input becomes null. Every record wraps the frame in a
 * flags structure and a manufacturer-data structure, so these tests also cover how the parser
 * walks the record's structures.
 */
package com.Tordafen.TordafenKit

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class UtilsTest {

    /** Flags AD structure, then the manufacturer data carrying [frame] after a company id. */
    private fun record(vararg frame: Int): ByteArray {
        val flags = listOf(0x02, 0x01, 0x06)
        // The length byte counts the 0xFF type byte, the two company-id bytes and the frame, so a
        // 13-byte frame gives 16.
        val manufacturer = listOf(frame.size + 3, 0xFF, 0x34, 0x12) + frame.toList()
        // Two zero bytes end the record as a zero-length structure.
        return (flags + manufacturer + listOf(0x00, 0x00)).map { it.toByte() }.toByteArray()
    }

    @Test
    fun periodicFrameCarriesOdometerAndStates() {
        // odometer 70000 km (0x00011170), SOC 80 %, autonomy 300 km, DRIVING, CHARGE_Charging,
        // park brake activated, gear D, charge delay 30 min.
        val json = Utils.parseAdvertisementPack(
            record(0x01, 0x70, 0x11, 0x01, 0x00, 80, 0x2C, 0x01, 5, 54, 1, 'D'.code, 3)
        )!!

        assertFalse(json.isNull("TotalOdometer"))
        assertEquals("70000", json.getJSONObject("TotalOdometer").getString("Value"))
        assertEquals("80", json.getJSONObject("BatterySoc").getString("Value"))
        assertEquals("300", json.getJSONObject("RemainingAutonomy").getString("Value"))
        assertEquals("DRIVING", json.getString("SystemState"))
        assertEquals("CHARGE_Charging,54", json.getString("BatteryState"))
        assertEquals("Activated", json.getString("ParkBrakeStatus"))
        assertEquals("D", json.getString("RND"))
        assertEquals("30", json.getJSONObject("ChargeDelay").getString("Value"))
    }

    @Test
    fun eventFrameCarriesAlertFlagsAndBrokenRecordsGiveNothing() {
        val json = Utils.parseAdvertisementPack(record(0x02, 0b1000_0011))!!
        assertTrue(json.isNull("TotalOdometer"))
        assertTrue(json.getBoolean("TurtleMode"))
        assertTrue(json.getBoolean("BrakeSystemProblem"))
        assertFalse(json.getBoolean("Stop"))
        assertTrue(json.getBoolean("ClusterIssue"))

        // A periodic frame cut off after one odometer byte yields null, and so does a structure
        // whose length byte 5 promises more bytes than the two that follow.
        assertNull(Utils.parseAdvertisementPack(record(0x01, 0x70)))
        assertNull(Utils.parseAdvertisementPack(byteArrayOf(0x05, 0xFF.toByte(), 0x01)))
        assertNull(Utils.parseAdvertisementPack(null))
    }
}
