package com.base.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.domain.repository.ScanMyCarServiceRepository
import fr.cynenex.scanmycar.model.VehicleLCDV

/**
 * Starts the ScanMyCar plugin for a selected car that is eligible to it ("scan" or "scanv2"), and
 * adds the car to it (from its LCDV) when the plugin does not have it yet.
 */
class InitializeScanMyCarUseCase(
    private val scanMyCarServiceRepository: ScanMyCarServiceRepository,
    private val carRepository: CarRepository
) {
    operator fun invoke() {
        val car = carRepository.getSelectedCar() ?: return
        if (car.isScanCompatible() || car.isScanV2Compatible()) {
            scanMyCarServiceRepository.initScanMyCar()
            // isVehicleAdded is true while the plugin has no vehicle of this VIN
            if (scanMyCarServiceRepository.isVehicleAdded()) {
                scanMyCarServiceRepository.addVehicle(VehicleLCDV(car.lcdv, car.attributes))
            }
        }
    }
}
