/*
 * Checks the date helpers behind token expiry. It covers the expiry test on a ZonedDateTime, the
 * validity test of a stored CEA token date, and how server dates are read, both through the Gson
 * type adapter for ZonedDateTime and through the String extension. Each check builds its dates
 * from the current clock or from literal strings, so no fixed "today" is assumed.
 */
package com.obreno.mmx.foundation.extensions

import com.google.gson.GsonBuilder
import com.obreno.mmx.foundation.QuietLogs
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.tools.jsonadapters.ZonedDateTimeTypeAdapter
import com.obreno.mmx.foundation.userSession.model.CEAToken
import com.obreno.mmx.foundation.userSession.model.CEATokenDate
import java.time.ZoneId
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test

class TokenDatesTest {

    @Before
    fun setUp() = QuietLogs.install()

    @Test
    fun tokensExpireTwoMinutesEarly() {
        // Ninety seconds ahead is inside the two-minute margin, so isExpired already says true;
        // three minutes ahead is outside it.
        assertTrue(ZonedDateTime.now().plusSeconds(90).isExpired())
        assertFalse(ZonedDateTime.now().plusMinutes(3).isExpired())

        // The CEA date is held in epoch milliseconds and is checked with no margin: a minute ahead
        // is still valid, one millisecond past is not.
        assertTrue(CEATokenDate(CEAToken(token = "t"), System.currentTimeMillis() + 60_000).isCEATokenValid())
        assertFalse(CEATokenDate(CEAToken(token = "t"), System.currentTimeMillis() - 1).isCEATokenValid())
    }

    @Test
    fun serverDatesAreReadInUtcAndBadOnesNameTheirField() {
        val gson = GsonBuilder().registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeTypeAdapter()).create()
        val holder = gson.fromJson("""{"expiration":"2023-08-17T10:00:00+02:00"}""", Holder::class.java)
        // The +02:00 offset is converted, so 10:00 there is 08:00 in the UTC zone; ZonedDateTime
        // equality also compares the zone, so the zone must be UTC too.
        assertEquals(ZonedDateTime.of(2023, 8, 17, 8, 0, 0, 0, ZoneId.of("UTC")), holder.expiration)

        try {
            gson.fromJson("""{"expiration":"tomorrow"}""", Holder::class.java)
            fail("an unreadable date must fail")
        } catch (e: PIMSError) {
            // The adapter throws PIMSError with code 2102 and names the JSON field in the message.
            assertEquals(2102, e.code)
            assertEquals("Invalid expiration parameter", e.message)
        }

        assertEquals(ZonedDateTime.of(2024, 1, 2, 3, 4, 5, 0, ZoneId.of("UTC")), "2024-01-02T03:04:05Z".asZonedDateTime())
        // A date that is not ISO-8601 gives null here instead of throwing.
        assertNull("02/01/2024".asZonedDateTime())
    }

    private class Holder(val expiration: ZonedDateTime?)
}
