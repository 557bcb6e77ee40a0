/*
 * Answers the device-eligibility action with a single boolean under the digitalKey key.
 */
package com.obreno.pims.eligibilities.actions

import com.obreno.pims.eligibilities.actions.repository.CheckEligibilitiesRepo
import com.obreno.pims.eligibilities.extensions.dLog
import com.obreno.pims.eligibilities.generic.actions.generic.ActionResult
import com.obreno.pims.eligibilities.generic.actions.generic.DefaultAction

class CheckEligibilityAction(private val checkEligibilitiesRepo: CheckEligibilitiesRepo) : DefaultAction() {

    companion object {
        const val KEY_DEVICE_ELIGIBLE = "digitalKey"
    }

    /**
     * Ignores the transaction id and always succeeds, for example with {digitalKey=false} on an
     * unlisted model. It returns whatever dLog gives back.
     */
    override suspend fun run(transactionId: String) = ActionResult.Success(
        mapOf(KEY_DEVICE_ELIGIBLE to checkEligibilitiesRepo.isDeviceEligible())
    ).dLog()
}
