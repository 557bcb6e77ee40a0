package com.peldeto.mym.maintenance.view.items

import com.peldeto.mmx.car.protocol.icarprotocol.bo.AlertBO
import java.util.Date

/**
 * The vehicle alerts raised now, shown as one row: the alert's name when there is one, the count
 * otherwise.
 */
class ItemAlertOV(date: Date?, val listAlert: List<AlertBO>) : OVItemTimeline(date) {
    override fun getTypeItemTimeline(): Int = TYPE_ALERT
}
