package com.lantera.amimobilemodule.view.settings.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.lantera.amimobilemodule.view.settings.modelview.AppSettingsModelView

/**
 * Suggested apps of the app settings, not installed yet; a click leads to their store page.
 */
class DownloadableAppsAdapter(
    private val listener: IDownloadableAppsAdapter,
) : ListAdapter<AppSettingsModelView, DownloadableAppsHolder>(AppSettingsModelViewDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DownloadableAppsHolder(parent)

    override fun onBindViewHolder(holder: DownloadableAppsHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }

    interface IDownloadableAppsAdapter {
        fun onItemClicked(item: AppSettingsModelView)
    }
}
