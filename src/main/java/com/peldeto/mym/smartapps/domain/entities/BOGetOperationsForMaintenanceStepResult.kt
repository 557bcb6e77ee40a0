/*
 * Pairs an integer error code, 1 by default, with an error label.
 */
package com.peldeto.mym.smartapps.domain.entities

data class BOGetOperationsForMaintenanceStepResult (
    var errorCode : Int = 1,
    var errorLabel : String = ""
)
