/*
 * Renders a list of permission steps as numbered rows, each with a step circle and an HTML-aware
 * description. The adapter creates one holder per row and hands it three callbacks. On each bind
 * the holder reads the current step index from currentPosition() and picks one of three circle
 * styles. Row taps and description links go back to the caller through the other two callbacks.
 * The diff callback never matches two items, so every newly submitted list rebinds all rows and
 * re-evaluates their styling.
 */
package com.lantera.amimobilemodule.view.onboarding.steps.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.basics_common.commons.extensions.getDp
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getColorFromAttr
import com.lantera.amimobilemodule.tool_widgetcomponents.R
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.ViewItemBluetoothStepBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.drawable.Assets
import com.lantera.amimobilemodule.tool_widgetcomponents.view.extensions.setLinkClickListener
import com.lantera.amimobilemodule.tool_widgetcomponents.view.extensions.setTextWithHtmlCheck
import com.lantera.amimobilemodule.view.onboarding.steps.modelview.PermissionStepItemModelView

/**
 * currentPosition is a function, not a value, so each bind asks for the step index at that moment;
 * a change to it shows only on rows bound afterwards.
 */
class BluetoothStepAdapter(
    private val itemClickListener: (PermissionStepItemModelView) -> Unit,
    private val linkClickListener: (String) -> Boolean,
    private val currentPosition: () -> Int
) : ListAdapter<PermissionStepItemModelView, BluetoothStepAdapter.OnboardingStep_StepperHolder>(StepperInfoModelViewDiffUtil()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OnboardingStep_StepperHolder = OnboardingStep_StepperHolder(
        parent,
        itemClickListener,
        linkClickListener,
        currentPosition
    )

    override fun onBindViewHolder(holder: OnboardingStep_StepperHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class OnboardingStep_StepperHolder(
        parent: ViewGroup,
        private val itemClickListener: (PermissionStepItemModelView) -> Unit,
        private val linkClickListener: (String) -> Boolean,
        private val currentPosition: () -> Int
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.view_item_bluetooth_step,
            parent,
            false
        )
    ) {
        private val binding = ViewItemBluetoothStepBinding.bind(itemView)

        init {
            // Set once per holder rather than in bind, because the listener is fixed for the
            // holder's lifetime; link taps in the description are passed to linkClickListener.
            binding.bluetoothDescriptionLabelView.setLinkClickListener(linkClickListener)
        }

        fun bind(item: PermissionStepItemModelView) {
            val currentPosition = currentPosition()
            with (binding.bluetoothStepNumberView) {
                when {
                    // Completion takes precedence over being the current step: a completed step
                    // shows the check drawable sized with getDp(32) and hides its number by
                    // drawing the text transparent.
                    item.isCompleted -> {
                        background = Assets.getOnboardingCheck(context, getDp(32))
                        setTextColor(Color.TRANSPARENT)
                    }
                    // Compares the caller's index with this row's position in this adapter, so
                    // only the row at that index gets the white circle and active text colour.
                    currentPosition == bindingAdapterPosition -> {
                        setBackgroundResource(R.drawable.shape_step_circle_white)
                        setTextColor(context.getColorFromAttr(R.attr.stepperTextColorActive))
                    }
                    else -> {
                        setBackgroundResource(R.drawable.shape_step_circle_grey)
                        setTextColor(context.getColorFromAttr(R.attr.textColorPrimary))
                    }
                }
                // The shown number is one-based: absolute position 0 reads "1" and position 2
                // reads "3".
                text = (absoluteAdapterPosition + 1).toString()
            }
            binding.bluetoothDescriptionLabelView.setTextWithHtmlCheck(item.label)
            binding.root.setOnClickListener {
                // The click listener is set on every row, but for items whose eventTag is null a
                // tap does nothing.
                item.eventTag?.let { itemClickListener(item) }
            }
        }
    }

    /**
     * Both checks return false, so DiffUtil never pairs an old item with a new one and treats each
     * submitted list as a full replacement.
     */
    class StepperInfoModelViewDiffUtil : DiffUtil.ItemCallback<PermissionStepItemModelView>() {
        override fun areItemsTheSame(
            oldItem: PermissionStepItemModelView,
            newItem: PermissionStepItemModelView
        ): Boolean = false

        override fun areContentsTheSame(
            oldItem: PermissionStepItemModelView,
            newItem: PermissionStepItemModelView
        ): Boolean = false
    }
}
