/*
 * Binds each AppSettingsModelView through a FavoriteAppsHolder that is given the adapter's
 * listener. AppSettingsModelViewDiffUtil is also used by DownloadableAppsAdapter and identifies
 * rows by package name.
 */
package com.lantera.amimobilemodule.view.settings.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.lantera.amimobilemodule.view.settings.modelview.AppSettingsModelView

/**
 * Installed apps of the app settings, each with its favorite heart.
 */
class FavoriteAppsAdapter(
    private val listener: IFavoriteAppsAdapter,
) : ListAdapter<AppSettingsModelView, FavoriteAppsHolder>(AppSettingsModelViewDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FavoriteAppsHolder(parent)

    override fun onBindViewHolder(holder: FavoriteAppsHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }

    interface IFavoriteAppsAdapter {
        fun onItemClicked(item: AppSettingsModelView)
    }
}

/** Apps are the same row when their package names match. */
internal class AppSettingsModelViewDiffUtil : DiffUtil.ItemCallback<AppSettingsModelView>() {
    /**
     * The package name is the row's identity, so other changes keep the row and only rebind it.
     */
    override fun areItemsTheSame(oldItem: AppSettingsModelView, newItem: AppSettingsModelView) =
        oldItem.packageName == newItem.packageName

    /**
     * Uses AppSettingsModelView's equals to decide whether a kept row is rebound.
     */
    override fun areContentsTheSame(oldItem: AppSettingsModelView, newItem: AppSettingsModelView) =
        oldItem == newItem
}
