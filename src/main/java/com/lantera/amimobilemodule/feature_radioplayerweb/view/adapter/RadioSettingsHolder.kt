/*
 * Fills a station settings row with name, description and cover, and wires up its drag handle. A
 * touch-down on the handle is reported at once with the holder; other events are not consumed. The
 * icon border is cleared before each load and restored only when the loader's callback reports
 * true, so a recycled row never keeps a stale border.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.view.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getColorFromAttr
import com.lantera.amimobilemodule.basics_common.commons.utils.ImageLoader
import com.lantera.amimobilemodule.feature_radioplayerweb.R
import com.lantera.amimobilemodule.feature_radioplayerweb.databinding.ViewRadioSettingsItemBinding
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.Station
import com.lantera.amimobilemodule.tool_widgetcomponents.view.drawable.Assets

class RadioSettingsHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.view_radio_settings_item, parent, false)
) {
    private val binding = ViewRadioSettingsItemBinding.bind(itemView)

    fun bind(item: Station, listener: RadioSettingsAdapter.Listener) {
        // A null name or description becomes empty text, so a recycled row never shows the
        // previous station's text.
        binding.name.text = item.name.orEmpty()
        binding.description.text = item.description.orEmpty()
        setIcon(item.cover)
        // Only ACTION_DOWN returns true, so the press is reported the moment the handle is touched
        // rather than on release or click.
        binding.drag.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    listener.onHandleClick(this)
                    true
                }
                else -> false
            }
        }
    }

    private fun setIcon(url: String?) {
        // The border is reset before loading, because a failed load leaves the placeholder without
        // a stroke.
        binding.icon.strokeColor = null
        val placeholder = Assets.getRadioPlaceholder(itemView.context)

        ImageLoader.loadImage(
            imageView = binding.icon,
            imgUrl = url,
            placeholderDrawable = placeholder,
            errorDrawable = placeholder
        ) {
            if (it) {
                binding.icon.strokeColor = ColorStateList.valueOf(itemView.context.getColorFromAttr(R.attr.borderThumbnailColor))
            }
        }
    }
}
