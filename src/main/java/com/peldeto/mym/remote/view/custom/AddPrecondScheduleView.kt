/*
 * A compound view that builds an add-schedule button from a layout and changes how it looks
 * according to a view state. bind sets a click handler and then applies the state, and each click
 * logs the event and calls the handler with the fixed value 7. show and enableView work on the
 * same two child views, and show always re-enables the button, so only MODE_DISABLED leaves it
 * greyed out and not clickable.
 */
package com.peldeto.mym.remote.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.remote.view.model.AddPrecondModel
import com.peldeto.mym.remote.view.model.ViewState
import com.peldeto.mym.remote.view.utils.setColor

class AddPrecondScheduleView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var tvAddPrecond: TextView
    private var ivAddPrecond: ImageView

    init {
        val view: View = LayoutInflater.from(context).inflate(R.layout.add_precondition_item, this, true)
        // Inflating with attachToRoot set to true returns this view, so child 0 is the layout's
        // own root, and this view takes over its layout params.
        layoutParams = (view as ViewGroup).getChildAt(0).layoutParams
        tvAddPrecond = view.findViewById(R.id.tv_add_precondition)
        ivAddPrecond = view.findViewById(R.id.iv_add_precondition)
    }

    fun bind(addPrecondModel: AddPrecondModel, listener: (pos: Int) -> Unit) {
        bindListeners(listener)
        setStateMode(addPrecondModel.viewState)
    }

    private fun setStateMode(viewState: ViewState) {
        // MODE_DISABLED keeps whatever child visibility was set before, because enableView never
        // changes the children's visibility.
        when (viewState) {
            ViewState.MODE_NORMAL -> show(true)
            ViewState.MODE_EDIT,
            ViewState.MODE_CONFIRM -> show(false)
            ViewState.MODE_DISABLED -> enableView(false)
            ViewState.MODE_NO_SCHEDULE -> show(true)
            ViewState.MODE_HIDDEN -> show(false)
            else -> {}
        }
    }

    private fun show(show: Boolean) {
        // INVISIBLE keeps the button's space in the layout, so neighbouring views do not shift.
        val visibility = if (show) View.VISIBLE else View.INVISIBLE
        tvAddPrecond.visibility = visibility
        ivAddPrecond.visibility = visibility
        enableView(true)
    }

    private fun bindListeners(listener: (pos: Int) -> Unit) {
        // Each bind replaces the previous click listener rather than adding another one.
        setOnClickListener {
            MyMLogger.i(LogComponentName.REMOTE, "Lev Air Conditioning - Did click Add Schedule Button")
            listener.invoke(7)
        }
    }

    private fun enableView(enable: Boolean) {
        if (enable) {
            visibility = View.VISIBLE
            isClickable = true
            // Applying the text style again restores the normal text color after it was tinted for
            // the disabled state.
            tvAddPrecond.setTextAppearance(R.style.tv_add_precondition_style)
            ivAddPrecond.setColor(R.color.iv_edit_color)
        } else {
            visibility = View.VISIBLE
            isClickable = false
            tvAddPrecond.setColor(R.color.disabled_precond_button)
            ivAddPrecond.setColor(R.color.disabled_precond_button)
        }
    }
}
