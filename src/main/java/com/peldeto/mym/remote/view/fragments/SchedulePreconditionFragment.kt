/*
 * Lets the user pick weekdays and a time for a preconditioning schedule, then hands the result to
 * the activity-scoped view model. On setup, the view model's source schedule, if present, is
 * copied into a working schedule. That copy drives both the checkable weekday rows and the time
 * picker. Each day tap or time change updates the working copy and re-evaluates the validate
 * button, which is disabled whenever no day is selected. Validating stores a copy only when the
 * result differs from both the blank schedule and the source; it always clears the source and then
 * pops the back stack.
 */
package com.peldeto.mym.remote.view.fragments

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import com.base.view.fragments.BaseFragment
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.remote.R
import com.peldeto.mym.remote.framework.di.getVmRemoteModules
import com.peldeto.mym.remote.view.model.PrecondScheduleModel
import com.peldeto.mym.remote.view.model.ViewState
import com.peldeto.mym.remote.view.viewmodel.PreconditionActivityViewModel
import kotlinx.android.synthetic.main.layout_frag_schedule_precondition.*
import org.koin.core.module.Module

class SchedulePreconditionFragment :
    BaseFragment<BaseFragmentViewModel>(BaseFragmentViewModel::class) {
    private val precondActivityViewModel: PreconditionActivityViewModel by activityViewModels()
    /**
     * Blank baseline compared with != in validateChanges, so a new schedule the user never edited
     * is not saved.
     */
    private val emptySchedule = PrecondScheduleModel(
        occurrences = emptyList(),
        viewState = ViewState.MODE_NORMAL,
        id = 0,
        slot = 0
    )
    /**
     * Working schedule that every edit reassigns fields on; it is only pushed to the view model in
     * validateChanges.
     */
    private var newSchedule: PrecondScheduleModel = emptySchedule.copy()

    // Monday first, Sunday last (Calendar day indexes)
    private var listOfDays: List<Int> = listOf(2, 3, 4, 5, 6, 7, 1)
    /**
     * Loaded in initListOfDays and reused by onDaySelected, so pre-checked and tapped rows show
     * the same mark.
     */
    private var checkedDrawable: Drawable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_schedule_precondition, container, false)
    }

    override fun initViews(view: View) {
        // When an existing schedule is being edited, start from a copy of it; otherwise the blank
        // schedule stays. This must run before the day rows and the time picker are built, because
        // both read newSchedule.
        precondActivityViewModel.srcSchedule?.also {
            newSchedule = it.copy()
        }
        initListOfDays()
        tp_schedule_time.setIs24HourView(
            DateFormat.is24HourFormat(
                context
            )
        )
        initTimePicker()
        // Starts disabled; only a day tap or time change can enable it.
        enableValidateButton(false)
        btn_validate_schedule.setOnClickListener {
            MyMLogger.i(
                LogComponentName.REMOTE,
                "Lev Air Conditioning - Did click on Validate Button for addition or modification of a schedule"
            )
            validateChanges()
        }

    }

    override fun initObservers() {
    }

    override fun getModulesList(): List<Module> =
        listOf(getVmRemoteModules())

    private fun enableValidateButton(enable: Boolean) {
        // Skips recoloring when the requested state already matches the button's state.
        if (enable == btn_validate_schedule.isEnabled) {
            return
        }
        if (enable) {
            btn_validate_schedule.background.setColor(com.peldeto.mym.R.color.enabled_precond_button)
        } else {
            btn_validate_schedule.background.setColor(
                com.peldeto.mym.R.color.disabled_precond_button
            )
        }
        btn_validate_schedule.isEnabled = enable
        btn_validate_schedule.isClickable = enable
    }

    private fun initListOfDays() {
        checkedDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.vector_checked)
        checkedDrawable?.also {
            it.setColor(com.peldeto.mym.R.color.enabled_precond_button)
        }
        requireView().findViewById<LinearLayoutCompat>(R.id.list_days_container).also {
            val divider = ResourcesCompat.getDrawable(resources, R.drawable.divider_item, null)
            divider?.setColor(com.peldeto.mym.R.color.divider_schedule_color)
            it.dividerDrawable = divider
            listOfDays.forEach { index ->
                layoutInflater.inflate(R.layout.day_item, it, false).also { day ->
                    (day.findViewById<CheckedTextView>(R.id.ctv_day)).also { text ->
                        text.text = getDayTextByIndex(index)
                        // The tag carries the Calendar day index, which onDaySelected reads back
                        // to add or remove that day in occurrences.
                        text.tag = index
                        // Pre-checks the days already present in the schedule being edited.
                        if (newSchedule.occurrences.contains(index)) {
                            text.isChecked = true
                            text.checkMarkDrawable = checkedDrawable
                        }
                        text.setOnClickListener { checkedText ->
                            onDaySelected(checkedText as CheckedTextView)
                        }
                    }
                    it.addView(day)
                }
            }
        }
    }

    private fun onDaySelected(view: CheckedTextView) {
        // Enabled first, then disabled again if the tap left no day selected. For example,
        // unchecking the only day turns [2] into [] and leaves the button disabled.
        enableValidateButton(true)
        if (view.isChecked) {
            view.isChecked = false
            view.setCheckMarkDrawable(null)
            // List minus drops the tapped index. Order follows the taps until validateChanges
            // sorts it.
            newSchedule.occurrences = newSchedule.occurrences - (view.tag as Int)
        } else {
            view.isChecked = true
            view.setCheckMarkDrawable(checkedDrawable)
            newSchedule.occurrences = newSchedule.occurrences + (view.tag as Int)
        }
        if (newSchedule.occurrences.isEmpty()) {
            enableValidateButton(false)
        }
    }

    private fun initTimePicker() {
        // The picker starts at the working schedule's time. Its listener is set afterwards.
        tp_schedule_time.hour = newSchedule.hour
        tp_schedule_time.minute = newSchedule.minutes
        tp_schedule_time.setOnTimeChangedListener { _, hour, minute ->
            newSchedule.hour = hour
            newSchedule.minutes = minute
            enableValidateButton(true)
            // A time change alone cannot enable validation while no day is selected.
            if (newSchedule.occurrences.isEmpty()) {
                enableValidateButton(false)
            }
        }
    }

    private fun validateChanges() {
        // Saves only real edits. An untouched blank schedule, or an edit equal to the source,
        // falls through to the else branch.
        if (newSchedule != emptySchedule && precondActivityViewModel.srcSchedule != newSchedule) {
            precondActivityViewModel.srcSchedule = newSchedule
            precondActivityViewModel.srcSchedule?.also {
                // Days tapped as 5 then 2 are stored as [2, 5].
                it.occurrences = newSchedule.occurrences.sorted()
            }
            precondActivityViewModel.addOrReplacePrecondSchedule(newSchedule.copy())
            // Cleared after saving, so the next opening of this screen does not start from this
            // schedule.
            precondActivityViewModel.srcSchedule = null
        } else {
            // Also cleared when nothing changed, for the same reason.
            precondActivityViewModel.srcSchedule = null
        }

        // Returns to the previous screen whether or not anything was saved.
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * Maps a Calendar day index (1 = Sunday … 7 = Saturday) to its label. Any other value is
     * logged and shown as the invalid-value string.
     */
    private fun getDayTextByIndex(index: Int): String {
        return when (index) {
            2 -> {
                getString(com.peldeto.mym.R.string.LEV_Precond_Every_Monday)
            }
            3 -> {
                getString(com.peldeto.mym.R.string.LEV_Precond_Every_Tuesday)
            }
            4 -> {
                getString(com.peldeto.mym.R.string.LEV_Precond_Every_Wednesday)
            }
            5 -> {
                getString(com.peldeto.mym.R.string.LEV_Precond_Every_Thirsday)
            }
            6 -> {
                getString(com.peldeto.mym.R.string.LEV_Precond_Every_Friday)
            }
            7 -> {
                getString(com.peldeto.mym.R.string.LEV_Precond_Every_Saturday)
            }
            1 -> {
                getString(com.peldeto.mym.R.string.LEV_Precond_Every_Sunday)
            }
            else -> {
                MyMLogger.e("Must never happen")
                getString(com.peldeto.mym.R.string.Common_Error_UnvalidValue)
            }
        }
    }
}
