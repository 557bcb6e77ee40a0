/*
 * Validates a fuel price typed into the trip dialog and returns its unit labels. The repository
 * does all unit formatting and conversion.
 */
package com.base.domain.usecases

import com.base.domain.entities.FuelPriceData
import com.base.domain.entities.FuelPriceState
import com.base.domain.repository.UnitServiceRepository
import com.peldeto.logger.MyMLogger

class TripFuelPriceDialogUseCase(private val unitServiceRepository: UnitServiceRepository) {
    fun getUnitPricePerConsumption(): String =
        unitServiceRepository.toFullLabel(unitServiceRepository.getUnitPricePerConsumption())

    fun getFuelPriceUnit(): String =
        unitServiceRepository.getFuelPriceUnit()

    fun getFuelPriceData(fuelPrice: String): FuelPriceData {
        val fuelPriceData = FuelPriceData()
        // Only a truly empty string counts as EMPTY; a blank string such as " " fails to parse
        // below and becomes INVALID.
        if (fuelPrice.isEmpty()) {
            fuelPriceData.fuelPriceState = FuelPriceState.EMPTY
        } else {
            // Unparsable text maps to -1 so it shares the INVALID branch with zero and negative
            // values: "abc" gives -1 and INVALID, "0" gives INVALID, "1.5" gives VALID.
            val priceFloat = try {
                fuelPrice.toFloat()
            } catch (e: Exception) {
                MyMLogger.e("Fluel price cannot be converted to float: $fuelPrice")
                -1f
            }
            if (priceFloat <= 0) {
                fuelPriceData.fuelPriceState = FuelPriceState.INVALID
            } else {
                fuelPriceData.fuelPriceState = FuelPriceState.VALID
                // The text is parsed a second time here, which works because the first parse
                // already succeeded. validFuelPrice is set only in this branch and otherwise keeps
                // the FuelPriceData default.
                fuelPriceData.validFuelPrice =
                    unitServiceRepository.getUnconvertedPricePerConsumptionUnit(fuelPrice.toFloat())
                        .toString()
            }
        }
        return fuelPriceData
    }
}
