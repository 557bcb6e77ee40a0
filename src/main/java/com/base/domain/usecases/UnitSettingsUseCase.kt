package com.base.domain.usecases

import com.base.domain.entities.UnitDefinedListData
import com.base.domain.entities.UnitListIndex
import com.base.domain.entities.UnitSettingsData
import com.base.domain.repository.ResourcesRepository
import com.base.domain.repository.UnitServiceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UnitSettingsUseCase(
    private val unitServiceRepository: UnitServiceRepository,
    private val resourcesRepository: ResourcesRepository
) {
    /**
     * Builds the settings screen state on Dispatchers.IO. Each helper returns a pair of selected
     * index and option list. An index of -1 means the stored preference matched no option.
     */
    suspend operator fun invoke(): UnitSettingsData {
        return withContext(Dispatchers.IO) {
            val distanceDataPair = getDistanceList()
            val volumeDataPair = getVolumeList()
            val averageConsumptionDataPair = getAverageConsumptionList()
            val fuelPriceDataPair = getFuelPriceList()
            val currencyDataPair = getCurrencyList()

            // Indices and lists go in the same field order, so each index points into the list in
            // the matching field of UnitDefinedListData.
            val unitListIndex = UnitListIndex(
                distanceDataPair.first,
                volumeDataPair.first,
                averageConsumptionDataPair.first,
                fuelPriceDataPair.first,
                currencyDataPair.first
            )

            val unitDefinedListData = UnitDefinedListData(
                distanceDataPair.second,
                volumeDataPair.second,
                averageConsumptionDataPair.second,
                fuelPriceDataPair.second,
                currencyDataPair.second
            )

            val userCurrentDistanceUnit = unitServiceRepository.getDistanceUnit()
            val userCurrentDistanceUnitFull = toFullLabel(userCurrentDistanceUnit)

            // The volume preference is read through the consumption unit label getter, as in
            // getVolumeList, so both reads give the same value.
            val userCurrentVolumeUnit = unitServiceRepository.getConsumptionUnitLabel()
            val userCurrentVolumeUnitFull = toFullLabel(userCurrentVolumeUnit)

            val userCurrentAverageConsumptionUnit =
                unitServiceRepository.getAverageConsumptionUnit()

            val userCurrentFuelPriceUnit = unitServiceRepository.getFuelPriceUnit()

            val userCurrentPriceUnit = unitServiceRepository.getPriceUnit()

            UnitSettingsData(
                userCurrentDistanceUnit,
                userCurrentDistanceUnitFull,
                userCurrentVolumeUnit,
                userCurrentVolumeUnitFull,
                userCurrentAverageConsumptionUnit,
                userCurrentFuelPriceUnit,
                userCurrentPriceUnit,
                unitDefinedListData,
                unitListIndex
            )
        }
    }

    /**
     * Get the distance list and the user current selected unit index
     * @return Pair<Int, List<String>>
     */
    private fun getDistanceList(): Pair<Int, List<String>> {
        // The list order sets the positions used by saveUserPrefUnit: 0 is km, and any other
        // position is miles.
        val distanceList = listOf(
            resourcesRepository.getCommonUnitsMetricsKm(),
            resourcesRepository.getCommonUnitsMetricsMiles()
        )
        // get current user distance unit preference
        val userCurrentDistanceUnit = unitServiceRepository.getDistanceUnit()
        // The stored preference is a short label but the list holds full labels, so it is expanded
        // before indexOf. An unmatched label becomes "" and gives an index of -1.
        val userCurrentDistanceUnitFull = toFullLabel(userCurrentDistanceUnit)

        // check the ret index corresponding to the distanceList index to preselect in UI
        val ret = distanceList.indexOf(userCurrentDistanceUnitFull)
        return Pair(ret, distanceList)
    }

    /**
     * Get the volume list and the user current selected unit index
     * @return Pair<Int, List<String>>
     */
    private fun getVolumeList(): Pair<Int, List<String>> {
        // The order must match PREF_UNIT_VOLUME in saveUserPrefUnit: 0 is liters, and any other
        // position is gallons.
        val volumeList = listOf(
            resourcesRepository.getCommonUnitsVolumeLiters(),
            resourcesRepository.getCommonUnitsVolumeGallon()
        )
        // get current user consumption unit preference
        val userCurrentVolumeUnit = unitServiceRepository.getConsumptionUnitLabel()
        val userCurrentVolumeUnitFull = toFullLabel(userCurrentVolumeUnit)

        // check the ret index corresponding to the volumeList index to preselect in UI
        val ret = volumeList.indexOf(userCurrentVolumeUnitFull)
        return Pair(ret, volumeList)
    }


    /**
     * Get the average consumption list and the user current selected unit index
     * @return Pair<Int, List<String>>
     */
    private fun getAverageConsumptionList(): Pair<Int, List<String>> {
        // The order must match PREF_UNIT_CONSUMPTION: 0 is L/100, 1 is km/L, and anything else is
        // mpg. Here the preference is compared as stored, with no toFullLabel step.
        val averageConsumptionList = listOf(
            resourcesRepository.getCommonConsoL100(),
            resourcesRepository.getCommonConsoKmL(),
            resourcesRepository.getCommonConsoMpg()
        )
        // get current user average consumption unit preference
        val userCurrentAverageConsumptionUnit = unitServiceRepository.getAverageConsumptionUnit()

        // check the ret index corresponding to the averageConsumptionList index to preselect in UI
        val ret = averageConsumptionList.indexOf(userCurrentAverageConsumptionUnit)
        return Pair(ret, averageConsumptionList)
    }

    /**
     * Get the fuel price list (price unit per liter and per gallon) and the user current selected unit index
     * @return Pair<Int, List<String>>
     */
    private fun getFuelPriceList(): Pair<Int, List<String>> {
        // build the price unit per volume unit labels
        val fuelPriceUnitPerLiter =
            unitServiceRepository.getPriceUnit() + "/" + resourcesRepository.getCommonVolumeL()
        // Both labels are built from the current price unit, so a price unit "X" and a volume
        // label "L" give "X/L". A stored fuel price unit built with another currency gives an
        // index of -1.
        val fuelPriceUnitPerGallon =
            unitServiceRepository.getPriceUnit() + "/" + resourcesRepository.getCommonVolumeGal()

        // current fuel price unit
        val userCurrentFuelPriceUnit = unitServiceRepository.getFuelPriceUnit()

        // The order must match PREF_UNIT_FUEL_PRICE: 0 is per liter, and anything else is per
        // gallon.
        val fuelPriceList = listOf(fuelPriceUnitPerLiter, fuelPriceUnitPerGallon)

        // check the ret index corresponding to the fuelPriceList index to preselect in UI
        val ret = fuelPriceList.indexOf(userCurrentFuelPriceUnit)

        return Pair(ret, fuelPriceList)
    }

    /**
     * Get the currency list and the user current selected unit index
     */
    private fun getCurrencyList(): Pair<Int, List<String>> {
        // get user current currency preference
        val availableCurrencies = unitServiceRepository.getAvailableCurrencies()
        // The same price unit also prefixes the fuel price labels, so changing the currency
        // changes those options.
        val userCurrentCurrencyUnit = unitServiceRepository.getPriceUnit()

        // check the ret index corresponding to the currencyList index to preselect in UI
        val ret = availableCurrencies.indexOf(userCurrentCurrencyUnit)

        return Pair(ret, availableCurrencies)
    }

    /**
     * Return full unit name in string from correct localized unit
     * @param unitShort the unit user preference in short label
     * @return the unit user preference in full label, or an empty string if unknown
     */
    internal fun toFullLabel(unitShort: String?): String {
        return when {
            // Short labels are matched ignoring case. Anything unmatched, including consumption or
            // price units, yields an empty string.
            unitShort.equals(resourcesRepository.getCommonDistanceKm(), true) ->
                resourcesRepository.getCommonUnitsMetricsKm()
            unitShort.equals(resourcesRepository.getCommonDistanceMi(), true) ->
                resourcesRepository.getCommonUnitsMetricsMiles()
            unitShort.equals(resourcesRepository.getCommonVolumeGal(), true) ->
                resourcesRepository.getCommonUnitsVolumeGallon()
            unitShort.equals(resourcesRepository.getCommonVolumeL(), true) ->
                resourcesRepository.getCommonUnitsVolumeLiters()
            else -> ""
        }
    }

    /**
     * Save user preference
     * @param key Key of the type of preferences to save
     * @param position index of the selected option in the corresponding list
     */
    suspend fun saveUserPrefUnit(key: String, position: Int) {
        return withContext(Dispatchers.IO) {
            // An unknown key falls through and saves nothing. For the two-option units, any
            // position other than 0, including -1, selects the second option.
            when (key) {
                "PREF_UNIT_VOLUME" -> {
                    if (position == 0) {
                        unitServiceRepository.saveUserPrefUnit(
                            key,
                            com.peldeto.cultureconfigurationlib.bo.Unit.L
                        )
                    } else {
                        unitServiceRepository.saveUserPrefUnit(
                            key,
                            com.peldeto.cultureconfigurationlib.bo.Unit.GAL
                        )
                    }
                }
                "PREF_UNIT_FUEL_PRICE" -> {
                    if (position == 0) {
                        unitServiceRepository.saveUserPrefUnit(
                            key,
                            com.peldeto.cultureconfigurationlib.bo.Unit.CURRENCY_PER_L
                        )
                    } else {
                        unitServiceRepository.saveUserPrefUnit(
                            key,
                            com.peldeto.cultureconfigurationlib.bo.Unit.CURRENCY_PER_GAL
                        )
                    }
                }
                "PREF_UNIT_DISTANCE" -> {
                    when (position) {
                        0 -> {
                            unitServiceRepository.saveUserPrefUnit(
                                key,
                                com.peldeto.cultureconfigurationlib.bo.Unit.KM
                            )
                        }
                        else -> {
                            unitServiceRepository.saveUserPrefUnit(
                                key,
                                com.peldeto.cultureconfigurationlib.bo.Unit.MI
                            )
                        }
                    }
                }
                "PREF_UNIT_CURRENCY" -> {
                    val userCurrencies = unitServiceRepository.getAvailableCurrencies()
                    // The position indexes the same getAvailableCurrencies list that
                    // getCurrencyList returned. The saved value is the currency entry itself, not
                    // its index. A position of -1 or out of range throws
                    // IndexOutOfBoundsException.
                    val currentCurrencyPosition = userCurrencies[position]
                    unitServiceRepository.saveUserPrefCurrency(key, currentCurrencyPosition)
                }
                "PREF_UNIT_CONSUMPTION" -> {
                    when (position) {
                        0 -> {
                            unitServiceRepository.saveUserPrefUnit(
                                key,
                                com.peldeto.cultureconfigurationlib.bo.Unit.L100
                            )
                        }
                        1 -> {
                            unitServiceRepository.saveUserPrefUnit(
                                key,
                                com.peldeto.cultureconfigurationlib.bo.Unit.KML
                            )
                        }
                        else -> {
                            unitServiceRepository.saveUserPrefUnit(
                                key,
                                com.peldeto.cultureconfigurationlib.bo.Unit.MPG
                            )
                        }
                    }
                }
            }
        }
    }
}
