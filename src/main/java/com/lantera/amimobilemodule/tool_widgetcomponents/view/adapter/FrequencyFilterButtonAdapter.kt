/*
 * Shows a list of frequency filter action buttons in a RecyclerView and reports taps to the
 * caller's callback. ListAdapter diffs each submitted list with the nested callback, keyed on the
 * action. Each view holder gets the callback at creation and, on every bind, draws the icon, dims
 * and disables it when the action is off, and wires the click to the bound item.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.ViewFrequencyChooserButtonBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.chooser.FrequencyFilterActionModelView

internal class FrequencyFilterButtonAdapter(private val onActionClicked: (FrequencyFilterActionModelView) -> Unit) :
    ListAdapter<FrequencyFilterActionModelView, FrequencyFilterButtonAdapter.FrequencyFilterActionViewHolder>(
        TypeableFrequencyActionDiffUtilCallback()
    ) {

    /**
     * Rows are matched by action, and only a change in isEnabled counts as new content that needs
     * a rebind.
     */
    class TypeableFrequencyActionDiffUtilCallback : DiffUtil.ItemCallback<FrequencyFilterActionModelView>() {
        override fun areItemsTheSame(
            oldItem: FrequencyFilterActionModelView,
            newItem: FrequencyFilterActionModelView
        ): Boolean =
            oldItem.action == newItem.action

        override fun areContentsTheSame(
            oldItem: FrequencyFilterActionModelView,
            newItem: FrequencyFilterActionModelView
        ): Boolean =
            oldItem.action == newItem.action && oldItem.isEnabled == newItem.isEnabled
    }

    /**
     * The row is inflated without attaching to the parent, since RecyclerView adds it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrequencyFilterActionViewHolder {
        val binding = ViewFrequencyChooserButtonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Every holder gets the same click callback from the constructor.
        return FrequencyFilterActionViewHolder(binding, onActionClicked)
    }

    override fun onBindViewHolder(holder: FrequencyFilterActionViewHolder, position: Int) =
        holder.bind(getItem(position))

    class FrequencyFilterActionViewHolder(
        private val binding: ViewFrequencyChooserButtonBinding,
        private val onActionClicked: (FrequencyFilterActionModelView) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(frequencyFilterActionModelView: FrequencyFilterActionModelView) {
            binding.imageView2.setImageResource(frequencyFilterActionModelView.imageDrawable)
            // Disabled actions are drawn at 35% opacity so they stay visible but look inactive.
            binding.imageView2.alpha = if (frequencyFilterActionModelView.isEnabled) {
                1f
            } else {
                0.35f
            }
            // A disabled view does not run its click listener, so taps on an off action never
            // reach the callback.
            binding.imageView2.isEnabled = frequencyFilterActionModelView.isEnabled
            // The listener is replaced on each bind, so a recycled holder reports the item it now
            // shows and not an earlier one.
            binding.imageView2.setOnClickListener {
                onActionClicked.invoke(frequencyFilterActionModelView)
            }
        }

    }
}
