/*
 * Displays appended strings in a RecyclerView with the stored list left in append order and the
 * order reversed only when rows are bound. append adds to that list and redraws every row, and
 * getItemList returns the list in append order.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.test.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

/**
 * Test adapter showing the appended items, newest first.
 */
class DriveModeTestAdapter : RecyclerView.Adapter<DriveModeTestAdapter.DriveModeTestHolder>() {
    private val _list = mutableListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DriveModeTestHolder {
        return DriveModeTestHolder(parent)
    }

    override fun onBindViewHolder(holder: DriveModeTestHolder, position: Int) {
        // Maps the row position onto the stored list from its end: with 3 items, position 0 reads
        // index 2 and position 2 reads index 0.
        holder.bind(_list[_list.size - position - 1])
    }

    override fun getItemCount(): Int = _list.size

    fun append(item: String) {
        _list += item
        // A new item moves every existing row down by one position, so all rows are rebound.
        notifyDataSetChanged()
    }

    fun getItemList(): List<String> {
        // Returns a copy, so callers cannot change the adapter's list.
        return _list.toList()
    }

    class DriveModeTestHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
    ) {
        fun bind(item: String) {
            (itemView as TextView).text = item
        }
    }
}
