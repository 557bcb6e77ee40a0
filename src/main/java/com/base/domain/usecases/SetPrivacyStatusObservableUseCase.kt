package com.base.domain.usecases

import com.base.domain.repository.PIMSTripNDriveRepository

/**
 * Tells the privacy status observers about a privacy mode the user chose.
 */
class SetPrivacyStatusObservableUseCase(private val pimsTripNDriveRepository: PIMSTripNDriveRepository) {
    operator fun invoke(privacyState: String?) = pimsTripNDriveRepository.setPrivacyStatusObservable(privacyState)
}
