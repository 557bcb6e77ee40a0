/*
 * Notifies new trips for a vin and fuel level events read from a CarInfoBO.
 */
package com.base.data.datasources

import com.peldeto.mmx.car.protocol.icarprotocol.bo.CarInfoBO

interface CarNotificationDataSource {
    suspend fun notifyNewTrips(vin:String)
    suspend fun notifyFuelLevel(userEmail:String, carInfoBO: CarInfoBO)
    suspend fun notifyFuelLevelUpRaised(carInfoBO: CarInfoBO)
}

