/*
 * Binds one row of the sort list: contact photo with placeholder, name, number-type label and drag
 * handle. A touch-down on the handle passes this holder to the adapter's listener. Every view is
 * set on every bind, so recycled rows are fully overwritten.
 */
package com.lantera.amimobilemodule.view.onboarding.steps.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.utils.ImageLoader
import com.lantera.amimobilemodule.databinding.ViewItemOnboardingSortContactsBinding
import com.lantera.amimobilemodule.repository.ContactRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.view.drawable.Assets
import com.lantera.amimobilemodule.view.phone.modelview.FavoriteContactModelView

/**
 * Contact adapter View Holder
 *
 */
class OnboardingSortContactsHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.view_item_onboarding_sort_contacts, parent, false)
) {
    private val binding = ViewItemOnboardingSortContactsBinding.bind(itemView)

    fun bind(item: FavoriteContactModelView, listener: OnboardingSortContactsAdapter.IOnboardingSortContactsAdapter) {
        ImageLoader.loadImage(binding.icon, item.contact.photoUri, Assets.getContactPlaceholder(itemView.context))
        binding.name.text = item.contact.name
        // Hidden only when the contact has exactly one number, and the favorite flag is ignored.
        // Zero numbers still shows the label.
        binding.type.visibility = if (item.contact.numbers.size == 1) View.GONE else View.VISIBLE
        // The label comes from the first number flagged favorite. It is null when none is flagged,
        // which leaves the visible label empty.
        binding.type.text = item.contact.numbers.find { it.isFavorite }?.type
            ?.let { ContactRepository.getNumberTypeLabel(it) }
        // Start dragging as soon as the handle is pressed
        binding.drag.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Only ACTION_DOWN is consumed. Returning true there keeps the rest of the gesture
                // on the handle, and all other actions return false.
                listener.onHandleClick(this)
                true
            } else {
                false
            }
        }
    }
}
