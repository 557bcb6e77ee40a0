/*
 * Backs the app configuration list by turning each AppConfigurationItem subtype into a row. Each
 * row's layout resource serves as its view type and is mapped back to a matching holder. Binding
 * hands every holder the same Listener, so all row events reach one owner. Partial updates only
 * refresh a page counter row. isWithinPages tells drag code where the page rows end, measured on
 * the list currently shown.
 */
package com.lantera.amimobilemodule.view.apps.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.lantera.amimobilemodule.R

class AppConfigurationAdapter(
    private val listener: Listener,
) : ListAdapter<AppConfigurationItem, RecyclerView.ViewHolder>(AppConfigurationItemDiffUtil()) {

    private var previousList: List<AppConfigurationItem> = emptyList()

    /**
     * Each subtype maps to its own layout ID. onCreateViewHolder must list the same IDs, since any
     * other view type throws there.
     */
    override fun getItemViewType(position: Int) =
        when (getItem(position)) {
            is AppConfigurationPageCounterItem -> R.layout.view_item_app_configuration_page_counter_item
            is AppConfigurationPageFixedItem -> R.layout.view_item_app_configuration_page_fixed_item
            is AppConfigurationPageMovableItem -> R.layout.view_item_app_configuration_page_movable_item
            is AppConfigurationSectionItem -> R.layout.view_item_app_configuration_section_item
            is AppConfigurationSubsectionItem -> R.layout.view_item_app_configuration_subsection_item
            is AppConfigurationDownloadableItem -> R.layout.view_item_app_configuration_downloadable_item
            is AppConfigurationInstalledItem -> R.layout.view_item_app_configuration_installed_item
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            R.layout.view_item_app_configuration_page_counter_item -> AppConfigurationPageCounterViewHolder(parent)
            R.layout.view_item_app_configuration_page_fixed_item -> AppConfigurationPageFixedItemViewHolder(parent)
            R.layout.view_item_app_configuration_page_movable_item -> AppConfigurationPageMovableItemViewHolder(parent)
            R.layout.view_item_app_configuration_section_item -> AppConfigurationSectionViewHolder(parent)
            R.layout.view_item_app_configuration_subsection_item -> AppConfigurationSubsectionViewHolder(parent)
            R.layout.view_item_app_configuration_downloadable_item -> AppConfigurationDownloadableViewHolder(parent)
            R.layout.view_item_app_configuration_installed_item -> AppConfigurationInstalledViewHolder(parent)
            else -> throw IllegalStateException()
        }

    /**
     * Each holder kind is paired with the item kind its layout was chosen for, so the casts hold
     * as long as getItemViewType and onCreateViewHolder stay in step. The movable holder takes the
     * wider AppConfigurationPageItem type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AppConfigurationPageCounterViewHolder -> holder.bind(getItem(position) as AppConfigurationPageCounterItem, listener)
            is AppConfigurationPageFixedItemViewHolder -> holder.bind(getItem(position) as AppConfigurationPageFixedItem, listener)
            is AppConfigurationPageMovableItemViewHolder -> holder.bind(getItem(position) as AppConfigurationPageItem, listener)
            is AppConfigurationSectionViewHolder -> holder.bind(getItem(position) as AppConfigurationSectionItem, listener)
            is AppConfigurationSubsectionViewHolder -> holder.bind(getItem(position) as AppConfigurationSubsectionItem, listener)
            is AppConfigurationDownloadableViewHolder -> holder.bind(getItem(position) as AppConfigurationDownloadableItem, listener)
            is AppConfigurationInstalledViewHolder -> holder.bind(getItem(position) as AppConfigurationInstalledItem, listener)
        }
    }

    /**
     * With no payloads this falls through to a full bind. With payloads, a first payload is
     * applied only when it is an AppConfigurationPageCounterItem landing on a counter holder; any
     * other payload leaves the row untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when {
            payloads.isNotEmpty() -> {
                (payloads.firstOrNull() as? AppConfigurationPageCounterItem)?.let { delta ->
                    (holder as? AppConfigurationPageCounterViewHolder)?.updateCounter(delta)
                }
            }
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun submitList(list: List<AppConfigurationItem>?) {
        previousList = currentList
        super.submitList(list)
    }

    /**
     * Rows before the first section item are page rows, and with no section item every position
     * counts. For example, if the first section sits at index 5, positions 0 to 4 return true and
     * 5 returns false.
     */
    fun isWithinPages(position: Int): Boolean {
        val sectionIndex = currentList.indexOfFirst { it is AppConfigurationSectionItem }
        return sectionIndex == -1 || position < sectionIndex
    }

    interface Listener {

        fun onDrag(viewHolder: RecyclerView.ViewHolder)

        fun onRemovableItemClick(item: AppConfigurationPageItem)

        fun onDownloadableItemClick(item: AppConfigurationDownloadableItem)

        fun onInstalledItemClick(item: AppConfigurationInstalledItem)
    }
}
