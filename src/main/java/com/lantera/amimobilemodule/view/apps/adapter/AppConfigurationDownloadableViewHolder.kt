/*
 * Row holder for a downloadable app. It inflates its binding without attaching to the parent,
 * shows the item name and forwards taps on the action view to the adapter listener.
 */
package com.lantera.amimobilemodule.view.apps.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.lantera.amimobilemodule.databinding.ViewItemAppConfigurationDownloadableItemBinding

internal class AppConfigurationDownloadableViewHolder(
    parent: ViewGroup,
) : AppConfigurationItemViewHolder<ViewItemAppConfigurationDownloadableItemBinding, AppConfigurationDownloadableItem>(
    ViewItemAppConfigurationDownloadableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) {

    override fun bind(item: AppConfigurationDownloadableItem, listener: AppConfigurationAdapter.Listener) {
        binding.name.text =
            item.name
        // The click listener is replaced on every bind, so a recycled row reports the item it
        // currently shows.
        binding.action.setOnClickListener {
            listener.onDownloadableItemClick(item)
        }
    }
}
