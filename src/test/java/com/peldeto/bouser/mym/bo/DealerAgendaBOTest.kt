/*
 * Round-trips a DealerAgendaBO through an Android Parcel under Robolectric. It checks that the
 * start and end days, the day keys in their order, and each slot's start time and discount come
 * back unchanged.
 */
package com.peldeto.bouser.mym.bo

import android.app.Application
import android.os.Parcel
import java.util.TreeMap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The agenda travels in the date screen's arguments, so its days and bounds must survive a parcel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class DealerAgendaBOTest {

    @Test
    fun agendaKeepsItsDaysAndBoundsThroughAParcel() {
        val slot = DealerAgendaBO.TimeSlotBO().apply { day = "2026-12-15"; startTime = "09:00"; discount = 10 }
        val agenda = DealerAgendaBO().apply {
            startDay = "2026-12-15"
            endDay = "2026-12-16"
            // The TreeMap keeps the day keys sorted. The empty list on the second day checks that
            // a day without slots comes back as an empty list rather than being dropped.
            mapAvailability = TreeMap(mapOf("2026-12-15" to listOf(slot), "2026-12-16" to listOf()))
        }

        val parcel = Parcel.obtain()
        agenda.writeToParcel(parcel, 0)
        // The position must be rewound to the start before reading. Without it, createFromParcel
        // would read from the end of the written data.
        parcel.setDataPosition(0)
        val copy = DealerAgendaBO.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals("2026-12-15", copy.startDay)
        assertEquals("2026-12-16", copy.endDay)
        assertEquals(listOf("2026-12-15", "2026-12-16"), copy.mapAvailability.keys.toList())
        assertEquals("09:00", copy.mapAvailability["2026-12-15"]!![0].startTime)
        assertEquals(10, copy.mapAvailability["2026-12-15"]!![0].discount)
        assertEquals(0, copy.mapAvailability["2026-12-16"]!!.size)
    }
}
