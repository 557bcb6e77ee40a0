/*
 * Inflates the installed-app row layout into the parent without attaching it, then binds an
 * AppConfigurationInstalledItem to it by showing its name.
 */
package com.lantera.amimobilemodule.view.apps.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.lantera.amimobilemodule.databinding.ViewItemAppConfigurationInstalledItemBinding

class AppConfigurationInstalledViewHolder(
    parent: ViewGroup
) : AppConfigurationItemViewHolder<ViewItemAppConfigurationInstalledItemBinding, AppConfigurationInstalledItem>(
    ViewItemAppConfigurationInstalledItemBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) {
    override fun bind(item: AppConfigurationInstalledItem, listener: AppConfigurationAdapter.Listener) {
        binding.name.text = item.name
        // The click handler is replaced on each bind, so a recycled holder reports the item it
        // currently shows.
        binding.action.setOnClickListener {
            listener.onInstalledItemClick(item)
        }
    }
}
