/*
 * Inflates the page-counter row and renders its title from a counter item; binding does not use
 * the listener.
 */
package com.lantera.amimobilemodule.view.apps.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.lantera.amimobilemodule.databinding.ViewItemAppConfigurationPageCounterItemBinding

class AppConfigurationPageCounterViewHolder(
    parent: ViewGroup
) : AppConfigurationItemViewHolder<ViewItemAppConfigurationPageCounterItemBinding, AppConfigurationPageCounterItem>(
    ViewItemAppConfigurationPageCounterItemBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) {
    override fun bind(item: AppConfigurationPageCounterItem, listener: AppConfigurationAdapter.Listener) {
        updateCounter(item)
    }

    /**
     * Writes only the title, so it can refresh the text alone. For example, page "Page 1" with
     * size 10 of 12 gives "Page 1 (10/12)".
     */
    fun updateCounter(item: AppConfigurationPageCounterItem) {
        binding.title.text = "${item.pageName} (${item.pageSize}/${item.pageMaxSize})"
    }
}
