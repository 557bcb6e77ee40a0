package com.peldeto.mym.maintenance.view.items

import java.util.Date

/**
 * Today on the timeline, with the car's current mileage (-1 when unknown).
 */
class ItemTodayOV(date: Date?, val mileage: Long?) : OVItemTimeline(date) {

    /**
     * Set when an intervention is due within 30 days or already late; the row is then drawn as
     * an alert.
     */
    var isNextMaintenanceSoon: Boolean = false

    override fun getTypeItemTimeline(): Int = TYPE_TODAY
}
