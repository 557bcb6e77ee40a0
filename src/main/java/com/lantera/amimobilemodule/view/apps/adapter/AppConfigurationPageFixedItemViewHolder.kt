/*
 * Binds a page app row. It shows the name and icon, and turns a touch on the drag handle into a
 * drag request through the listener.
 */
package com.lantera.amimobilemodule.view.apps.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup

import com.lantera.amimobilemodule.basics_common.commons.utils.ImageLoader
import com.lantera.amimobilemodule.databinding.ViewItemAppConfigurationPageFixedItemBinding

class AppConfigurationPageFixedItemViewHolder(
    parent: ViewGroup
) : AppConfigurationItemViewHolder<ViewItemAppConfigurationPageFixedItemBinding, AppConfigurationPageFixedItem>(
    ViewItemAppConfigurationPageFixedItemBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) {
    override fun bind(item: AppConfigurationPageFixedItem, listener: AppConfigurationAdapter.Listener) {
        binding.name.text = item.name
        // A null icon clears the image so that a recycled row does not keep the previous item's
        // picture.
        if (item.icon == null) {
            binding.icon.setImageDrawable(null)
        } else {
            ImageLoader.loadImage(binding.icon, item.icon)
        }
        binding.drag.setOnTouchListener { _, event ->
            var handled = false
            when (event.action) {
                // Only a press-down is consumed, and it passes this holder to onDrag; other touch
                // actions return false.
                MotionEvent.ACTION_DOWN -> {
                    listener.onDrag(this)
                    handled = true
                }
            }
            handled
        }
    }
}
