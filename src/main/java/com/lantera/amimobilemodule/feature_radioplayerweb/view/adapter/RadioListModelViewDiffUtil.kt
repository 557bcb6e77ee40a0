/*
 * DiffUtil callback that matches stations by rpuid and headers by their text, and never matches a
 * station with a header. When a matched station differs only in its favourite flag, the new flag
 * becomes the change payload, so the adapter can redraw just the heart.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.view.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview.IRadioListModelView
import com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview.RadioListHeaderModelView
import com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview.RadioListModelView

class RadioListModelViewDiffUtil : DiffUtil.ItemCallback<IRadioListModelView>() {
    override fun areItemsTheSame(oldItem: IRadioListModelView, newItem: IRadioListModelView): Boolean {
        return when {
            oldItem is RadioListModelView && newItem is RadioListModelView -> oldItem.station.rpuid == newItem.station.rpuid
            // Two headers with the same text count as the same item, even if their other fields
            // differ.
            oldItem is RadioListHeaderModelView && newItem is RadioListHeaderModelView -> oldItem.header == newItem.header
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: IRadioListModelView, newItem: IRadioListModelView): Boolean {
        return when {
            // Both isFavorite and the station are compared, so a station that keeps its rpuid but
            // changes name, description or cover is rebound.
            oldItem is RadioListModelView && newItem is RadioListModelView -> oldItem.isFavorite == newItem.isFavorite && oldItem.station == newItem.station
            oldItem is RadioListHeaderModelView && newItem is RadioListHeaderModelView -> oldItem == newItem
            else -> false
        }
    }

    override fun getChangePayload(oldItem: IRadioListModelView, newItem: IRadioListModelView): Any? {
        return if (oldItem is RadioListModelView && newItem is RadioListModelView) {
            // Example: with the same station, isFavorite going from false to true gives payload
            // true. If the station also changed, the default null payload forces a full rebind.
            if (oldItem.isFavorite != newItem.isFavorite && oldItem.station == newItem.station) {
                newItem.isFavorite
            } else {
                super.getChangePayload(oldItem, newItem)
            }
        } else {
            super.getChangePayload(oldItem, newItem)
        }
    }
}
