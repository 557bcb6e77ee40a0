package com.base.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.domain.repository.ScanMyCarServiceRepository

/**
 * Starts the ScanMyCar plugin for a selected car that is eligible to it ("scan" or "scanv2").
 */
class InitializeScanMyCarUseCase(
    private val scanMyCarServiceRepository: ScanMyCarServiceRepository,
    private val carRepository: CarRepository
) {
    operator fun invoke() {
        val car = carRepository.getSelectedCar() ?: return
        if (car.isScanCompatible() || car.isScanV2Compatible()) {
            scanMyCarServiceRepository.initScanMyCar()
        }
    }
}
