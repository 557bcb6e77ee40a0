/*
 * Shows a movable page item's name in a row, forwards taps on its action view to the listener's
 * removable-item callback, and hands this holder to the listener's onDrag when its drag handle is
 * pressed.
 */
package com.lantera.amimobilemodule.view.apps.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.lantera.amimobilemodule.databinding.ViewItemAppConfigurationPageMovableItemBinding

/**
 * A view holder for a movable item.
 */
class AppConfigurationPageMovableItemViewHolder(parent: ViewGroup) :
    AppConfigurationItemViewHolder<ViewItemAppConfigurationPageMovableItemBinding, AppConfigurationPageItem>(
        ViewItemAppConfigurationPageMovableItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) {

    override fun bind(item: AppConfigurationPageItem, listener: AppConfigurationAdapter.Listener) {
        binding.name.setText(item.name)
        binding.action.setOnClickListener { listener.onRemovableItemClick(item) }
        binding.drag.setOnTouchListener { _: View, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                listener.onDrag(this)
                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }
    }
}
