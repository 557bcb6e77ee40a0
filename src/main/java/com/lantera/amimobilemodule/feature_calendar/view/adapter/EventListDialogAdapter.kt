/*
 * Shows events as expandable rows. Each row shows the title, time, day and short month from
 * CalendarUtils, plus a nested list of the event's actions that is visible only while the item is
 * expanded. Tapping a row asks the Listener to toggle expansion and then rebinds that row, which
 * re-reads isExpanded. The same Listener also serves as the action listener for each nested
 * EventActionAdapter.
 */
package com.lantera.amimobilemodule.feature_calendar.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.basics_common.commons.extensions.getDp
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.goneIf
import com.lantera.amimobilemodule.feature_calendar.R
import com.lantera.amimobilemodule.feature_calendar.databinding.ViewItemEventListBinding
import com.lantera.amimobilemodule.feature_calendar.utils.CalendarUtils
import com.lantera.amimobilemodule.feature_calendar.view.modelview.EventListModelView
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration.VerticalSpaceItemDecoration
import org.koin.java.KoinJavaComponent

class EventListDialogAdapter(
    val listener: Listener
) : ListAdapter<EventListModelView, EventListDialogAdapter.EventListHolder>(
    EventListModelViewDiffUtil()
) {

    /**
     * Resolved lazily through Koin on first access and shared by all holders, which reach it as
     * inner classes.
     */
    private val calendarUtils: CalendarUtils by KoinJavaComponent.inject(CalendarUtils::class.java)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = EventListHolder(parent)

    override fun onBindViewHolder(holder: EventListHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }

    inner class EventListHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.view_item_event_list, parent, false)
    ) {

        private val binding = ViewItemEventListBinding.bind(itemView)

        fun bind(item: EventListModelView, listener: Listener) {
            binding.eventTitle.setText(item.event.title)
            binding.eventTime.setText(calendarUtils.getTimeString(item.event))
            binding.eventDay.setText(calendarUtils.getDayString(item.event))
            binding.eventMonth.setText(calendarUtils.getShortMonthString(item.event))

            binding.eventActions.apply {
                // A fresh nested adapter is created on every bind, so actions from a previously
                // bound item never remain in a recycled row.
                adapter = EventActionAdapter(listener).also {
                    it.submitList(item.event.actions)
                }

                // Bind runs again for recycled holders, and without this check each bind would add
                // another 8 dp spacer, making the gaps grow.
                if (itemDecorationCount == 0) {
                    addItemDecoration(VerticalSpaceItemDecoration(8.getDp()))
                }
                itemAnimator = null
            }
            binding.eventArrow.rotation = if (item.isExpanded) 180f else 0f
            binding.eventActions.goneIf { !item.isExpanded }
            binding.root.setOnClickListener {
                // The position is NO_POSITION when the holder is detached or the data changed
                // before layout; the item is then fetched by its current position instead of using
                // the captured one.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                getItem(bindingAdapterPosition)?.let {
                    listener.toggleExpanded(it)
                    notifyItemChanged(bindingAdapterPosition)
                }
            }
        }
    }

    interface Listener : EventActionAdapter.Listener {

        fun toggleExpanded(item: EventListModelView)
    }
}
