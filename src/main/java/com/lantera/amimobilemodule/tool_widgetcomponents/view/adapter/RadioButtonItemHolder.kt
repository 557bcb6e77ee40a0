/*
 * Holds one radio-button row: it inflates its own layout from the parent, then on each bind sets
 * the checked state and label from the item and routes clicks to the given listener.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.tool_widgetcomponents.R
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.ViewItemRadiobuttonBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.modelview.RadioButtonModelView

class RadioButtonItemHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.view_item_radiobutton,
        parent,
        false
    )
) {
    /**
     * Binds to the view already inflated in the constructor instead of inflating a second one.
     */
    private val binding = ViewItemRadiobuttonBinding.bind(itemView)

    fun bind(item: RadioButtonModelView, listener: RadioButtonAdapter.Listener) {
        // The checked state comes from the item on every bind, so a recycled row never keeps the
        // previous item's state.
        binding.radioButton.isChecked = item.isChecked
        binding.radioButton.text = item.label
        // The click listener is replaced on each bind, so it always reports the item this row
        // currently shows.
        binding.radioButton.setOnClickListener {
            listener.onItemClicked(item)
        }
    }
}
