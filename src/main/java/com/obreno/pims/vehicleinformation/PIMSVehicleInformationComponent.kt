package com.obreno.pims.vehicleinformation

import android.content.Context
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.tools.CommandType
import com.obreno.pims.vehicleinformation.commands.SetVinCommand
import com.obreno.pims.vehicleinformation.utils.SERVICE_NAME
import com.obreno.pims.vehicleinformation.utils.VIN_COMMAND

/**
 * Vehicle information component: keeps the VIN chosen by the user in the vehicle session
 * (set "pims.vehicle.vin"). Registers its command while being constructed.
 */
class PIMSVehicleInformationComponent(context: Context) : GenericCoreComponent(context) {
    override var name: String = SERVICE_NAME
    override var version: String = "1.0.0"

    init {
        commandManager.fillCommandMapper(SetVinCommand(), VIN_COMMAND, CommandType.Set)
    }
}
