/*
 * Shows a fixed two-row list of gesture hints, each row an icon and a translated label on the
 * shared action layout. The adapter holds no data: the row position alone picks the icon and label
 * key in ViewHolder.bind, so getItemCount and the branches there must change together.
 */
package com.lantera.amimobilemodule.view.tutorial.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.databinding.ViewItemMagicButtonUsageTutorialActionBinding
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager

internal class HomeButtonTutorialAdapter :
    RecyclerView.Adapter<HomeButtonTutorialAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * This is fixed at two to match positions 0 and 1 in bind, so raising it without a new branch
     * leaves the extra rows unfilled.
     */
    override fun getItemCount(): Int = 2

    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.view_item_magic_button_usage_tutorial_action, parent, false)
    ) {
        private val binding = ViewItemMagicButtonUsageTutorialActionBinding.bind(itemView)

        fun bind(position: Int) {
            // Position 0 gives the tap icon with label ME_132, and position 1 gives the long-press
            // icon with ME_133. Any other position returns early and leaves the views untouched.
            val (icon, labelKey) = when (position) {
                0 -> R.drawable.ic_tap_icon to "ME_132"
                1 -> R.drawable.ic_long_press_icon to "ME_133"
                else -> null
            } ?: return
            with(binding) {
                this.icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        this.root.context,
                        icon
                    )
                )
                text.text = LabelManager.getLabel(labelKey)
            }
        }
    }
}
