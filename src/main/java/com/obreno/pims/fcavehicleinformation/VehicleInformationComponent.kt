package com.obreno.pims.fcavehicleinformation

import android.content.Context

import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.tools.CommandName
import com.obreno.mmx.foundation.tools.CommandType
import com.obreno.pims.fcavehicleinformation.commands.SetVinCommand
import com.obreno.pims.fcavehicleinformation.dependencies.DependencyProvider
import com.obreno.pims.fcavehicleinformation.utils.Constants

class VehicleInformationComponent(context: Context): GenericCoreComponent(context) {

    override var name = "PIMSFCAVehicleInformation"
    override var serviceName = "FCAVehicleInformation"
    override var version = "1.0.3"

    /**
     * Declared before init, so the provider already exists when the init block builds the
     * commands.
     */
    private val dependencyProvider = DependencyProvider(this)

    init {
        getCommandManager().fillCommandMapper(
            command = dependencyProvider.provideGetLocationCommand(),
            domain = CommandName("pims.vehicle.location"),
            action = CommandType.Get
        )

        getCommandManager().fillCommandMapper(
            command = dependencyProvider.provideGetAlertCommand(),
            domain = CommandName("pims.vehicle.alert"),
            action = CommandType.Get
        )

        getCommandManager().fillCommandMapper(
            command = dependencyProvider.provideGetInformationCommand(),
            domain = CommandName("pims.vehicle.information"),
            action = CommandType.Get
        )

        // Shares the "pims.vehicle.location" domain with the Get mapping above; only the action
        // type tells the two apart.
        getCommandManager().fillCommandMapper(
            command = dependencyProvider.provideSetLocationCommand(),
            domain = CommandName("pims.vehicle.location"),
            action = CommandType.Set
        )

        // Built directly rather than through the provider, and its domain comes from Constants
        // instead of a literal.
        getCommandManager().fillCommandMapper(
                command = SetVinCommand(),
                domain = CommandName(Constants.API_VIN),
                action = CommandType.Set
        )
    }
}
