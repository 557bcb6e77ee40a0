package com.peldeto.mym.dealer.domain.entities

import com.peldeto.bouser.mym.bo.OperationBO

/**
 * What editing an existing appointment leads to once its basket is read: the interventions
 * screen (isDisplayInterventionModal), the time slots (isDisplayInterventionTimeSlot) or a
 * warning listing the interventions that will be dropped (isDisplayInterventionWarning).
 */
data class DealerApptBasketData(
    var isDisplayInterventionModal: Boolean = false,
    var displayInterventionList: MutableList<OperationBO> = mutableListOf(),
    var isDisplayInterventionTimeSlot: Boolean = false,
    var selectedGarageServiceList: MutableList<OperationBO> = mutableListOf(),
    var isDisplayInterventionWarning: Boolean = false,
    var displayInterventionWarningBody: String = "",
    var displayInterventionTimeSlotList: MutableList<OperationBO> = mutableListOf(),
) {
    /** The interventions screen is to be opened with [interventionList]. */
    val openInterventionFragment: Boolean get() = isDisplayInterventionModal
    val interventionList: MutableList<OperationBO> get() = displayInterventionList

    /** The time slots are to be opened with [openTimeSlotOperations]. */
    val openTimeSlotFragment: Boolean get() = isDisplayInterventionTimeSlot
    val openTimeSlotOperations: MutableList<OperationBO> get() = selectedGarageServiceList

    val displayInterventionWarning: Boolean get() = isDisplayInterventionWarning
}
