/*
 * Lists each observable quantity with its dotted path string, where the first segment names the
 * domain (vehicle, environment or privacy) and later segments narrow it down.
 */
package com.obreno.mmx.pushnotification.model

/**
 * Class represents name of data to observe.
 */
enum class ObservedData(val value: String) {
    /**
     * The constant name and its value differ, so name() and value are not interchangeable.
     */
    Odometer("vehicle.odometer"),
    Running("vehicle.engines.running"),
    OilTemp("vehicle.engines.thermic.oil.temp"),
    ElectricLevel("vehicle.energy.electric.level"),
    ElectricAutonomy("vehicle.energy.electric.autonomy"),
    FuelLevel("vehicle.energy.fuel.level"),
    FuelAutonomy("vehicle.energy.fuel.autonomy"),
    Autonomy("vehicle.autonomy"),
    ChargingStatus("vehicle.energy.charging.status"),
    ChargingPlugged("vehicle.energy.charging.plugged"),
    DoorsStateLockedState("vehicle.doorsState.lockedState"),
    DoorsStateOpening("vehicle.doorsState.opening"),
    Moving("vehicle.kinetic.moving"),
    Speed("vehicle.kinetic.speed"),
    BeltWarning("vehicle.safety.beltWarning"),
    /**
     * This entry and PrivacyState are the only ones outside the vehicle prefix.
     */
    AirTemperature("environment.air.temp"),
    PrivacyState("privacy.state"),
    AirConditioning("vehicle.preconditioning.airConditioning")
}
