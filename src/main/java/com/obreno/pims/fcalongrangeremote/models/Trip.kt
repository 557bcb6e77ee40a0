package com.obreno.pims.fcalongrangeremote.models

/**
 * Single trip details.
 *
 * @property averageEnergyUsed the average energy/consumptions used
 * @property energyUsed the energy used
 * @property name the trip name
 * @property totalDistance the total distance travelled
 * @property totalElectricDistance the total distance travelled in electric mode
 * @property totalHybridDistance the total distance travelled in hybrid mode
 */
data class Trip(
    val averageEnergyUsed: ValueUnit,
    val energyUsed: ValueUnit,
    val name: String,
    val totalDistance: ValueUnit,
    val totalElectricDistance: ValueUnit,
    val totalHybridDistance: ValueUnit
)
