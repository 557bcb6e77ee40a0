/*
 * Shows one preconditioning schedule as a row with its time, its days, an enable switch and
 * edit/delete controls. bind applies a PrecondScheduleModel in this order: it wires the callbacks,
 * sets the switch position and colours, picks a display mode, then fills the text. The mode
 * methods store viewState, and the row's own tap handler reads it when clicked, so edit taps reach
 * the listener only while viewState is MODE_EDIT. User actions are reported to the caller as
 * integer codes through the listener; this view never changes the model.
 */
package com.peldeto.mym.remote.view.custom

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.base.utils.get12HoursFormat
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.remote.R as RemoteR
import com.peldeto.mym.remote.view.model.PrecondScheduleModel
import com.peldeto.mym.remote.view.model.ViewState
import com.peldeto.mym.view.listener.SwitchCompatTouchListener
import java.util.Calendar
import java.util.Locale

class PrecondScheduleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var tvTime: TextView
    private lateinit var tvOccurrences: TextView
    private lateinit var switchState: SwitchCompat
    private lateinit var ivDelete: ImageView
    private lateinit var tvEditLabel: TextView
    private lateinit var trashBackground: View
    /**
     * This default only applies before the first bind, and setStateMode never assigns it. Until a
     * mode method stores MODE_EDIT, row taps are ignored.
     */
    private var viewState: ViewState = ViewState.MODE_NO_SCHEDULE
    private lateinit var tvFormat: TextView

    init {
        // Schedule item layout of this module: its views carry the module's ids (RemoteR)
        val view = LayoutInflater.from(context).inflate(-2113732595, this, true)

        // Inflating with attachToRoot true returns this view, so child 0 is the root of the
        // inflated layout. Its params are copied here so the row keeps the size declared in XML.
        layoutParams = (view as ViewGroup).getChildAt(0).layoutParams

        tvTime = findViewById(RemoteR.id.tv_time)
        tvOccurrences = findViewById(RemoteR.id.tv_schedule_occurrence)
        switchState = findViewById(RemoteR.id.switch_schedule_state)
        ivDelete = findViewById(RemoteR.id.iv_delete)
        tvEditLabel = findViewById(RemoteR.id.tv_label_edit)
        trashBackground = findViewById(RemoteR.id.trash_background)
        tvFormat = findViewById(RemoteR.id.tv_format)
    }

    fun bind(
        schedule: PrecondScheduleModel,
        listener: (Int) -> Unit
    ) {
        // Listeners are set again on every bind and replace the earlier ones, so a reused row
        // reports to the latest listener.
        bindListeners(listener)
        // Setting isChecked in code sends no touch event, so binding does not emit codes 0 or 1.
        switchState.isChecked = schedule.isEnabled
        enableView(schedule.isEnabled)
        // Must run after enableView: for MODE_DISABLED, unusableMode calls enableView(false), so
        // the switch is greyed even when the schedule is enabled.
        setStateMode(schedule.viewState)
        setTextFields(schedule)
    }

    private fun setTextFields(schedule: PrecondScheduleModel) {
        // Zero-padded 24-hour text in the first configured locale, for example hour 7 and minutes
        // 5 give "07:05".
        val displayedTime = String.format(
            resources.configuration.locales[0],
            "%02d:%02d",
            schedule.hour,
            schedule.minutes
        )

        if (DateFormat.is24HourFormat(context)) {
            tvTime.text = displayedTime
            tvFormat.isInvisible = true
        } else {
            // Keeps only the text before the first space of the converted time. The AM/PM marker
            // is shown separately in tvFormat.
            tvTime.text = displayedTime.get12HoursFormat().split(" ")[0]
            tvFormat.isInvisible = false
            // hour is compared on the 0–23 scale: 11 gives AM, while 12 and later give PM.
            tvFormat.text = if (schedule.hour < 12) "AM" else "PM"
        }
        tvOccurrences.text = getDisplayableOccurrences(schedule.occurrences)
    }

    private fun setStateMode(viewState: ViewState) {
        when (viewState) {
            ViewState.MODE_EDIT -> editMode()
            ViewState.MODE_NORMAL -> normalMode()
            ViewState.MODE_DISABLED -> unusableMode()
            // CONFIRM uses the same layout as EDIT, and the stored viewState becomes MODE_EDIT.
            ViewState.MODE_CONFIRM -> editMode()
            else -> {
            }
        }
    }

    /**
     * Applies the normal layout first, then stores MODE_DISABLED, greys the switch and makes it
     * not clickable. Row taps then do nothing because viewState is not MODE_EDIT.
     */
    private fun unusableMode() {
        normalMode()
        viewState = ViewState.MODE_DISABLED
        enableView(false)
        switchState.isClickable = false
    }

    private fun normalMode() {
        viewState = ViewState.MODE_NORMAL
        tvEditLabel.isGone = true
        switchState.isVisible = true
        ivDelete.isGone = true
        trashBackground.isGone = true
        // Restores the clickability that unusableMode turns off, since the same view can be bound
        // again in another mode.
        switchState.isClickable = true
    }

    // Click codes: 0 switch on, 1 switch off, 2 edit, 6 delete
    private fun bindListeners(listener: (Int) -> Unit) {
        switchState.setOnTouchListener(SwitchCompatTouchListener(switchState) { checked ->
            if (checked) {
                MyMLogger.i(LogComponentName.REMOTE, "Lev Air Conditioning - Did change Schedule Switch state : ON")
                listener(0)
            } else {
                MyMLogger.i(LogComponentName.REMOTE, "Lev Air Conditioning - Did change Schedule Switch state : OFF")
                listener(1)
            }
        })
        // The trash background is shown only by editMode, so delete code 6 can only come from edit
        // mode.
        trashBackground.setOnClickListener {
            MyMLogger.i(LogComponentName.REMOTE, "Lev Air Conditioning - Did click Remove Schedule Button - ClickActions.DELETE")
            listener(6)
        }

        setOnClickListener {
            if (viewState != ViewState.MODE_EDIT) return@setOnClickListener
            MyMLogger.i(LogComponentName.REMOTE, "Lev Air Conditioning - Did click Edit Schedule Button - ClickActions.EDIT")
            listener(2)
        }
    }

    private fun enableView(enable: Boolean) {
        val idThumb =
            if (enable) R.color.switch_thumb_enabled_lev else R.color.switch_thumb_disabled_lev
        val idTrack =
            if (enable) R.color.switch_track_enabled_lev else R.color.switch_track_disabled_lev

        setColor(switchState.thumbDrawable, idThumb)
        setColor(switchState.trackDrawable, idTrack)
    }

    /**
     * Builds short day names, each followed by a space; an empty list gives "". With Calendar
     * numbering where Sunday is 1, [2, 4] gives "Mon Wed " in English.
     */
    private fun getDisplayableOccurrences(occurrences: List<Int>): String {
        val displayedOccurrencesBuilder = StringBuilder("")
        if (occurrences.isEmpty()) {
            return displayedOccurrencesBuilder.toString()
        }
        // One Calendar is reused, and only its DAY_OF_WEEK field changes for each entry.
        val calendar = Calendar.getInstance()
        for (dayOfWeek in occurrences) {
            calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek)
            var stringDay =
                calendar.getDisplayName(
                    Calendar.DAY_OF_WEEK,
                    Calendar.SHORT,
                    resources.configuration.locales[0]
                )
            // Upper-cases the first letter because some locales return lower-case short day names.
            stringDay = stringDay?.replaceFirstChar { it.uppercase() }
            displayedOccurrencesBuilder.append("$stringDay ")
        }
        return displayedOccurrencesBuilder.toString()
    }

    private fun setColor(drawable: Drawable, idColor: Int) {
        // SRC_IN keeps the drawable's shape and alpha but replaces its colour with the given one.
        drawable.setColorFilter(
            ContextCompat.getColor(context, idColor),
            PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Hides the switch and shows the edit label, delete icon and trash background. Storing
     * MODE_EDIT enables the row tap that sends code 2.
     */
    private fun editMode() {
        viewState = ViewState.MODE_EDIT
        tvEditLabel.isVisible = true
        switchState.isGone = true
        ivDelete.isVisible = true
        trashBackground.isVisible = true
        switchState.isClickable = true
    }
}
