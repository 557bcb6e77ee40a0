/*
 * Shows one AppSettingsModelView as a clickable list row. The holder inflates its own item layout
 * from the parent, and each bind call refreshes the icon, the name and the click handler for the
 * item.
 */
package com.lantera.amimobilemodule.view.settings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.utils.ImageLoader
import com.lantera.amimobilemodule.databinding.ViewItemAppSettingsDownloadableBinding
import com.lantera.amimobilemodule.view.settings.modelview.AppSettingsModelView

class DownloadableAppsHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.view_item_app_settings_downloadable, parent, false)
) {
    private val binding = ViewItemAppSettingsDownloadableBinding.bind(itemView)

    fun bind(item: AppSettingsModelView, listener: DownloadableAppsAdapter.IDownloadableAppsAdapter) {
        item.icon?.let { icon ->
            ImageLoader.loadImage(binding.icon, icon)
        } ?: run {
            // The drawable is cleared when the item has no icon, so a recycled view does not keep
            // showing the previous item's image.
            binding.icon.setImageDrawable(null)
        }
        binding.backupLabelView.text = item.name
        binding.root.setOnClickListener { listener.onItemClicked(item) }
    }
}
