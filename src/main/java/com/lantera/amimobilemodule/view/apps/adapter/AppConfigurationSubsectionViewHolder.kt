/*
 * Displays a subsection row in the configuration list, inflating its layout against the parent
 * without attaching it, so the list itself adds the row.
 */
package com.lantera.amimobilemodule.view.apps.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.lantera.amimobilemodule.databinding.ViewItemAppConfigurationSubsectionItemBinding

/**
 * A view holder for a sub-section item.
 */
class AppConfigurationSubsectionViewHolder(parent: ViewGroup) :
    AppConfigurationItemViewHolder<ViewItemAppConfigurationSubsectionItemBinding, AppConfigurationSubsectionItem>(
        ViewItemAppConfigurationSubsectionItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    ) {

    /**
     * Writes the item's subsection text into the subsection view; nothing else on the row is
     * changed.
     */
    override fun bind(item: AppConfigurationSubsectionItem, listener: AppConfigurationAdapter.Listener) {
        binding.subsection.setText(item.subsection)
    }
}
