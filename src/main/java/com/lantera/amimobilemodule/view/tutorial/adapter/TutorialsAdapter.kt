/*
 * Renders a clickable list of tutorials, each row showing the tutorial's name and calling the
 * constructor's listener with that tutorial when tapped. submitList swaps in the caller's list and
 * refreshes every row. TutorialHolder is an inner class so that it can read the adapter's
 * itemCount when deciding whether to show its bottom divider.
 */
package com.lantera.amimobilemodule.view.tutorial.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.visibleIf
import com.lantera.amimobilemodule.databinding.ViewItemTutorialBinding
import com.lantera.amimobilemodule.view.tutorial.modelview.TutorialModelView

internal class TutorialsAdapter(private val listener: (TutorialModelView) -> Unit) :
    RecyclerView.Adapter<TutorialsAdapter.TutorialHolder>() {

    /**
     * The list starts empty, so no rows show until submitList is called.
     */
    private var _list = listOf<TutorialModelView>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorialHolder =
        TutorialHolder(parent)

    override fun onBindViewHolder(holder: TutorialHolder, position: Int) {
        holder.bind(_list[position], listener)
    }

    override fun getItemCount(): Int = _list.size

    /**
     * This stores the given list itself, not a copy. A full refresh is needed because when rows
     * are added, the row that was previously last must show its divider again.
     */
    fun submitList(list: List<TutorialModelView>) {
        _list = list
        notifyDataSetChanged()
    }

    inner class TutorialHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.view_item_tutorial, parent, false)
    ) {
        private val binding = ViewItemTutorialBinding.bind(itemView)
        /**
         * The listener is passed in on each bind and the click handler is replaced. Because of
         * this, a recycled row always reports the item it currently shows.
         */
        fun bind(item: TutorialModelView, listener: (TutorialModelView) -> Unit) {
            // With three rows, for example, only the row at position 2 hides its divider.
            binding.run {
                tutorialName.text = item.getName()
                root.setOnClickListener {
                    listener(item)
                }
                // Hide the divider under the last item
                tutorialDividerBottom.visibleIf { bindingAdapterPosition != itemCount - 1 }
            }
        }
    }
}
