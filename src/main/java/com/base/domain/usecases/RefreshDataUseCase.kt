package com.base.domain.usecases

import com.base.domain.repository.RefreshDataRepository
import com.base.domain.repository.ResourcesRepository

/**
 * Plans the background refreshes: the user's data once a day, the BTA trips as often as their
 * cache lasts (the cache_bta_trips resource, in hours, at least one hour).
 */
class RefreshDataUseCase(
    private val refreshDataRepository: RefreshDataRepository,
    private val resourcesRepository: ResourcesRepository
) {
    operator fun invoke() {
        refreshDataRepository.scheduleUserRefresh(USER_REFRESH_HOURS)
        refreshDataRepository.scheduleBTARefresh(resourcesRepository.getCacheBTATripsTime().toLong().coerceAtLeast(1L))
    }

    private companion object {
        const val USER_REFRESH_HOURS = 24L
    }
}
