/*
 * Holds maintenance data from two sources, interventions info and a MaintenanceBO; both default to
 * null, so either, both or neither may be set.
 */
package com.base.features.maintenance.model

import com.peldeto.bouser.mym.bo.MaintenanceBO
import com.peldeto.bouser.mym.rest.mapping.MaintenanceInterventionsInfo

data class MaintenaceFetchedData(
    val maintenanceInterventionsInfo: MaintenanceInterventionsInfo? = null,
    val pasMaintenance: MaintenanceBO? = null
)
