/*
 * Inflates one row of the phone settings list and fills it like the favorite row: a photo with a
 * placeholder fallback, the name and the favorite number's type label. Here the icon gets rounded
 * corners, and the row has a drag handle instead of a click action. Touching the handle passes
 * this holder back through PhoneSettingsAdapter.Listener.
 */
package com.lantera.amimobilemodule.view.phone.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.dp
import com.lantera.amimobilemodule.basics_common.commons.utils.ImageLoader
import com.lantera.amimobilemodule.databinding.ViewItemPhoneSettingsBinding
import com.lantera.amimobilemodule.model.contact.ContactItem
import com.lantera.amimobilemodule.repository.ContactRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.view.drawable.Assets

class PhoneSettingsHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.view_item_phone_settings, parent, false)
) {

    private val binding = ViewItemPhoneSettingsBinding.bind(itemView)

    fun bind(item: ContactItem, listener: PhoneSettingsAdapter.Listener) {
        ImageLoader.loadImage(binding.icon, item.photoUri, Assets.getContactPlaceholder(itemView.context))
        // The corner shape is rebuilt on every bind with all four corners rounded. 18.dp yields an
        // Int, which is converted to Float for the builder.
        binding.icon.shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCorners(CornerFamily.ROUNDED, 18.dp.toFloat()).build()
        binding.name.text = item.name
        // Same rule as the favorite row: exactly one number hides the type label, while zero or
        // several numbers show it.
        binding.type.visibility = if (item.numbers.size == 1) View.GONE else View.VISIBLE
        // A null isFavorite counts as false. When no number is flagged, the label text becomes
        // null.
        val number = item.numbers.firstOrNull { it.isFavorite == true }
        binding.type.text = number?.type?.let { ContactRepository.getNumberTypeLabel(it) }
        // Only ACTION_DOWN is reported and consumed, so the callback fires as soon as the handle
        // is touched. All other events return false, leaving them to the view's own handling.
        binding.drag.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                listener.onHandleClick(this)
                true
            } else false
        }
    }

}
