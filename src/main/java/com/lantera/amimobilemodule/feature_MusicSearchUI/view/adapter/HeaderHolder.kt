/*
 * Holds a plain section header row. bind copies the header label into the title and shows or hides
 * the divider according to showDivider, which is fixed when the holder is constructed.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.databinding.ViewItemLibraryListHeaderBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.HeaderListItem

class HeaderHolder(
    parent: ViewGroup,
    val showDivider: Boolean
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.view_item_library_list_header, parent, false)
) {

    private val binding: ViewItemLibraryListHeaderBinding = ViewItemLibraryListHeaderBinding.bind(itemView)

    fun bind(header: HeaderListItem.Header<*>) = with(binding) {
        this.header.text = header.label
        // GONE rather than INVISIBLE, so a hidden divider also takes no space in the row.
        divider.visibility = if(showDivider) View.VISIBLE else View.GONE
    }

}
