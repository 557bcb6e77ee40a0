/*
 * Supplies a fixed three-page tutorial list in which each page shows a drawable and a label from
 * LabelManager, rendered through setTextWithHtmlCheck. The adapter hands its linkClickListener to
 * every holder it creates, so a link tap on any page reaches the same callback.
 */
package com.lantera.amimobilemodule.feature_calendar.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.feature_calendar.R
import com.lantera.amimobilemodule.feature_calendar.databinding.ViewItemCalendarTutorialBinding
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.extensions.setLinkClickListener
import com.lantera.amimobilemodule.tool_widgetcomponents.view.extensions.setTextWithHtmlCheck

class CalendarTutorialAdapter(
    private val linkClickListener: (link: String) -> Boolean
) : RecyclerView.Adapter<CalendarTutorialAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(parent, linkClickListener)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * The count is fixed at 3 and must match the three cases in bind; any higher position falls to
     * the null case, so bind never sets its views.
     */
    override fun getItemCount(): Int {
        return 3
    }

    class ViewHolder(parent: ViewGroup, val linkClickListener: (link: String) -> Boolean) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_item_calendar_tutorial,
                parent,
                false
            )
        ) {

        private val binding = ViewItemCalendarTutorialBinding.bind(itemView)

        /**
         * Maps the position to a drawable and label id pair; for example, position 1 gives
         * calendar_tutorial_page_2 and "ME_122". Any other position yields null, and the let block
         * is skipped.
         */
        fun bind(position: Int) {
            (when (position) {
                0 -> R.drawable.calendar_tutorial_page_1 to "ME_121"
                1 -> R.drawable.calendar_tutorial_page_2 to "ME_122"
                2 -> R.drawable.calendar_tutorial_page_3 to "ME_123"
                else -> null
            })?.let { (iconResId, labelId) ->
                binding.apply {
                    icon.setImageDrawable(
                        ContextCompat.getDrawable(root.context, iconResId)
                    )
                    text.setTextWithHtmlCheck(LabelManager.getLabel(labelId))
                }
            }
        }

        /**
         * Runs once per holder rather than on each bind, because the link listener does not depend
         * on the position being shown.
         */
        init {
            binding.text.setLinkClickListener { linkClickListener(it) }
        }
    }

}
