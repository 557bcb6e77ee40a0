/*
 * Forwards the setup of the ScanMyCar service, the check for an added vehicle and the addition of
 * a vehicle by its VehicleLCDV to ScanMyCarServiceDataSource, with no logic of its own.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.ScanMyCarServiceDataSource
import com.base.domain.repository.ScanMyCarServiceRepository
import fr.cynenex.scanmycar.model.VehicleLCDV

class ScanMyCarServiceRepositoryImpl(
    private val scanMyCarServiceDataSource: ScanMyCarServiceDataSource
) : ScanMyCarServiceRepository {
    override fun initScanMyCar() = scanMyCarServiceDataSource.initScanMyCar()
    override fun isVehicleAdded(): Boolean = scanMyCarServiceDataSource.isVehicleAdded()
    override fun addVehicle(vehicleLCDV: VehicleLCDV) = scanMyCarServiceDataSource.addVehicle(vehicleLCDV)
}
