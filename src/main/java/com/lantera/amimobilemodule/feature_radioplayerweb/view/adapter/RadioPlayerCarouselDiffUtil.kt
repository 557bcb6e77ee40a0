package com.lantera.amimobilemodule.feature_radioplayerweb.view.adapter

import androidx.recyclerview.widget.DiffUtil

/** Carousel stations are the same page when their ids match. */
class RadioPlayerCarouselDiffUtil : DiffUtil.ItemCallback<RadioPlayerCarouselItem>() {
    override fun areItemsTheSame(oldItem: RadioPlayerCarouselItem, newItem: RadioPlayerCarouselItem): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: RadioPlayerCarouselItem, newItem: RadioPlayerCarouselItem): Boolean = oldItem == newItem

    /** A change of the play state only is applied as that state (a partial rebind). */
    override fun getChangePayload(oldItem: RadioPlayerCarouselItem, newItem: RadioPlayerCarouselItem): Any? =
        if (oldItem.copy(state = newItem.state) == newItem && oldItem.state != newItem.state) newItem.state else null
}
