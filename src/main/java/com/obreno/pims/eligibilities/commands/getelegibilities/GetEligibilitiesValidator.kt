/*
 * Chooses the action for an eligibilities request from its action parameter. A digitalKey value
 * yields the eligibility check, wrapped in a validation tree over the same parameters. Anything
 * else becomes an error action naming the parameter.
 */
package com.obreno.pims.eligibilities.commands.getelegibilities

import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.pims.actions.generic.DefaultValidator
import com.obreno.pims.eligibilities.actions.CheckEligibilityAction
import com.obreno.pims.eligibilities.actions.repository.CheckEligibilitiesRepo
import com.obreno.pims.eligibilities.generic.actions.generic.DefaultAction
import com.obreno.pims.eligibilities.generic.actions.generic.ErrorAction
import com.obreno.pims.eligibilities.validationtrees.CheckEligibilityTree

class GetEligibilitiesValidator : DefaultValidator() {

    companion object {
        const val KEY_ACTION = "action"
    }

    /**
     * Matching uses equals, so a non-String value such as 1 falls to the invalid branch. A new
     * repository is built on each call.
     */
    override suspend fun run(parameters: Map<String, Any>?): DefaultAction {
        return when (parameters?.get(KEY_ACTION)) {
            CheckEligibilityAction.KEY_DEVICE_ELIGIBLE ->
                validateTree(
                    CheckEligibilityTree(
                        parameters,
                        CheckEligibilityAction(CheckEligibilitiesRepo())
                    )
                )
            // Covers both a null parameters map and a map that lacks the action key.
            null -> { ErrorAction(PIMSFoundationError.missingParameter(KEY_ACTION)) }
            else -> { ErrorAction(PIMSFoundationError.invalidParameter(KEY_ACTION)) }
        }
    }
}
