package com.base.domain.entities

/**
 * A fuel price the user typed and what checking it gave; [validFuelPrice] is set, in the
 * stored unit, only when it is VALID.
 */
class FuelPriceData {
    var fuelPriceState: FuelPriceState = FuelPriceState.EMPTY
    var validFuelPrice: String = ""
}
