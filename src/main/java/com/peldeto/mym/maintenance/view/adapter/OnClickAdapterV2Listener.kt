package com.peldeto.mym.maintenance.view.adapter

import com.peldeto.bouser.mym.bo.MaintenanceStepBO
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.mmx.car.protocol.icarprotocol.bo.AlertBO

/**
 * Clicks on the rows of MaintenanceTimelineAdapterPCD; positions are adapter positions.
 */
interface OnClickAdapterV2Listener {
    fun onMaintenanceItemClickListener(position: Int, stepDeclarable: Boolean)

    fun onTechnicalCheckItemClickListener(position: Int)

    /**
     * Contact the dealer about a step or alerts, with the operations and their price.
     */
    fun onContactClickListener(
        price: Int,
        operationBOs: List<OperationBO>?,
        maintenanceStepBO: MaintenanceStepBO?,
        alertBOs: List<AlertBO>?
    )

    fun onAlertsClickListener(alertBOs: List<AlertBO>?, title: String?, price: Int, operationBOs: List<OperationBO>?)

    fun onMileageClickListener(mileage: Long)

    fun onCalendarClickListener()
}
