/*
 * An eligibility check tree that passes params and the check action to the base with no
 * validations, and defines the constant VALUE_ACTION.
 */
package com.obreno.pims.eligibilities.validationtrees

import com.obreno.pims.eligibilities.actions.CheckEligibilityAction
import com.obreno.pims.eligibilities.generic.validationtree.generic.DefaultValidationTree

class CheckEligibilityTree(
    override val params: Map<String, Any>?,
    action: CheckEligibilityAction
): DefaultValidationTree(params, action) {

    companion object {
        const val VALUE_ACTION = "digitalKey"
    }
}
