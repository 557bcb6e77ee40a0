/*
 * Lets list diffing keep a row in place when its rpuid is unchanged, and rebind it only when the
 * Station values differ by equals.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.view.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.Station

/** Stations are the same row when their rpuids match. */
class StationDiffUtil : DiffUtil.ItemCallback<Station>() {
    override fun areItemsTheSame(oldItem: Station, newItem: Station): Boolean = oldItem.rpuid == newItem.rpuid

    override fun areContentsTheSame(oldItem: Station, newItem: Station): Boolean = oldItem == newItem
}
