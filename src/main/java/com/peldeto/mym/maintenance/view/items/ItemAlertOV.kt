package com.peldeto.mym.maintenance.view.items

import com.base.domain.entities.AlertMMX
import java.util.Date

/**
 * The vehicle alerts raised now, shown as one row: the alert's name when there is one, the count
 * otherwise.
 */
class ItemAlertOV(date: Date?, val listAlert: List<AlertMMX>) : OVItemTimeline(date) {
    override fun getTypeItemTimeline(): Int = TYPE_ALERT
}
