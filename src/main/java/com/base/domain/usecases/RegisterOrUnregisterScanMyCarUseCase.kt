package com.base.domain.usecases

import com.base.domain.repository.ScanMyCarRepository

/**
 * Use case helper to register and unregister scanMyCar uc
 */
class RegisterOrUnregisterScanMyCarUseCase(private val scanMyCarRepository: ScanMyCarRepository) {
    /**
     * True registers and false unregisters. No state is kept here, so every call reaches the
     * repository.
     */
    operator fun invoke(register: Boolean) {
        if (register) {
            scanMyCarRepository.register()
        } else {
            scanMyCarRepository.unregister()
        }
    }
}
