/*
 * Lists the magic-button tutorial as a static intro row followed by gesture rows, and the
 * constructor flag decides whether a double-tap row is included. getItemViewType marks position 0
 * as type 0 (intro) and every other position as type 1. onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder binds only type-1 rows. The same flag is handed to each
 * ActionViewHolder so that its mapping from position to content agrees with getItemCount.
 */
package com.lantera.amimobilemodule.view.tutorial.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.databinding.ViewItemMagicButtonUsageTutorialActionBinding
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager

internal class MagicButtonUsageTutorialAdapter(private val radioPlayerWebEnabled: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Any view type other than 0 yields an ActionViewHolder, so the cast in onBindViewHolder holds
     * only while getItemViewType returns nothing but 0 and 1.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) IntroViewHolder(
            parent
        ) else ActionViewHolder(parent, radioPlayerWebEnabled)

    /**
     * The intro row has no bind step, because its layout carries no per-position content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 1) {
            (holder as ActionViewHolder).bind(position)
        }
    }

    /**
     * Without the flag there are three rows (intro, tap, long press). With it there are four, with
     * double tap inserted before long press.
     */
    override fun getItemCount(): Int = if (radioPlayerWebEnabled) 4 else 3

    override fun getItemViewType(position: Int): Int = if (position == 0) 0 else 1

    class IntroViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.view_item_magic_button_usage_tutorial_intro, parent, false)
    )

    class ActionViewHolder(parent: ViewGroup, private val radioPlayerWebEnabled: Boolean) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_item_magic_button_usage_tutorial_action, parent, false)
        ) {
        private val binding = ViewItemMagicButtonUsageTutorialActionBinding.bind(itemView)

        fun bind(position: Int) {
            // Branch order matters here. With the flag on, position 2 is double tap (ME_39) and
            // position 3 is long press (ME_38). With it off, the fourth branch makes position 2
            // long press instead. Unmatched positions return without touching the views.
            val (icon, labelKey) = when {
                position == 1 -> R.drawable.ic_tap_icon to "ME_41"
                position == 2 && radioPlayerWebEnabled -> R.drawable.ic_double_tap_icon to "ME_39"
                position == 3 && radioPlayerWebEnabled -> R.drawable.ic_long_press_icon to "ME_38"
                position == 2 -> R.drawable.ic_long_press_icon to "ME_38"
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
