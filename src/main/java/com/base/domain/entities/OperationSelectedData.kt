package com.base.domain.entities

import com.peldeto.bouser.mym.bo.OperationBO

/**
 * The operations step's choice: the packages and interventions picked, and the dealer's
 * context operations, packages and interventions they were picked from. Filled field by field.
 */
class OperationSelectedData {
    var selectedOperationBOs: List<OperationBO>? = null
    var selectedIntervention: ArrayList<OperationBO>? = null
    var contextOperations: ArrayList<OperationBO>? = null
    var dealerListPackages: List<OperationBO>? = null
    var dealerListInterventions: List<OperationBO>? = null
}
