package com.base.domain.usecases

import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.framework.subscription.GenericObservable

/**
 * The privacy mode the connected car reports ("None", "Geolocation" or "Full").
 */
class GetPrivacyStatusObservableUseCase(private val pimsTripNDriveRepository: PIMSTripNDriveRepository) {
    operator fun invoke(): GenericObservable<String> = pimsTripNDriveRepository.getPrivacyStatusObservable()
}
