/*
 * Shows the current preconditioning status and the last update time, with a start/stop button and
 * an edit/confirm control. bind fills the date, then the status, then the display mode, and then
 * sets the listeners. Two fields decide what a tap sends: precondStarted, set by
 * populatePrecondState, picks start or stop for the button. viewState, set by the mode methods,
 * picks edit or confirm for the edit icon and label. The rotation animation is loaded once at
 * creation and started only for the ENABLED status.
 */
package com.peldeto.mym.remote.view.custom

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.remote.R as RemoteR
import com.peldeto.mym.remote.view.model.PrecondStateModel
import com.peldeto.mym.remote.view.model.PrecondStatus
import com.peldeto.mym.remote.view.model.ViewState
import java.util.Date

class PrecondStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Read by the edit click handlers when tapped. MODE_DISABLED is stored as MODE_NO_SCHEDULE, so
     * edit taps then send nothing.
     */
    private var viewState = ViewState.MODE_NORMAL
    private val ivPrecondState: ImageView
    private val tvPrecondState: TextView
    private val tvLastUpdate: TextView
    private lateinit var btPrecond: Button
    private lateinit var ivEdit: ImageView
    private lateinit var tvEdit: TextView
    private lateinit var tvPlanning: TextView
    private lateinit var ivArrow: ImageView
    private lateinit var tvHint: TextView
    /**
     * Set to true only for ENABLED. FINISHED shows the stop label but leaves this false, so the
     * button then sends start code 3.
     */
    private var precondStarted = false
    private lateinit var anim:Animation

    init {
        // Precond state item layout of this module: its views carry the module's ids (RemoteR)
        val view = LayoutInflater.from(context).inflate(-2113732594, this, true)

        // inflate with attachToRoot true returns this view, so child 0 is the inflated root. Its
        // XML layout params are copied onto this view.
        layoutParams = (view as ViewGroup).getChildAt(0).layoutParams

        ivPrecondState = view.findViewById(RemoteR.id.iv_precond_state)
        tvPrecondState = view.findViewById(RemoteR.id.tv_precond_state)
        tvLastUpdate = view.findViewById(RemoteR.id.tv_last_update)
        btPrecond = view.findViewById(RemoteR.id.bt_precond)
        ivEdit = view.findViewById(RemoteR.id.iv_edit)
        tvEdit = view.findViewById(RemoteR.id.tv_edit)
        tvPlanning = view.findViewById(RemoteR.id.tv_planning)
        ivArrow = view.findViewById(RemoteR.id.iv_arrow)
        tvHint = view.findViewById(RemoteR.id.tv_hint)

        // A single Animation instance shared by every bind. With INFINITE repeat it keeps spinning
        // until populatePrecondState calls clearAnimation.
        anim = AnimationUtils.loadAnimation(context, R.anim.clockwise_rotation_anim)
        anim.repeatCount = Animation.INFINITE
    }

    fun bind(
        precondStateModel: PrecondStateModel,
        listener: (Int) -> Unit
    ) {
        populateDate(precondStateModel.lastUpdate)
        populatePrecondState(precondStateModel.precondStatus)
        setStateMode(precondStateModel.viewState)
        // Handlers read precondStarted and viewState when tapped, not at bind time, so they follow
        // the latest status and mode.
        bindListeners(listener)
    }

    private fun setStateMode(viewState: ViewState) {
        when (viewState) {
            ViewState.MODE_EDIT -> editMode()
            ViewState.MODE_NORMAL -> normalMode()
            ViewState.MODE_CONFIRM -> confirmMode()
            ViewState.MODE_NO_SCHEDULE -> noScheduleMode()
            // The disabled state gets the same hidden edit controls as the no-schedule state.
            ViewState.MODE_DISABLED -> noScheduleMode()
            else -> {
            }
        }
    }

    private fun normalMode() {
        viewState = ViewState.MODE_NORMAL
        tvEdit.setText(R.string.Common_Modify)
        tvEdit.isVisible = true
        ivEdit.setImageResource(R.drawable.vector_edit)
        ivEdit.isVisible = true
        tvHint.isGone = true
        ivArrow.isGone = true
    }

    private fun noScheduleMode() {
        viewState = ViewState.MODE_NO_SCHEDULE
        // Hides both edit controls. Their click handlers would reach the empty else branch for
        // this state anyway.
        tvEdit.isGone = true
        ivEdit.isGone = true
        tvHint.isGone = true
        ivArrow.isGone = true
    }

    // Click codes: 2 edit, 3 start, 4 stop, 5 confirm edition
    private fun bindListeners(listener: (Int) -> Unit) {
        btPrecond.setOnClickListener {
            // The button disables itself on tap to block repeated commands. Only the next
            // populatePrecondState call, through bind, turns it back on.
            btPrecond.isEnabled = false
            if (precondStarted) {
                MyMLogger.i(LogComponentName.REMOTE, "Lev Air Conditioning - Did click Climate Button - Stop")
                listener(4)
            } else {
                MyMLogger.i(LogComponentName.REMOTE, "Lev Air Conditioning - Did click Climate Button - Start")
                listener(3)
            }
        }
        // ivEdit and tvEdit use the same mapping: EDIT or CONFIRM sends 5, NORMAL sends 2, and any
        // other state sends nothing.
        ivEdit.setOnClickListener {
            when (viewState) {
                ViewState.MODE_EDIT, ViewState.MODE_CONFIRM -> {
                    MyMLogger.i(LogComponentName.REMOTE, "Lev Air Conditioning - Did click Edit Schedule Button - ClickActions.CONFIRM_EDITION")
                    listener(5)
                }
                ViewState.MODE_NORMAL -> {
                    MyMLogger.i(LogComponentName.REMOTE, "Lev Air Conditioning - Did click Edit Schedule Button - ClickActions.EDIT")
                    listener(2)
                }
                else -> {
                }
            }
        }
        tvEdit.setOnClickListener {
            when (viewState) {
                ViewState.MODE_EDIT, ViewState.MODE_CONFIRM -> {
                    MyMLogger.i(LogComponentName.REMOTE, "Lev Air Conditioning - Did click Edit Schedule Button - ClickActions.CONFIRM_EDITION")
                    listener(5)
                }
                ViewState.MODE_NORMAL -> {
                    MyMLogger.i(LogComponentName.REMOTE, "Lev Air Conditioning - Did click Edit Schedule Button - ClickActions.EDIT")
                    listener(2)
                }
                else -> {
                }
            }
        }
    }

    private fun populatePrecondState(precondStatus: PrecondStatus) {
        // Resets to idle defaults before each status: it stops the spin, clears the started flag,
        // re-enables the button and shows the status text. Each branch then overrides only what
        // differs.
        ivPrecondState.clearAnimation()
        precondStarted = false
        btPrecond.isEnabled = true
        tvPrecondState.isVisible = true
        when (precondStatus) {
            PrecondStatus.ENABLED -> {
                precondStarted = true
                btPrecond.setText(R.string.LEV_Clim_StopNow)
                tvPrecondState.setText(R.string.LEV_Precond_State_Inprogress)
                ivPrecondState.setImageResource(R.drawable.ic_clim_on)
                ivPrecondState.startAnimation(anim)
            }
            PrecondStatus.DISABLED -> {
                btPrecond.setText(R.string.LEV_Clim_StartNow)
                tvPrecondState.isInvisible = true
                ivPrecondState.setImageResource(R.drawable.ic_clim_off)
            }
            // The stop label is shown, but precondStarted stays false, so a tap sends start.
            PrecondStatus.FINISHED -> {
                btPrecond.setText(R.string.LEV_Clim_StopNow)
                tvPrecondState.setText(R.string.LEV_CLIM_VehicleReady)
                ivPrecondState.setImageResource(R.drawable.ic_clim_end)
            }
            PrecondStatus.FAILURE -> {
                btPrecond.setText(R.string.LEV_Clim_StartNow)
                tvPrecondState.isInvisible = true
                ivPrecondState.setImageResource(R.drawable.ic_clim_off)
            }
            // UNKNOWN uses a different image resource from DISABLED and FAILURE.
            PrecondStatus.UNKNOWN -> {
                btPrecond.setText(R.string.LEV_Clim_StartNow)
                tvPrecondState.isInvisible = true
                ivPrecondState.setImageResource(R.drawable.clim_off)
            }
            else -> {
            }
        }
    }

    /**
     * A null date shows "-". Otherwise the date (with year and abbreviated month) and the time are
     * formatted separately by DateUtils, which follows the device's 12/24-hour setting. They fill
     * the two placeholders of the Common_Last_State_Date string.
     */
    private fun populateDate(precondDate: Date?) {
        val lastUpdate = precondDate?.let {
            val tvDate = DateUtils.formatDateTime(
                context,
                it.time,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH
            )
            val tvHour = DateUtils.formatDateTime(
                this.context,
                it.time,
                DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_ABBREV_TIME
            )
            String.format(context.getString(R.string.Common_Last_State_Date), tvDate, tvHour)
        } ?: run {
            "-"
        }
        tvLastUpdate.text = lastUpdate
        tvLastUpdate.isVisible = true
    }


    /**
     * Edit mode relabels the control as Confirm and hides the hint and arrow that confirmMode
     * shows.
     */
    private fun editMode() {
        viewState = ViewState.MODE_EDIT
        tvEdit.setText(R.string.Common_Confirm)
        tvEdit.visibility = View.VISIBLE
        // Icon shown while editing
        ivEdit.setImageResource(-2113863677)
        ivEdit.visibility = View.VISIBLE
        tvHint.isGone = true
        ivArrow.isGone = true
    }

    /**
     * Same as editMode, but it also shows a hint and an arrow pointing to the confirm control.
     */
    private fun confirmMode() {
        viewState = ViewState.MODE_CONFIRM
        tvEdit.setText(R.string.Common_Confirm)
        tvEdit.visibility = View.VISIBLE
        // Icon shown while editing
        ivEdit.setImageResource(-2113863677)
        ivEdit.visibility = View.VISIBLE
        tvHint.text = context.getString(R.string.LEV_Clim_Edit_Program_Confirm, tvEdit.text)
        ivArrow.isVisible = true
        tvHint.isVisible = true
    }

}
