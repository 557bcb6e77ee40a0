/*
 * Binds a reorderable station row with a placeholder-backed icon, name, description and drag
 * handle. Pressing the handle hands this holder to the adapter's listener at the start of the
 * gesture. The icon gets a themed border only when the image loader's callback reports true.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.view.onboarding.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getColorFromAttr
import com.lantera.amimobilemodule.basics_common.commons.utils.ImageLoader
import com.lantera.amimobilemodule.feature_radioplayerweb.R
import com.lantera.amimobilemodule.feature_radioplayerweb.databinding.ViewItemOnboardingSortRadioBinding
import com.lantera.amimobilemodule.feature_radioplayerweb.view.onboarding.modelview.FavoriteStationModelView
import com.lantera.amimobilemodule.tool_widgetcomponents.view.drawable.Assets

class OnboardingSortRadiosHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater
        .from(parent.context)
        .inflate(R.layout.view_item_onboarding_sort_radio, parent, false)
) {
    private val binding = ViewItemOnboardingSortRadioBinding.bind(itemView)

    fun bind(item: FavoriteStationModelView, listener: OnboardingSortRadiosAdapter.IOnboardingSortRadiosAdapter) {
        setIcon(item.station.imageUrl)
        binding.name.text = item.station.name
        binding.description.text = item.station.description
        // Only ACTION_DOWN is consumed. Returning true claims the gesture and notifies the
        // listener at once, while every other action returns false and is left to other handlers.
        binding.drag.setOnTouchListener { _, event ->
            when(event.action) {
                MotionEvent.ACTION_DOWN -> {
                    listener.onHandleClick(this)
                    true
                }
                else -> false
            }
        }
    }

    private fun setIcon(url: String?) {
        // Cleared first because holders are recycled; otherwise a border from an earlier row's
        // load would remain while the new image loads, or if its callback reports false.
        binding.icon.setStrokeColor(null)
        // The same radio placeholder is passed as both drawable arguments.
        val defaultIcon = Assets.getRadioPlaceholder(itemView.context)
        ImageLoader.loadImage(
            binding.icon,
            url,
            defaultIcon,
            defaultIcon
        ) {
            if(it) {
                // The border color comes from the theme's borderThumbnailColor attribute, resolved
                // from the item view's context on each successful load.
                binding.icon.setStrokeColor(ColorStateList.valueOf(itemView.context.getColorFromAttr(R.attr.borderThumbnailColor)))
            }
        }
    }
}
