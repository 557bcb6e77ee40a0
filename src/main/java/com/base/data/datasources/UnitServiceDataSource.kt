/*
 * Declares the contract for a unit and locale service. Its signatures take inputs whose parameter
 * names mark kilometres, litres and seconds, and return display strings, numbers or NumberFormat
 * instances. It also exposes an observable for settings updates and suspending calls that save
 * user preferences.
 */
package com.base.data.datasources

import com.base.framework.subscription.GenericObservable
import java.text.NumberFormat

/**
 * Every member is abstract, so an implementing class must supply all of them. The suspend members
 * can only be called from a coroutine or another suspend function.
 */
interface UnitServiceDataSource {
    fun getDistanceUnit(): String
    fun getFormattedDistance(distance: Long): String
    fun getTripFuelCost(pricePerLiter: Float, consumptionInL: Float): Float
    fun getCurrencyFormat(): NumberFormat
    fun getNumberFormatOneDec(): NumberFormat
    fun getFormattedFuelPriceWithUnit(pricePerLiter: Float): String
    /**
     * The result is a nullable String, so callers must handle null instead of an address.
     */
    fun getLocalizedAddress(countryCode: String, street: String, zipCode: String, city: String,
                            state: String): String?
    fun getUnitSettingsUpdatedObservable(): GenericObservable<String>
    suspend fun saveUserPrefCurrency(key: String, value: String)
    /**
     * The parameter type is written fully qualified so that it is not confused with Kotlin's own
     * Unit type.
     */
    suspend fun saveUserPrefUnit(key: String, unit: com.peldeto.cultureconfigurationlib.bo.Unit)
    fun getConsumptionUnitLabel(): String
    fun getAvailableCurrencies(): List<String>
    /**
     * Distance is a Float but duration is a whole-second Long. The signature cannot refuse a zero
     * duration, so any implementation has to define that case.
     */
    fun getAverageSpeed(distanceInKm: Float, durationInSec: Long): Float
    fun getAverageConso(distanceInKm: Float, volumeInL: Float): Float
    fun getFuelPriceUnit(): String
    fun getUnconvertedPricePerConsumptionUnit(priceInput: Float): Float
    fun getConvertedPricePerConsumptionUnit(priceInL: Float): Float
    fun getAverageConsumptionUnit(): String
    suspend fun initUnitService()
    fun getPriceUnit(): String
    fun getDefaultPriceUnit(): String
    fun getFormattedPrice(price: Float): String
    fun getFormattedPriceWithUnit(price: Float): String
    fun getDistanceWithUnit(distanceInKM: Float): String
    fun getAverageSpeedUnit(): String
    fun getDistance(distanceInKM: Float): Float
    fun getUnconvertedDistance(distanceInKM: Float): Float
    fun getRoundedDistanceConverted(distanceInKM: Float): Long
    fun getConsumption(volumeInL: Float): Float
    fun getRoundedDistanceWithUnitConverted(distanceInKM: Float): String
    fun getDistanceMI(distanceInKM: Float): String
    fun getDistanceMIWithUnit(distanceInKM: Float): String
    fun getConvertedMI(distanceInKM: Float): Long
    fun getNumberFormatNoDec(): NumberFormat
    fun isUnitDistanceChanged(isChanged: Boolean)
    fun toFullLabel(unitShort: String): String
    fun defaultPriceUnit(): String
    fun getFormattedYearsAndMonths(age: Float): String
    fun getDistanceFormated(price: Float): String
    fun getUnitPricePerConsumption(): String
    fun getRoundedDistanceWithUnit(distanceInKM: Float): String
}
