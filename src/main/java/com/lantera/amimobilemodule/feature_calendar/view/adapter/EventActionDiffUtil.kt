package com.lantera.amimobilemodule.feature_calendar.view.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lantera.amimobilemodule.feature_calendar.model.EventAction

/** Event actions are the same row when their texts match. */
class EventActionDiffUtil : DiffUtil.ItemCallback<EventAction>() {
    override fun areItemsTheSame(oldItem: EventAction, newItem: EventAction): Boolean = oldItem.text == newItem.text

    override fun areContentsTheSame(oldItem: EventAction, newItem: EventAction): Boolean = oldItem == newItem
}
