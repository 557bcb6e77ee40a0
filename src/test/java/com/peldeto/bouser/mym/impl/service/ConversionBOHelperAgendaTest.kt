/*
 * Converts an Agenda whose days arrive out of order into a DealerAgendaBO. Its map keys are sorted
 * by day, while the slots keep their received order within a day. A day without slots stays as an
 * empty list. The bounds come from the first and last sorted days, and timeSlots gathers the slots
 * of every day. A single slot with a nonzero discount turns on hasDiscount and isDiscountEnabled.
 */
package com.peldeto.bouser.mym.impl.service

import com.peldeto.bouser.mym.rest.mapping.Agenda
import com.peldeto.bouser.mym.rest.mapping.AgendaDay
import com.peldeto.bouser.mym.rest.mapping.AgendaSlot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The agenda the back office sends becomes the per-day view the appointment date screen reads.
 */
class ConversionBOHelperAgendaTest {

    /**
     * Each pair gives a slot's start and discount. The end is set equal to the start, since only
     * the start and the discount are checked.
     */
    private fun day(day: String, vararg slots: Pair<String, Int>) = AgendaDay().apply {
        this.day = day
        this.slots = slots.map { (start, discount) ->
            AgendaSlot().apply { this.start = start; end = start; this.discount = discount }
        }
    }

    @Test
    fun agendaIsListedByDayInDayOrderWithItsBounds() {
        val agenda = Agenda().apply {
            sitegeo = "0000001"
            // The days are out of order. The second day's slots, 10:00 then 08:30, are also out of
            // time order and come back that same way, so slots are not sorted.
            days = listOf(day("2026-12-16", "09:00" to 0), day("2026-12-15", "10:00" to 0, "08:30" to 0), day("2026-12-17"))
        }

        val agendaBO = ConversionBOHelper.toDealerAgendaBO(agenda)

        assertEquals(listOf("2026-12-15", "2026-12-16", "2026-12-17"), agendaBO.mapAvailability.keys.toList())
        assertEquals(listOf("10:00", "08:30"), agendaBO.mapAvailability["2026-12-15"]!!.map { it.startTime })
        assertTrue(agendaBO.mapAvailability["2026-12-17"]!!.isEmpty())
        assertEquals("2026-12-15", agendaBO.startDay)
        assertEquals("2026-12-17", agendaBO.endDay)
        // The three days hold 1 + 2 + 0 = 3 slots in all.
        assertEquals(3, agendaBO.timeSlots.size)
        assertFalse(agendaBO.hasDiscount())
    }

    @Test
    fun aDiscountedSlotTurnsHappyHoursOn() {
        // One slot with a discount of 15 next to one with 0 is enough to turn discounts on.
        val agenda = Agenda().apply { days = listOf(day("2026-12-15", "09:00" to 0, "14:00" to 15)) }

        val agendaBO = ConversionBOHelper.toDealerAgendaBO(agenda)

        assertTrue(agendaBO.hasDiscount())
        assertTrue(agendaBO.isDiscountEnabled)
    }
}
