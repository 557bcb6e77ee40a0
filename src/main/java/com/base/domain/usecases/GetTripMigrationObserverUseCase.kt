package com.base.domain.usecases

import com.base.domain.repository.TripMigrationRepository
import com.base.framework.subscription.GenericObservable

/**
 * The events of the trip migration PIMS runs ("migrationBegin", "migrationEnd", "noMigration").
 */
class GetTripMigrationObserverUseCase(private val tripMigrationRepository: TripMigrationRepository) {
    operator fun invoke(): GenericObservable<String> = tripMigrationRepository.getTripMigrationEventObservable()
}
