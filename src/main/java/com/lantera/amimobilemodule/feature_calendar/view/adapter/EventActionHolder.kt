/*
 * Binds one EventAction row: the item's text fills the label, and its type chooses an icon, a tint
 * colour and a button caption. LOCATION and PHONE_NUMBER each use one theme colour attribute for
 * the icon background, the button text and the button's compound drawables, while other types
 * leave those views unchanged. A button click reports the bound item to the listener.
 */
package com.lantera.amimobilemodule.feature_calendar.view.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getColorFromAttr
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.setImageFromAttrOrResId
import com.lantera.amimobilemodule.feature_calendar.R
import com.lantera.amimobilemodule.feature_calendar.databinding.ViewItemEventActionBinding
import com.lantera.amimobilemodule.feature_calendar.model.EventAction
import com.lantera.amimobilemodule.feature_calendar.model.EventActionType
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager

class EventActionHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.view_item_event_action, parent, false)
) {

    private val binding = ViewItemEventActionBinding.bind(itemView)

    fun bind(item: EventAction, listener: EventActionAdapter.Listener) {
        binding.eventActionText.setText(item.text)

        // Colours are resolved from theme attributes at bind time, so they follow the theme of the
        // context the views were inflated with.
        when (item.type) {
            EventActionType.LOCATION -> {
                binding.eventActionIcon.apply {
                    setImageFromAttrOrResId(R.attr.icMap)
                    backgroundTintList =
                        ColorStateList.valueOf(
                            context.getColorFromAttr(R.attr.calendarEventActionMapButtonColor)
                        )
                }
                binding.eventActionButton.apply {
                    text = LabelManager.getLabel("CA_03")
                    // One resolved colour is reused for both the text and the compound drawable
                    // tint so they match, and TextViewCompat applies the tint on API levels where
                    // TextView has no such method.
                    itemView.context.getColorFromAttr(R.attr.calendarEventActionMapButtonColor).let {
                        setTextColor(it)
                        TextViewCompat.setCompoundDrawableTintList(
                            this,
                            ColorStateList.valueOf(it)
                        )
                    }
                }
            }
            EventActionType.PHONE_NUMBER -> {
                binding.eventActionIcon.apply {
                    setImageFromAttrOrResId(R.attr.icPhone)
                    backgroundTintList =
                        ColorStateList.valueOf(
                            context.getColorFromAttr(R.attr.calendarEventActionPhoneButtonColor)
                        )
                }
                binding.eventActionButton.apply {
                    text = LabelManager.getLabel("CA_02")
                    itemView.context.getColorFromAttr(R.attr.calendarEventActionPhoneButtonColor).let {
                        setTextColor(it)
                        TextViewCompat.setCompoundDrawableTintList(
                            this,
                            ColorStateList.valueOf(it)
                        )
                    }
                }
            }
            else -> {
                /* do nothing */
            }
        }

        // The click listener is replaced on every bind, so a recycled holder reports the item it
        // currently shows rather than an earlier one.
        binding.eventActionButton.setOnClickListener {
            listener.onEventActionClick(item)
        }
    }

}
