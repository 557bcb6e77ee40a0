package com.base.domain.repository

import com.peldeto.mmx.car.protocol.icarprotocol.bo.CarInfoBO

/**
 * notifyFuelLevel needs the user's email while notifyFuelLevelUpRaised does not. Both accept a
 * null CarInfoBO, which implementations must handle.
 */
interface CarNotificationRepository {

    /**
     * Notify user about the fuel level
     *
     * @param userEmail
     * @param carInfoBO
     *
     */
    suspend fun notifyFuelLevel(userEmail: String, carInfoBO: CarInfoBO)


    /**
     * Notify user if fuel level is up raised manually/physical(refuel)
     *
     * @param carInfoBO
     *
     */
    suspend fun notifyFuelLevelUpRaised(carInfoBO: CarInfoBO)


    /**
     * check if user has new trips.
     *
     * @param vin : Car vin
     *
     */
    suspend fun notifyNewTrips(vin: String)


}
