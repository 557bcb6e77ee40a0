/*
 * Formats and converts distances, speeds, consumption and prices into the user's units and
 * currency. It also exposes the configured unit labels and number formats. Suspending calls set up
 * the service and save the user's currency and unit choices. getUnitSettingsUpdatedObservable
 * provides a GenericObservable<String> tied to unit-setting updates.
 */
package com.base.domain.repository

import com.base.framework.subscription.GenericObservable
import java.text.NumberFormat

interface UnitServiceRepository {

    suspend fun initUnitService()

    fun getAvailableCurrencies(): List<String>

    fun getCurrencyFormat(): NumberFormat

    /**
     * Returns String?, while getDefaultPriceUnit returns a non-null String, so the two are not
     * interchangeable where null matters.
     */
    fun defaultPriceUnit(): String?

    fun getDefaultPriceUnit(): String

    fun getPriceUnit(): String

    fun getFuelPriceUnit(): String

    fun getAverageSpeedUnit(): String

    fun getNumberFormatNoDec(): NumberFormat

    fun getNumberFormatOneDec(): NumberFormat

    fun getDistanceUnit(): String

    suspend fun saveUserPrefCurrency(key: String, value: String)

    suspend fun saveUserPrefUnit(key: String, unit: com.peldeto.cultureconfigurationlib.bo.Unit)

    /**
     * Takes a price per litre, as the parameter name says; getUnconvertedPricePerConsumptionUnit
     * is the method with the reverse name, taking a generic price input.
     */
    fun getConvertedPricePerConsumptionUnit(priceInL: Float): Float

    fun getUnitPricePerConsumption(): String

    fun getUnconvertedPricePerConsumptionUnit(priceInput: Float): Float

    fun getAverageConsumptionUnit(): String?

    fun getTripFuelCost(pricePerLiter: Float, consumptionInL: Float): Float

    fun getDistanceFormated(price: Float): String?

    fun getAverageSpeed(distanceInKm: Float, durationInSec: Long): Float

    /**
     * Takes distance in km and volume in litres; the km-based methods below likewise expect
     * kilometres as input.
     */
    fun getAverageConso(distanceInKm: Float, volumeInL: Float): Float

    fun getDistance(distanceInKM: Float): Float

    fun getUnconvertedDistance(distanceInKM: Float): Float

    fun getDistanceWithUnit(distanceInKM: Float): String

    fun getDistanceMIWithUnit(distanceInKM: Float): String

    fun getDistanceMI(distanceInKM: Float): String

    fun getRoundedDistanceWithUnit(distanceInKM: Float): String

    fun getRoundedDistanceWithUnitConverted(distanceInKM: Float): String

    /**
     * Takes a Long distance, unlike the Float kilometre inputs of the neighbouring methods.
     */
    fun getFormattedDistance(distance: Long): String

    /**
     * These return Long, so any fractional part of the converted distance is lost.
     */
    fun getRoundedDistanceConverted(distanceInKM: Float): Long

    fun getConvertedMI(distance: Float): Long

    fun getConsumption(volumeInL: Float): Float

    fun toFullLabel(unitShort: String): String

    fun getFormattedPrice(price: Float): String

    fun getConsumptionUnitLabel(): String

    fun getFormattedYearsAndMonths(age: Float): String

    fun getFormattedPriceWithUnit(price: Float): String

    fun getFormattedFuelPriceWithUnit(pricePerLiter: Float): String

    /**
     * Every address part may be null, so the implementation must build a String even when some
     * parts are missing.
     */
    fun getLocalizedAddress(countryCode: String?, street: String?, zipCode: String?, city: String?, state: String?): String

    fun getUnitSettingsUpdatedObservable(): GenericObservable<String>

    /**
     * Takes a Boolean and returns nothing, so despite its is-prefix it records a value rather than
     * querying one.
     */
    fun isUnitDistanceChanged(isChanged: Boolean)
}
