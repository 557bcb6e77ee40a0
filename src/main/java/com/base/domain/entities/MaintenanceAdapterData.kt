/*
 * Bundles a maintenance record, the alerts to display, optional operations, the mileage and its
 * editability flag into one mutable data holder.
 */
package com.base.domain.entities

import com.peldeto.bouser.mym.bo.MaintenanceBO
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.mmx.car.protocol.icarprotocol.bo.AlertBO

data class MaintenanceAdapterData(
    var maintenanceBO: MaintenanceBO,
    var isMileageEditable: Boolean,
    var mileage: Long?,
    var alertBOToDisplay: List<AlertBO>,
    var operationBOs: List<OperationBO>?,
    val firstTime: String?,
)
