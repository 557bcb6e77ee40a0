/*
 * Adapts a UnitService to the UnitServiceDataSource interface by passing each call's arguments
 * through to that service unchanged and returning its result, with small adjustments noted below.
 * The one exception is the settings-update observable, which comes from the
 * UnitSettingsSubscription instead. Callers therefore read units, conversions and formats through
 * the service, and learn of unit changes through the subscription. The class keeps no state of its
 * own beyond these two collaborators.
 */
package com.base.framework.datasources.impl

import com.base.data.datasources.UnitServiceDataSource
import com.base.framework.subscription.GenericObservable
import com.base.framework.subscription.UnitSettingsSubscription
import com.base.utils.UnitService
import java.text.NumberFormat

class UnitServiceDataSourceImpl(
        private val unitService: UnitService,
        private val unitSettingsSubscription: UnitSettingsSubscription
    ) : UnitServiceDataSource {

    override fun getDistanceUnit(): String {
        return unitService.getDistanceUnit()
    }

    /**
     * Suspends while the service initialises its units, so it must be called from a coroutine, as
     * must the two save methods below.
     */
    override suspend fun initUnitService() {
        unitService.initUnits()
    }

    override fun getConsumptionUnitLabel(): String {
        return unitService.getConsumptionUnitLabel()
    }

    override fun getAverageConsumptionUnit(): String {
        return unitService.getAverageConsumptionUnit()
    }

    override fun getFuelPriceUnit(): String {
        return unitService.getFuelPriceUnit()
    }

    override fun getPriceUnit(): String {
        return unitService.getPriceUnit()
    }

    /**
     * Returns the service's default price unit as is, whereas defaultPriceUnit() below turns a
     * null into an empty string.
     */
    override fun getDefaultPriceUnit(): String {
        return unitService.defaultPriceUnit
    }

    override fun getAvailableCurrencies(): List<String> {
        return unitService.getAvailableCurrencies()
    }

    /**
     * The Unit type is written fully qualified so it does not clash with Kotlin's own Unit type.
     */
    override suspend fun saveUserPrefUnit(key: String, unit: com.peldeto.cultureconfigurationlib.bo.Unit) {
        unitService.saveUserPrefUnit(key, unit)
    }

    override suspend fun saveUserPrefCurrency(key: String, value: String) {
        unitService.saveUserPrefCurrency(key, value)
    }

    /**
     * Takes the service's rounded Long distance and widens it to Float, so the result has no
     * fractional part; a service result of 12 becomes 12.0f. getConvertedMI uses the same service
     * call but keeps the Long.
     */
    override fun getDistance(distanceInKM: Float): Float {
        return unitService.getRoundedDistanceMI(distanceInKM).toFloat()
    }

    override fun getDistanceMI(distanceInKM: Float): String {
        return unitService.getDistanceMI(distanceInKM)
    }

    override fun getDistanceMIWithUnit(distanceInKM: Float): String {
        return unitService.getDistanceMIWithUnit(distanceInKM)
    }

    override fun getNumberFormatNoDec(): NumberFormat {
        return unitService.numberFormatNoDec
    }

    override fun getNumberFormatOneDec(): NumberFormat {
        return unitService.numberFormatOneDec
    }

    override fun getAverageConso(distanceInKm: Float, volumeInL: Float): Float {
        return unitService.getAverageConso(distanceInKm, volumeInL)
    }

    override fun getConsumption(volumeInL: Float): Float {
        return unitService.getConsumption(volumeInL)
    }

    override fun getConvertedPricePerConsumptionUnit(priceInL: Float): Float {
        return unitService.getConvertedPricePerConsumptionUnit(priceInL)
    }

    override fun getUnitPricePerConsumption(): String {
        return unitService.getUnitPricePerConsumption()
    }

    override fun getAverageSpeed(distanceInKm: Float, durationInSec: Long): Float {
        return unitService.getAverageSpeed(distanceInKm, durationInSec)
    }

    override fun getAverageSpeedUnit(): String {
        return unitService.getAverageSpeedUnit()
    }

    override fun getCurrencyFormat(): NumberFormat {
        return unitService.currencyFormat
    }

    /**
     * Calls the same service method as getRoundedDistanceWithUnitConverted, so both return
     * identical strings for the same input.
     */
    override fun getRoundedDistanceWithUnit(distanceInKM: Float): String {
        return unitService.getRoundedDistanceWithUnitConverted(distanceInKM)
    }

    override fun getTripFuelCost(pricePerLiter: Float, consumptionInL: Float): Float {
        return unitService.getTripFuelCost(pricePerLiter, consumptionInL)
    }

    override fun getFormattedPrice(price: Float): String {
        return unitService.getFormattedPrice(price)
    }

    /**
     * Hands the Float argument on to the service's getFormattedDistance; the Long variant further
     * down takes a Long instead.
     */
    override fun getDistanceFormated(price: Float): String {
        return unitService.getFormattedDistance(price)
    }

    override fun getUnconvertedPricePerConsumptionUnit(priceInput: Float): Float {
        return unitService.getUnconvertedPricePerConsumptionUnit(priceInput)
    }

    override fun toFullLabel(unitShort: String): String {
        return unitService.toFullLabel(unitShort)
    }

    override fun getFormattedFuelPriceWithUnit(pricePerLiter: Float): String {
        return unitService.getFormattedFuelPriceWithUnit(pricePerLiter)
    }

    override fun getFormattedYearsAndMonths(age: Float): String {
        return unitService.getFormattedYearsAndMonths(age)
    }

    /**
     * Maps a null default price unit from the service to an empty string, so callers always get a
     * non-null String.
     */
    override fun defaultPriceUnit(): String {
        return unitService.defaultPriceUnit ?: ""
    }

    override fun getDistanceWithUnit(distanceInKM: Float): String {
        return unitService.getDistanceWithUnit(distanceInKM)
    }

    override fun getUnconvertedDistance(distanceInKM: Float): Float {
        return unitService.getUnconvertedDistance(distanceInKM)
    }

    override fun getFormattedPriceWithUnit(price: Float): String {
        return unitService.getFormattedPriceWithUnit(price)
    }

    override fun getFormattedDistance(distance: Long): String {
        return unitService.getFormattedDistance(distance)
    }

    override fun getLocalizedAddress(countryCode: String, street: String, zipCode: String, city: String, state: String): String {
        return unitService.getLocalizedAddress(countryCode, street, zipCode, city, state)
    }

    /**
     * Only passes the flag on; this method returns nothing, so any effect of the flag lives in the
     * service.
     */
    override fun isUnitDistanceChanged(isChanged: Boolean) {
        unitService.isUnitDistanceChanged(isChanged)
    }

    /**
     * This is the only member not served by unitService: it returns the subscription's
     * unitsUpdatedObservable, making it this class's sole path for change notifications.
     */
    override fun getUnitSettingsUpdatedObservable(): GenericObservable<String> {
        return unitSettingsSubscription.unitsUpdatedObservable
    }

    override fun getRoundedDistanceWithUnitConverted(distanceInKM: Float): String {
        return unitService.getRoundedDistanceWithUnitConverted(distanceInKM)
    }

    override fun getRoundedDistanceConverted(distanceInKM: Float): Long {
        return unitService.getRoundedDistanceConverted(distanceInKM)
    }

    override fun getConvertedMI(distance: Float): Long {
        return unitService.getRoundedDistanceMI(distance)
    }
}
