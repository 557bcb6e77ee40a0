/*
 * A RecyclerView holder for a section header with a clear button. On bind it shows the header
 * label, shows or hides the divider from showDivider, and passes that label to onClearClicked when
 * the clear button is tapped.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.databinding.ViewItemLibraryListHeaderClearableBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.HeaderListItem

internal class ClearableHeaderHolder(parent: ViewGroup, val showDivider: Boolean, private val onClearClicked: (String) -> Unit) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_item_library_list_header_clearable, parent, false)) {

    private val binding = ViewItemLibraryListHeaderClearableBinding.bind(itemView)

    fun bind(header: HeaderListItem.Header<*>) {

        binding.header.setText(header.label)
        binding.divider.visibility = if (showDivider) View.VISIBLE else View.GONE
        // The listener is set again on each bind so that a recycled holder reports the label of
        // the header it shows now.
        binding.clear.setOnClickListener { onClearClicked.invoke(header.label) }

    }

}
