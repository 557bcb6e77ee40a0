package com.base.domain.repository

import com.base.framework.subscription.GenericObservable

/**
 * The trip migration PIMS runs when it takes over the trips of older app versions.
 */
interface TripMigrationRepository {
    fun getTripMigrationEventObservable(): GenericObservable<String>
}
