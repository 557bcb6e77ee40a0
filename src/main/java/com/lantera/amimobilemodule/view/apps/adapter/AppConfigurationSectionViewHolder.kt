/*
 * Displays a section heading row in the configuration list; the layout is inflated against the
 * parent without being attached to it.
 */
package com.lantera.amimobilemodule.view.apps.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.lantera.amimobilemodule.databinding.ViewItemAppConfigurationSectionItemBinding

class AppConfigurationSectionViewHolder(parent: ViewGroup) :
    AppConfigurationItemViewHolder<ViewItemAppConfigurationSectionItemBinding, AppConfigurationSectionItem>(
        ViewItemAppConfigurationSectionItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) {

    /**
     * Sets only the section text, so rebinding a recycled row replaces the heading it showed
     * before.
     */
    override fun bind(item: AppConfigurationSectionItem, listener: AppConfigurationAdapter.Listener) {
        binding.section.setText(item.section)
    }
}
