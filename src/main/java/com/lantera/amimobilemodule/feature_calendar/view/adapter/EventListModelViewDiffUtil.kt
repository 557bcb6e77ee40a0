/*
 * Lets ListAdapter match rows by event id and treat two rows as having the same content only when
 * the whole EventListModelView objects are equal, so a difference equals detects for the same id
 * causes a rebind.
 */
package com.lantera.amimobilemodule.feature_calendar.view.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lantera.amimobilemodule.feature_calendar.view.modelview.EventListModelView

class EventListModelViewDiffUtil : DiffUtil.ItemCallback<EventListModelView>() {

    override fun areItemsTheSame(
        oldItem: EventListModelView,
        newItem: EventListModelView
    ): Boolean {
        return oldItem.event.id == newItem.event.id
    }

    override fun areContentsTheSame(
        oldItem: EventListModelView,
        newItem: EventListModelView
    ): Boolean {
        return oldItem == newItem
    }
}
