/*
 * Starts the service with initScanMyCar, then checks for or adds a vehicle given as VehicleLCDV.
 */
package com.base.data.datasources

import fr.cynenex.scanmycar.model.VehicleLCDV

interface ScanMyCarServiceDataSource {
    fun initScanMyCar()
    fun isVehicleAdded(): Boolean
    fun addVehicle(vehicleLCDV: VehicleLCDV)
}

