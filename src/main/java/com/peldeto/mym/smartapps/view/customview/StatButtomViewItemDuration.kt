/*
 * Renders a duration as up to three value and label slots (days, hours, minutes) in a groupView
 * supplied by the caller. Both constructors bind the six text views, from different id sets, set
 * colours and then call setDurationData. That call first resets every slot to "0" with short unit
 * labels, then fills them. If the larger units are "NA", the smaller values shift left and the
 * unused right slots are hidden. The ViewGroup has no children of its own, and hide works on
 * groupView.
 */
package com.peldeto.mym.smartapps.view.customview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.utils.UIUtils
import com.peldeto.mym.R
import com.peldeto.mym.smartapps.R as SmartAppsR
import com.peldeto.mym.smartapps.domain.entities.DurationData

class StatButtomViewItemDuration : ViewGroup {

    private lateinit var root: View
    private lateinit var hours: TextView
    private lateinit var days: TextView
    private lateinit var minutes: TextView
    private lateinit var daysLabel: TextView
    private lateinit var hoursLabel: TextView
    private lateinit var minLabel: TextView
    private lateinit var uiUtils: UIUtils


    /**
     * Binds the stat_bottom_duree ids and also fills the circle image and the title text. The
     * colour applies only to the three values, not to their labels.
     */
    constructor(context: Context, groupView: View, color: Int, drawable: Int, titleValue: String?, durationData: DurationData, uiUtils: UIUtils) : super(context) {
        root=groupView
        hours = groupView.findViewById(SmartAppsR.ViewId.stat_bottom_duree_hours_tv)
        days = groupView.findViewById(SmartAppsR.ViewId.stat_bottom_duree_days_tv)
        minutes = groupView.findViewById(SmartAppsR.ViewId.stat_bottom_duree_mins_tv)
        daysLabel = groupView.findViewById(SmartAppsR.ViewId.stat_bottom_duree_days_label_tv)
        hoursLabel = groupView.findViewById(SmartAppsR.ViewId.stat_bottom_duree_hours_label_tv)
        minLabel = groupView.findViewById(SmartAppsR.ViewId.stat_bottom_duree_mins_label_tv)
        setColor(color)
        root.findViewById<ImageView>(SmartAppsR.ViewId.stat_bottom_duree_circle_view).setImageDrawable(ContextCompat.getDrawable(context, drawable))
        // Title text view of the duration item
        groupView.findViewById<TextView>(-2097086355).text = titleValue
        setDurationData(durationData)
        this.uiUtils=uiUtils
    }

    fun hide(){
        // GONE takes groupView out of layout entirely instead of leaving a blank space.
        root.visibility=View.GONE
    }

    private fun setColor(color: Int) {
        hours.setTextColor(color)
        days.setTextColor(color)
        minutes.setTextColor(color)
    }

    private fun setDurationData(durationData: DurationData) {
        reset()
        // If the data is unavailable, nothing more happens, and each slot shows "0" with its short
        // unit label from reset.
        if(durationData.isAvailable()) {
            // Values shift to the left slots when the larger units are not available
            if (durationData.days == "NA") {
                minutes.visibility = View.GONE
                minLabel.visibility = View.GONE
                if (durationData.hours == "NA") {
                    hours.visibility = View.GONE
                    hoursLabel.visibility = View.GONE
                    days.text = durationData.mins
                    daysLabel.text = durationData.minsLabel
                } else {
                    days.text = durationData.hours
                    daysLabel.text = durationData.hoursLabel
                    hours.text = durationData.mins
                    hoursLabel.text = durationData.minsLabel
                }
            } else {
                // With days present, every value is copied to its own slot as given, even a value
                // of "NA".
                days.text = durationData.days
                daysLabel.text = durationData.daysLabel
                hours.text = durationData.hours
                hoursLabel.text = durationData.hoursLabel
                minutes.text = durationData.mins
                minLabel.text = durationData.minsLabel
            }
        }
    }

    /**
     * Puts every slot back to visible with "0" and its default label, so the branches above only
     * need to change what differs.
     */
    private fun reset() {
        days.visibility = View.VISIBLE
        daysLabel.visibility = View.VISIBLE
        days.text = "0"
        daysLabel.text = context.getString(R.string.Common_Time_Day_Short)
        hours.visibility = View.VISIBLE
        hoursLabel.visibility = View.VISIBLE
        hours.text = "0"
        hoursLabel.text = context.getString(R.string.Common_Time_Hour_Short)
        minutes.visibility = View.VISIBLE
        minLabel.visibility = View.VISIBLE
        minutes.text = "0"
        minLabel.text = context.getString(R.string.Common_Time_Minute_Short)
    }

    /**
     * Binds the plain days, hours and mins ids, with no title or image. A colorLabel of 0, the
     * default, leaves the label colours from the layout unchanged.
     */
    constructor(context: Context, groupView: View, durationData: DurationData, uiUtils: UIUtils, colorLabel: Int = 0) : super(context) {
        root=groupView
        hours = groupView.findViewById(SmartAppsR.ViewId.hours)
        days = groupView.findViewById(SmartAppsR.ViewId.days)
        minutes = groupView.findViewById(SmartAppsR.ViewId.mins)
        daysLabel = groupView.findViewById(SmartAppsR.ViewId.daysLabel)
        hoursLabel = groupView.findViewById(SmartAppsR.ViewId.hoursLabel)
        minLabel = groupView.findViewById(SmartAppsR.ViewId.minsLabel)
        this.uiUtils=uiUtils
        if (colorLabel != 0) {
            daysLabel.setTextColor(colorLabel)
            hoursLabel.setTextColor(colorLabel)
            minLabel.setTextColor(colorLabel)
        }
        setDurationData(durationData)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

    }

}
