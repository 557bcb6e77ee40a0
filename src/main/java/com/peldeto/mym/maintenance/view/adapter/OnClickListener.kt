/*
 * Receives the row clicks of the calendar timeline. The two item clicks identify the row only by
 * its adapter position.
 */
package com.peldeto.mym.maintenance.view.adapter

import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.mmx.car.protocol.icarprotocol.bo.AlertBO

/**
 * Clicks on the rows of MaintenanceCalendarTimelineAdapter; positions are adapter positions.
 */
interface OnClickListener {
    fun onMaintenanceItemClickListener(position: Int, stepDeclarable: Boolean)

    fun onTechnicalCheckItemClickListener(position: Int)

    /**
     * Unlike OnClickAdapterV2Listener's version, this callback carries no price, operations, step
     * or alerts.
     */
    fun onContactClickListener()

    fun onAlertsClickListener(alertBOs: List<AlertBO>?, title: String?, price: Int, operationBOs: List<OperationBO>?)

    fun onMileageClickListener(mileage: Long)

    fun onCalendarClickListener()
}
