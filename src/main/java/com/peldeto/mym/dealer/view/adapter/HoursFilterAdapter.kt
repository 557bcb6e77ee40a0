package com.peldeto.mym.dealer.view.adapter

import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.peldeto.mym.dealer.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Hours of the agenda filter ("08:00", "09:00", ...), shown in the device's time format: "08:00"
 * on a 24-hour device, "8:00 AM" otherwise. layoutResId is the row layout; its R.id.text view
 * shows the hour.
 */
class HoursFilterAdapter(
    context: Context,
    layoutResId: Int,
    private val hours: Array<String>
) : ArrayAdapter<String>(
    context,
    if (DateFormat.is24HourFormat(context)) layoutResId else R.layout.item_dealer_agenda_filter_hour_am_pm_refacto,
    R.id.text,
    hours
) {

    private val is24HourFormat = DateFormat.is24HourFormat(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        view.findViewById<TextView>(R.id.text)?.text = formatHour(hours[position])
        return view
    }

    private fun formatHour(hour: String): String {
        if (is24HourFormat) return hour
        return try {
            val date = SimpleDateFormat(HOUR_PATTERN, Locale.ENGLISH).parse(hour) ?: return hour
            DateFormat.getTimeFormat(context).format(date)
        } catch (e: Exception) {
            // A value that is not HH:mm is shown as given.
            hour
        }
    }

    companion object {
        private const val HOUR_PATTERN = "HH:mm"
    }
}
