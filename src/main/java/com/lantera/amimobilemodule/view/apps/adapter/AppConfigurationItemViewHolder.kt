package com.lantera.amimobilemodule.view.apps.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Row of the home apps configuration, built on its binding [B] and bound to items of type [T].
 */
abstract class AppConfigurationItemViewHolder<B : ViewBinding, T : Any>(
    protected val binding: B,
) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(item: T, listener: AppConfigurationAdapter.Listener)
}
