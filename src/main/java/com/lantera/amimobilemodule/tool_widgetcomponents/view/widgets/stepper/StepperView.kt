package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.stepper

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.ViewStepperStepBinding

/**
 * Row of numbered steps (1..size). The current step is shown selected, the completed ones
 * activated; a click on a step is reported with its 0-based index.
 */
class StepperView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** A clicked step: its 0-based [index]. */
    data class Step(val index: Int)

    private var size = 0
    private var current = 0
    private var completed = -1
    private var onUserItemClick: ((Step) -> Unit)? = null

    init {
        orientation = HORIZONTAL
    }

    /** Number of steps. */
    fun setSize(size: Int, animate: Boolean) {
        this.size = size.coerceAtLeast(0)
        rebuild()
    }

    /** Current step, 1-based. */
    fun setCurrent(current: Int, animate: Boolean) {
        this.current = current
        refresh()
    }

    /** Steps up to this 0-based index (excluded) are completed; -1 for none. */
    fun setCompleted(completedIndex: Int, animate: Boolean) {
        this.completed = completedIndex
        refresh()
    }

    fun setOnUserItemClick(listener: (Step) -> Unit) {
        onUserItemClick = listener
    }

    private fun rebuild() {
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        (0 until size).forEach { index ->
            val stepBinding = ViewStepperStepBinding.inflate(inflater, this, true)
            stepBinding.root.text = (index + 1).toString()
            stepBinding.root.setOnClickListener { onUserItemClick?.invoke(Step(index)) }
        }
        refresh()
    }

    private fun refresh() {
        (0 until childCount).forEach { index ->
            getChildAt(index).apply {
                isSelected = index == current - 1
                isActivated = index < completed
            }
        }
    }
}
