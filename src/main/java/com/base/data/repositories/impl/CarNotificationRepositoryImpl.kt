/*
 * Passes new-trip and fuel-level notification requests straight to CarNotificationDataSource as
 * suspend calls with no return value, so any outcome or failure is decided there.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.CarNotificationDataSource
import com.base.domain.repository.CarNotificationRepository
import com.peldeto.mmx.car.protocol.icarprotocol.bo.CarInfoBO

class CarNotificationRepositoryImpl(private val carNotificationDataSource: CarNotificationDataSource): CarNotificationRepository {
    override suspend fun notifyNewTrips(vin: String) {
        carNotificationDataSource.notifyNewTrips(vin)
    }

    override suspend fun notifyFuelLevel(userEmail: String, carInfoBO: CarInfoBO) {
        carNotificationDataSource.notifyFuelLevel(userEmail, carInfoBO)
    }

    /**
     * Unlike notifyFuelLevel, takes no userEmail; only the CarInfoBO is forwarded.
     */
    override suspend fun notifyFuelLevelUpRaised(carInfoBO: CarInfoBO) {
        carNotificationDataSource.notifyFuelLevelUpRaised(carInfoBO)
    }
}
