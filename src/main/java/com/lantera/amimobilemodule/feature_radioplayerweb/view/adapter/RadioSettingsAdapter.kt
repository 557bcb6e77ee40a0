/*
 * Lists Station entries as settings rows, diffed with StationDiffUtil. The same Listener goes to
 * every RadioSettingsHolder, so a touch on any row's drag handle reports that holder.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.view.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.Station

class RadioSettingsAdapter(
    private val listener: Listener
) : ListAdapter<Station, RadioSettingsHolder>(StationDiffUtil()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioSettingsHolder {
        return RadioSettingsHolder(parent)
    }

    override fun onBindViewHolder(holder: RadioSettingsHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, listener)
    }

    fun interface Listener {
        /**
         * Receives the holder itself rather than a position, so the caller gets the row's view and
         * adapter position directly.
         */
        fun onHandleClick(viewHolder: RecyclerView.ViewHolder)
    }
}
