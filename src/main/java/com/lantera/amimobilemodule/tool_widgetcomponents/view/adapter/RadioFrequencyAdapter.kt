/*
 * Lists radio stations with their frequency and name, highlights the selected one and reports taps
 * to the caller's callback. ListAdapter diffs each submitted list with the nested callback,
 * matching rows by radio. Holders receive the callback at creation and, on every bind, fill the
 * texts, set the selected state on the wrapper and point its click at the bound item.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.ViewFrequencyChooserRadioItemBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.chooser.RadioFrequencyModelView

internal class RadioFrequencyAdapter(
    private val onRadioClicked: (RadioFrequencyModelView) -> Unit
) : ListAdapter<RadioFrequencyModelView, RadioFrequencyAdapter.RadioFrequencyViewHolder>(
    RadioFrequencyDiffUtilCallback()
) {
    /**
     * Rows are the same item when the radio is equal. Contents match only when the selection also
     * matches, so toggling selection rebinds just the rows that changed.
     */
    class RadioFrequencyDiffUtilCallback : DiffUtil.ItemCallback<RadioFrequencyModelView>() {
        override fun areItemsTheSame(
            oldItem: RadioFrequencyModelView,
            newItem: RadioFrequencyModelView
        ): Boolean =
            oldItem.radio == newItem.radio

        override fun areContentsTheSame(
            oldItem: RadioFrequencyModelView,
            newItem: RadioFrequencyModelView
        ): Boolean =
            oldItem.radio == newItem.radio && oldItem.isSelected == newItem.isSelected

    }

    /**
     * The row is inflated without attaching to the parent, since RecyclerView adds it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioFrequencyViewHolder {
        val binding = ViewFrequencyChooserRadioItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RadioFrequencyViewHolder(binding, onRadioClicked)
    }

    override fun onBindViewHolder(holder: RadioFrequencyViewHolder, position: Int) =
        holder.bind(getItem(position))

    class RadioFrequencyViewHolder(
        private val binding: ViewFrequencyChooserRadioItemBinding,
        private val onRadioClicked: (RadioFrequencyModelView) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(radioFrequencyModelView: RadioFrequencyModelView) {
            // The frequency shown is the radio's own preformatted string, with no formatting done
            // here.
            binding.frequency.text = radioFrequencyModelView.radio.frequencyString
            binding.name.text = radioFrequencyModelView.radio.name
            // The selected state is set on the wrapper, not on the texts, so the wrapper's
            // background or state list shows the highlight.
            binding.wrapper.isSelected = radioFrequencyModelView.isSelected
            // The listener is replaced on each bind, so a tap on a recycled row reports the radio
            // it currently shows.
            binding.wrapper.setOnClickListener {
                onRadioClicked.invoke(radioFrequencyModelView)
            }

        }

    }
}
