/*
 * Tells RecyclerView's DiffUtil how to match and compare rows of the app-configuration list.
 * Counter rows are keyed by page name, and page, downloadable and installed rows are keyed by name
 * plus package name. Rows of differing types fall back to equals. Only counter rows produce a
 * change payload.
 */
package com.lantera.amimobilemodule.view.apps.adapter

import androidx.recyclerview.widget.DiffUtil

class AppConfigurationItemDiffUtil : DiffUtil.ItemCallback<AppConfigurationItem>() {
    override fun areItemsTheSame(oldItem: AppConfigurationItem, newItem: AppConfigurationItem): Boolean {
        return when {
            // Counters with the same pageName count as one row even when their sizes differ, which
            // lets a size change reach getChangePayload.
            oldItem is AppConfigurationPageCounterItem && newItem is AppConfigurationPageCounterItem -> oldItem.pageName == newItem.pageName
            oldItem is AppConfigurationPageMovableItem && newItem is AppConfigurationPageMovableItem -> oldItem.name == newItem.name
                    && oldItem.packageName == newItem.packageName
            oldItem is AppConfigurationPageFixedItem && newItem is AppConfigurationPageFixedItem -> oldItem.name == newItem.name
                    && oldItem.packageName == newItem.packageName
            oldItem is AppConfigurationDownloadableItem && newItem is AppConfigurationDownloadableItem -> oldItem.name == newItem.name
                    && oldItem.packageName == newItem.packageName
            oldItem is AppConfigurationInstalledItem && newItem is AppConfigurationInstalledItem -> oldItem.name == newItem.name
                    && oldItem.packageName == newItem.packageName
            else -> oldItem == newItem
        }
    }

    override fun areContentsTheSame(oldItem: AppConfigurationItem, newItem: AppConfigurationItem): Boolean {
        return when {
            // Full data-class equality, so a change to pageSize or pageMaxSize marks the counter
            // as changed.
            oldItem is AppConfigurationPageCounterItem && newItem is AppConfigurationPageCounterItem -> oldItem == newItem
            // These checks repeat the identity keys, so matching items of these types always count
            // as unchanged, and a change only to icon is not reported.
            oldItem is AppConfigurationPageMovableItem && newItem is AppConfigurationPageMovableItem -> oldItem.name == newItem.name
                    && oldItem.packageName == newItem.packageName
            oldItem is AppConfigurationPageFixedItem && newItem is AppConfigurationPageFixedItem -> oldItem.name == newItem.name
                    && oldItem.packageName == newItem.packageName
            oldItem is AppConfigurationDownloadableItem && newItem is AppConfigurationDownloadableItem -> oldItem.name == newItem.name
                    && oldItem.packageName == newItem.packageName
            oldItem is AppConfigurationInstalledItem && newItem is AppConfigurationInstalledItem -> oldItem.name == newItem.name
                    && oldItem.packageName == newItem.packageName
            else -> oldItem == newItem
        }
    }

    /**
     * DiffUtil asks for a payload only when areItemsTheSame is true and areContentsTheSame is
     * false. For example, Page 1 (10/12) becoming Page 1 (11/12) yields the new counter item as
     * the payload, while other types get the default from super.
     */
    override fun getChangePayload(oldItem: AppConfigurationItem, newItem: AppConfigurationItem): Any? {
        return when {
            // If it's a counter and only the size has changed, then we send the newItem
            oldItem is AppConfigurationPageCounterItem && newItem is AppConfigurationPageCounterItem -> newItem
            else -> super.getChangePayload(oldItem, newItem)
        }
    }
}
