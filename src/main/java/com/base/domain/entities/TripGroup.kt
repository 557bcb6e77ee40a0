package com.base.domain.entities

import java.util.Date

/**
 * A group of trips in the trip list (a day, a month or a year), with the trips it holds in the
 * order they were added. sumDistance is the distance of all its trips, in km.
 */
open class TripGroup(val date: Date) {
    var id: Int = 0
    var name: String? = null

    val children: MutableList<TripBOMyM> = mutableListOf()

    val childrenCount: Int
        get() = children.size

    val sumDistance: Float
        get() = children.sumOf { it.distance.toDouble() }.toFloat()

    fun addChildTrip(trip: TripBOMyM) {
        children.add(trip)
    }

    fun containsChildTrip(trip: TripBOMyM): Boolean = children.contains(trip)

    /**
     * Removes the trip at position; true when the group is left empty.
     */
    fun removeChildTrip(position: Int): Boolean {
        if (position in children.indices) {
            children.removeAt(position)
        }
        return children.isEmpty()
    }
}
