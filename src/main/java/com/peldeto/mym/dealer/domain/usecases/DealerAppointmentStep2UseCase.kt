package com.peldeto.mym.dealer.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.utils.resetToMidnight
import com.peldeto.bouser.mym.bo.DealerAgendaBO
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.dealer.domain.entities.DayItem
import com.peldeto.mym.dealer.domain.entities.SlotItem
import com.peldeto.mym.dealer.domain.repository.DealerAppointmentRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DealerAppointmentStep2UseCase(
    private val dealerAppointmentRepository: DealerAppointmentRepository
) {

    /**
     *********Algorithm to apply filter on timings *******
     * If no filter is selected then return the agenda unchanged.
     * else : copy the agenda, keeping for every day only the slots
     *         starting at or after the selected hour.
     */

    fun getFilteredAgendaBO(
        pAgendaBO: DealerAgendaBO?, filterHourFrom: String?
    ): DealerAgendaBO? {
        // Without a filter, the same instance is returned, not a copy.
        return if (filterHourFrom == null) pAgendaBO
        else DealerAgendaBO().apply {
            startDay = pAgendaBO?.startDay
            endDay = pAgendaBO?.endDay
            // A TreeMap iterates in key order, and yyyy-MM-dd keys sort chronologically, which
            // fixes the column order used by the slot positions.
            mapAvailability = TreeMap()
            pAgendaBO?.mapAvailability?.keys?.let { days ->
                days.forEach { day ->
                    val slotsCopy = mutableListOf<DealerAgendaBO.TimeSlotBO>()
                    // The slots are copied so that removing filtered ones leaves the source
                    // agenda's lists untouched.
                    slotsCopy.addAll(pAgendaBO?.mapAvailability?.get(day)!!)
                    val iter = slotsCopy.iterator()
                    while (iter.hasNext()) {
                        val slot = iter.next()
                        val isValid = isInFilter(slot.startTime, filterHourFrom)
                        if (!isValid)
                            iter.remove()
                    }
                    // A day whose slots are all filtered out stays in the map with an empty list.
                    this.mapAvailability[day] = slotsCopy
                }
            }
        }
    }

    fun isInFilter(hour: String?, filterHourFrom: String?): Boolean {
        // Return true if hour is in the value greater than or equal to selected time range, else false.
        // To filter records below selected hour.
        return if (filterHourFrom == null) true else {
            // Hours are compared as strings, so the order holds only when both use the same
            // zero-padded form, e.g. "09:30" < "10:00". A null or empty hour always passes.
            !(!hour.isNullOrEmpty() && hour < filterHourFrom)
        }
    }

    /**
     * Generate a list of all dates between start and end date
     */
    fun getDaysInRange(startDay: String?, endDay: String?): List<String> {
        val days = mutableListOf<String>()

        val sDate = DealerAgendaBO.getDayAsDate(startDay)
        val eDate = DealerAgendaBO.getDayAsDate(endDay)
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        try {
            val cal1 = Calendar.getInstance()
            // A null start or end date throws before the first add, so the list comes back empty.
            cal1.time = sDate
            cal1.resetToMidnight()
            val cal2 = Calendar.getInstance()
            cal2.time = eDate
            var day = dateFormat.format(cal1.time)
            // The start day is always listed, even when the end precedes it.
            days.add(day)

            // Only the start is reset to midnight. If eDate carries a time after midnight, one
            // more day past it is also listed.
            while (cal1.timeInMillis < cal2.timeInMillis) {
                cal1.add(Calendar.DAY_OF_YEAR, 1)
                day = dateFormat.format(cal1.time)
                days.add(day)

            }

            return days
        } catch (e: Exception) {
            MyMLogger.i("Failed to get Calendar instance")
        }
        return days
    }

    /**
     * Adds n days to given date.
     */
    fun addDays(dayString: String, count: Int): String {
        try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val date = dateFormat.parse(dayString)
            val cal = Calendar.getInstance()
            cal.time = date
            cal.add(Calendar.DAY_OF_YEAR, count)
            return dateFormat.format(cal.time)
        } catch (e: Exception) {

        }
        // An unparsable date is returned unchanged.
        return dayString
    }

    // Return the Maximum number of slots available in a day

    fun getMaxSlotsInADay(
        filteredAgendaBO: DealerAgendaBO?
    ): Int {
        // This starts at 1, so an empty or null agenda still yields one row.
        var maxSlotsInADay = 1

        filteredAgendaBO?.mapAvailability?.let { dates ->
            for (mapEntry in dates) {
                val slotsInDay = mapEntry.value.size

                if (slotsInDay > maxSlotsInADay) {
                    maxSlotsInADay = slotsInDay
                }
            }
        }

        return maxSlotsInADay
    }

    // Creates one day item per date, flagging the dates without any available slot.

    fun getTempDays(
        filteredAgendaBO: DealerAgendaBO?
    ): MutableList<DayItem> {
        val days = mutableListOf<DayItem>()

        filteredAgendaBO?.mapAvailability?.let { dates ->
            for ((day, slots) in dates) {
                days.add(
                    DayItem(
                        date = day, noAppointmentsAvailable = slots.isEmpty()
                    )
                )
            }
        }
        return days
    }


    /**
     * Builds rowCount slot items for each date, padding with empty slots when a date has fewer slots.
     * The previously selected slot is marked as selected when filtering or reloading.
     */
    fun getTmpData(
        filteredAgendaBO: DealerAgendaBO?,
        selectedDate: DealerAgendaBO.TimeSlotBO?,
        isFiltering: Boolean,
        isReloading: Boolean,
        rowCount: Int,
    ): MutableList<SlotItem> {
        val tmpData = mutableListOf<SlotItem>()

        filteredAgendaBO?.mapAvailability?.let { dates ->
            for ((_, slots) in dates) {
                // Every date takes exactly rowCount entries, padded with empty slots or cut off
                // past rowCount, so a slot's index is dateIndex * rowCount + j.
                for (j in 0 until rowCount) {
                    if (j < slots.size) {
                        val slot = slots[j]
                        // On reloading keep previously selected and other stuff same
                        if ((isFiltering || isReloading) &&

                                // Check if selected date and slot entered matches any slot in actual response.
                                selectedDate != null && selectedDate.day.equals(
                                slot.day, true
                            ) && selectedDate.startTime.equals(slot.startTime, true)
                        ) {
                            // The slot is marked selected when it matches the previous choice, so
                            // the selection survives the rebuild.
                            tmpData.add(SlotItem(slot, true))

                        } else {
                            tmpData.add(SlotItem(slot, false))
                        }
                    } else {
                        // Add a dummy empty slot to indicate no slot available for this day/period
                        tmpData.add(SlotItem(DealerAgendaBO.TimeSlotBO()))
                    }

                }
            }
        }
        return tmpData
    }

    /**
     * Returns the position of the previously selected slot among all displayed slots, or -1.
     */
    fun getAlreadySelectedPosition(
        filteredAgendaBO: DealerAgendaBO?,
        selectedDate: DealerAgendaBO.TimeSlotBO?,
        isFiltering: Boolean,
        isReloading: Boolean,
        rowCount: Int,
    ): Int {

        var alreadySelectedPosition = -1

        filteredAgendaBO?.mapAvailability?.let { dates ->
            // Position of the current slot, counting rowCount slots per date
            var position = 0
            for (date in dates) {
                for (j in 0 until rowCount) {
                    if (j < date.value.size) {
                        val slot = date.value[j]
                        // The day and start time match ignoring case, and only while filtering or
                        // reloading.
                        if ((isFiltering || isReloading) && // Check if selected date and slot  matches any slot in actual response.
                                selectedDate != null && selectedDate.day.equals(
                                slot.day, true
                            ) && selectedDate.startTime.equals(slot.startTime, true)
                        ) {
                            // If several slots match, the last one wins.
                            alreadySelectedPosition = position
                        }
                    }
                    // This counts padding positions too, so it stays in step with the indices
                    // built by getTmpData.
                    position++
                }
            }
        }

        return alreadySelectedPosition
    }

    // Loads the dealer agenda from the repository on the default dispatcher.
    suspend fun getDealerAgenda(
        dealerSiteGeo: String,
        startDate: String,
        endDate: String,
    ): ResultEvent<DealerAgendaBO> = withContext(Dispatchers.Default) {
        dealerAppointmentRepository.getDealerAgenda(
            dealerSiteGeo, startDate, endDate
        )
    }

    // Adds the dates of the agenda range that are missing from the map, with empty slots

    fun fillMissingDays(filteredAgendaBO: DealerAgendaBO?) : DealerAgendaBO? {
        // With a null agenda, both days are null, so the range is empty.
        val days = getDaysInRange(filteredAgendaBO?.startDay, filteredAgendaBO?.endDay)
        if (filteredAgendaBO != null) {
            days.forEach { day ->
                if (!filteredAgendaBO.mapAvailability.containsKey(day)) {
                    // Existing dates keep their slots. Only absent dates get an empty list, which
                    // getTempDays flags as having no appointments.
                    filteredAgendaBO.mapAvailability.put(day, listOf())
                }
            }
        }
        return filteredAgendaBO
    }
}
