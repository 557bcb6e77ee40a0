/*
 * Displays a list of EventAction items diffed by EventActionDiffUtil, creating an
 * EventActionHolder for each row and passing the one Listener into every bind so that clicks
 * report the bound item.
 */
package com.lantera.amimobilemodule.feature_calendar.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.lantera.amimobilemodule.feature_calendar.model.EventAction

class EventActionAdapter(
    private val listener: Listener
) : ListAdapter<EventAction, EventActionHolder>(EventActionDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = EventActionHolder(parent)

    override fun onBindViewHolder(holder: EventActionHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }

    interface Listener {

        fun onEventActionClick(item: EventAction)
    }
}
