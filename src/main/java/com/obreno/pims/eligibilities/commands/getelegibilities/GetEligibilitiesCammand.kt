/*
 * Declares the eligibilities command, which hands its validator and executor to DefaultCommand and
 * exposes the API name used to register it.
 */
package com.obreno.pims.eligibilities.commands.getelegibilities

import com.obreno.pims.actions.generic.DefaultValidator
import com.obreno.pims.eligibilities.generic.actions.generic.DefaultExecutor
import com.obreno.pims.eligibilities.generic.commands.generic.DefaultCommand

class GetEligibilitiesCammand constructor(
    validator: DefaultValidator,
    executor: DefaultExecutor
) : DefaultCommand(
    validator,
    executor,
) {

    companion object {
        val API = "pims.sdk.eligibilities"
    }
}
