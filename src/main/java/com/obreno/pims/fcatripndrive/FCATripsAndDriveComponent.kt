/*
 * Registers the trips-and-drive component under a fixed name, version and service name, and
 * connects its Set and Get commands to the backend. The inherited communication and user session
 * managers go into a Repository, which is wrapped in an InteractorFactory. The Get and Set trip
 * commands share that factory and the vehicle session manager, and both are registered under the
 * same vehicle trips key.
 */
package com.obreno.pims.fcatripndrive

import android.content.Context

import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.tools.CommandType
import com.obreno.pims.fcatripndrive.commands.GetVehicleTripsCommand
import com.obreno.pims.fcatripndrive.commands.SetVehicleTripsCommand
import com.obreno.pims.fcatripndrive.data.repository.Repository
import com.obreno.pims.fcatripndrive.interactors.InteractorFactory
import com.obreno.pims.fcatripndrive.utils.Constants

public class FCATripsAndDriveComponent(context: Context) : GenericCoreComponent(context) {

    override var name: String = "FCATripsAndDrive"
    override var version: String = "1.0.5"
    override var serviceName: String = "FCATripsAndDrive"
    /**
     * Built during construction from inherited managers, so those managers must already be set
     * when this initializer runs.
     */
    private val repository = Repository(communicationManager, userSessionManager, context)
    val interactorFactory = InteractorFactory(repository)

    init {
        // The two commands share one key and are told apart only by CommandType.
        commandManager.fillCommandMapper(GetVehicleTripsCommand(vehicleSessionManager, interactorFactory), Constants.pimsVehicleTrips, CommandType.Get)
        commandManager.fillCommandMapper(SetVehicleTripsCommand(vehicleSessionManager, interactorFactory), Constants.pimsVehicleTrips, CommandType.Set)
    }
}
