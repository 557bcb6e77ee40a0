/*
 * Shows a list of days held as "yyyy-MM-dd" strings, followed by one extra footer row. Each day
 * row shows a capitalised abbreviated weekday above a dd/MM date. The row's colour reflects
 * whether the day is available and whether it is selected. The day layout is chosen once from the
 * device's 24-hour setting. setSelectedDay and clear change the selection or the data and refresh
 * only the rows they need.
 */
package com.peldeto.mym.dealer.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.base.utils.UIUtils
import com.peldeto.mym.R
import com.peldeto.mym.dealer.domain.entities.DayItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * days is the caller's list object, so clear() empties that list too.
 */
class DaysAdapter(
    private val context: Context,
    private var days: MutableList<DayItem>
) : RecyclerView.Adapter<DaysAdapter.TextViewHolder>(), KoinComponent {
    companion object {
        private const val DAY_FORMAT = "yyyy-MM-dd"

        /**
         * Despite its name, this type marks the trailing footer row.
         */
        private const val ITEM_TYPE_HEADER = 0
        private const val ITEM_TYPE_DAY = 1
    }

    /**
     * Matched against DayItem.day ignoring case; null means no row is drawn as selected.
     */
    private var selectedDay: String? = null

    private val uiUtils: UIUtils by inject()

    @SuppressLint("SimpleDateFormat")
    private val dayFormat = SimpleDateFormat("dd/MM", Locale.getDefault())

    /**
     * Colours are resolved once at construction; uiUtils is injected lazily on this first use.
     */
    @ColorInt
    private val colorTextNormal: Int = uiUtils.getTextColorFromStyle(R.style.DealerAppointment_Agenda_TextDay)
    private val colorTextEmpty = ContextCompat.getColor(context, R.color.colorDealerAgendaSlotNormal)
    private val colorTextSelected = ContextCompat.getColor(context, R.color.colorDealerAgendaDaySelected)
    private val is24HourFormat = DateFormat.is24HourFormat(context)

    /**
     * With 3 days, itemCount is 4: positions 0–2 are days and position 3 is the footer.
     */
    override fun getItemViewType(position: Int): Int = if (!isFooter(position)) ITEM_TYPE_DAY else ITEM_TYPE_HEADER

    override fun getItemCount(): Int = days.size + 1

    private fun isFooter(position: Int) = (position == itemCount - 1)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
        return when (viewType) {
            ITEM_TYPE_HEADER -> {
                val v =
                    LayoutInflater.from(parent.context).inflate(com.peldeto.mym.R.layout.item_day_footer_refacto, parent, false)
                TextViewHolder(v)
            }
            else -> {
                if (is24HourFormat) {
                    val v = LayoutInflater.from(parent.context).inflate(com.peldeto.mym.R.layout.item_day_refacto, parent, false)
                    TextViewHolder(v)
                } else {
                    val v = LayoutInflater.from(parent.context).inflate(com.peldeto.mym.R.layout.item_day_am_pm_refacto, parent, false)
                    TextViewHolder(v)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        // The footer row has no DayItem behind it, so nothing is bound.
        if (isFooter(position)) return

        val dayItem = days[position]
        // An empty day string gives a blank cell, and the colour logic below is skipped.
        if (dayItem.day.isEmpty()) {
            with(holder) {
                textView?.text = ""
            }
        } else {
            with(holder) {
                // Locale.ENGLISH keeps parsing independent of the device locale. A string that
                // doesn't match the pattern makes parse throw ParseException, which is not caught
                // here.
                val inputFormat = SimpleDateFormat(DAY_FORMAT, Locale.ENGLISH)
                val day = inputFormat.parse(dayItem.day)
                if (day != null) {
                    // The flags ask for an abbreviated weekday and a numeric date with no year.
                    val such = DateUtils.formatDateTime(
                        context,
                        day.time,
                        DateUtils.FORMAT_SHOW_WEEKDAY
                                or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_ABBREV_WEEKDAY
                                or DateUtils.FORMAT_NUMERIC_DATE
                    )
                    var dayOfWeek = such
                    if (dayOfWeek.isNotEmpty()) {
                        // Only the first character is title-cased, so "mar." becomes "Mar.".
                        dayOfWeek = StringBuilder().append(
                            if (dayOfWeek.first().isLowerCase()) {
                                dayOfWeek.first().titlecase(
                                    Locale.getDefault()
                                )
                            } else dayOfWeek.first().toString()
                        ).append(dayOfWeek.substring(1)).toString()
                    }
                    // trimIndent strips the shared indentation, leaving the weekday line above the
                    // dd/MM line.
                    val dateText = """
                    $dayOfWeek
                    ${dayFormat.format(day)}
                    """.trimIndent()

                    textView?.text = dateText
                }

                // Checks run in order, so the selected colour wins over the empty colour, which
                // wins over the normal colour.
                var color = colorTextNormal

                if (dayItem.isNotAvailable()) color = colorTextEmpty
                if (selectedDay != null) {
                    if (dayItem.day.equals(selectedDay, true)) color = colorTextSelected
                }

                textView?.setTextColor(color)
            }
        }
    }

    /**
     * Selects [newSelectedDay] and refreshes the previous and new selection.
     * @return the position of the new selected day, or -1
     */
    fun setSelectedDay(newSelectedDay: String?): Int {
        val previousSelectedDay = selectedDay
        var previousSelectedDayPosition = -1
        if (previousSelectedDay != null) {
            previousSelectedDayPosition = getPosition(previousSelectedDay)
            // Updated before notifying, so the old row is redrawn without the selected colour.
            selectedDay = newSelectedDay
            notifyItemChanged(previousSelectedDayPosition)
        }

        selectedDay = newSelectedDay

        var newSelectedDayPosition = -1
        val selectedDay = newSelectedDay
        if (selectedDay != null) {
            newSelectedDayPosition = getPosition(selectedDay)
            notifyItemChanged(newSelectedDayPosition)
        }
        return newSelectedDayPosition
    }

    /**
     * Linear scan that returns the first case-insensitive match, or -1.
     */
    private fun getPosition(day: String): Int {
        days.forEachIndexed { index, item ->
            if (day.equals(item.day, true)) return index
        }
        return -1
    }

    fun clear() {
        // The selection is reset while the list is still full, so the old row's position can still
        // be found.
        setSelectedDay(null)
        days.clear()
        notifyDataSetChanged()
    }

    class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Nullable because findViewById returns null when a layout lacks R.id.text; binding then
         * skips the text.
         */
        var textView: TextView? = itemView.findViewById(com.peldeto.mym.R.id.text)
    }
}
