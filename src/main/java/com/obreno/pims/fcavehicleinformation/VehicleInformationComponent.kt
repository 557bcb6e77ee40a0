/*
 * Core component that registers the vehicle-information commands with the inherited command
 * manager when it is built. Each registration maps a command object to a command name and a Get or
 * Set type. Most command objects come from a DependencyProvider built with this component, while
 * the VIN setter is created directly. The name pims.vehicle.location is registered twice, once as
 * Get and once as Set, so a different command object backs each type.
 */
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
     * Kotlin runs property initializers and init blocks in the order they are written. This
     * provider is declared above init, so it already exists when init uses it.
     */
    private val dependencyProvider = DependencyProvider(this)

    init {
        commandManager.fillCommandMapper(
            command = dependencyProvider.provideGetLocationCommand(),
            name = CommandName("pims.vehicle.location"),
            type = CommandType.Get
        )

        commandManager.fillCommandMapper(
            command = dependencyProvider.provideGetAlertCommand(),
            name = CommandName("pims.vehicle.alert"),
            type = CommandType.Get
        )

        commandManager.fillCommandMapper(
            command = dependencyProvider.provideGetInformationCommand(),
            name = CommandName("pims.vehicle.information"),
            type = CommandType.Get
        )

        commandManager.fillCommandMapper(
            command = dependencyProvider.provideSetLocationCommand(),
            name = CommandName("pims.vehicle.location"),
            type = CommandType.Set
        )

        // Unlike the others, this command is built directly rather than through the provider, and
        // its name comes from Constants.API_VIN rather than a literal.
        commandManager.fillCommandMapper(
                command = SetVinCommand(),
                name = CommandName(Constants.API_VIN),
                type = CommandType.Set
        )
    }
}
