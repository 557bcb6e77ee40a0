/*
 * Builds the eligibilities core component and registers its one command while it is being
 * constructed. The command is a Get command filed under the pims.sdk.eligibilities name. It pairs
 * GetEligibilitiesValidator, which turns request parameters into an action or an error action,
 * with DefaultExecutor.
 */
package com.obreno.pims.eligibilities

import android.content.Context
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.tools.CommandName
import com.obreno.mmx.foundation.tools.CommandType
import com.obreno.pims.eligibilities.commands.getelegibilities.GetEligibilitiesCammand
import com.obreno.pims.eligibilities.commands.getelegibilities.GetEligibilitiesValidator
import com.obreno.pims.eligibilities.generic.actions.generic.DefaultExecutor

class PIMSEligibilitiesComponent(private val context: Context) : GenericCoreComponent(context) {
    override var name: String = "PIMSEligibilities"
    override var version: String = "1.0.1"

    init {
        setupGetEligibilitiesCommand()
    }

    private fun setupGetEligibilitiesCommand() {
        // The command is keyed by its API name together with the Get type.
        commandManager.fillCommandMapper(
            GetEligibilitiesCammand(
                GetEligibilitiesValidator(),
                DefaultExecutor()
            ),
            CommandName(GetEligibilitiesCammand.API),
            CommandType.Get
        )
    }
}
