/*
 * Holds remaining driving range plus an optional fuel amount level.
 */
package com.obreno.pims.fcalongrangeremote.models

data class Fuel(val distanceToEmpty: ValueUnit,
                val fuelAmountLevel: Double?)
