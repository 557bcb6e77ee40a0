package com.peldeto.mym.smartapps.domain.entities

import com.peldeto.bouser.mym.bo.OperationBO

/**
 * Operations a dealer offers for the car, as reloaded from the back office. As with
 * BOGetOperationsForMaintenanceStepResult, errorCode 1 (the default) means success; a failure sets
 * it to the error code (-1 when offline, 0 otherwise).
 */
data class BOReloadOperationsResult(
    var operationBOs: List<OperationBO> = emptyList(),
    var errorCode: Int = 1,
    var errorLabel: String = ""
)
