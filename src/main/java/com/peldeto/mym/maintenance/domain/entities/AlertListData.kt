/*
 * Groups alerts, a maintenance record, optional operations, a mileage-editable flag and an
 * optional first-time string into one value; the o2x alerts default to an empty list.
 */
package com.peldeto.mym.maintenance.domain.entities

import com.peldeto.bouser.mym.bo.MaintenanceBO
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.mmx.car.protocol.icarprotocol.bo.AlertBO

data class AlertListData(
        val alertList: List<AlertBO>,
        val maintenanceBO: MaintenanceBO,
        val operationBOs: List<OperationBO>?,
        val isMileageEditable: Boolean,
        val firstTime: String?,
        val o2xAlertList: List<AlertBO> = emptyList()
)
