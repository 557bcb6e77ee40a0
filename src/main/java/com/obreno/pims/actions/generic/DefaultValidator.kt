package com.obreno.pims.actions.generic

import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.pims.eligibilities.extensions.dLog
import com.obreno.pims.eligibilities.extensions.withLog
import com.obreno.pims.eligibilities.generic.actions.generic.DefaultAction
import com.obreno.pims.eligibilities.generic.actions.generic.ErrorAction
import com.obreno.pims.eligibilities.generic.validationtree.generic.DefaultValidationTree

/**
 * Abstract class for action validator
 */
abstract class DefaultValidator {

    abstract suspend fun run(parameters: Map<String, Any>?): DefaultAction

    /**
     * Checks validations in list order and returns the error of the first one that fails, so later
     * ones are never checked. An empty or all-valid list returns the tree's default action.
     */
    open fun validateTree(tree: DefaultValidationTree): DefaultAction {
        tree.dLog()
        tree.validations.forEach { validation ->
            if (!validation.isValid) {
                // Falls back to an invalid parameter error when the validation has no error of its own
                return ErrorAction(
                    error = (validation.error ?: PIMSFoundationError.invalidParameter(validation.key)).withLog()
                )
            }
        }
        return tree.defaultAction
    }
}
