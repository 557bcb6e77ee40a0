package com.base.domain.repository

import fr.cynenex.scanmycar.model.VehicleLCDV

/**
 * The ScanMyCar plugin of the selected car.
 */
interface ScanMyCarServiceRepository {
    /** Starts the plugin in the user's culture. */
    fun initScanMyCar()
    /** True while the plugin has no vehicle of the selected car's VIN. */
    fun isVehicleAdded(): Boolean
    /** Adds the selected car, described by its LCDV, to the plugin. */
    fun addVehicle(vehicleLCDV: VehicleLCDV)
}
