package com.base.data.repositories.impl

import com.base.data.datasources.UnitServiceDataSource
import com.base.domain.repository.UnitServiceRepository
import com.base.framework.subscription.GenericObservable
import java.text.NumberFormat

/**
 * Repository layer interface implementation for unit conversions data access.
 * @property unitServiceDataSource Units data
 */
class UnitServiceRepositoryImpl(
    private val unitServiceDataSource: UnitServiceDataSource
) : UnitServiceRepository {

    /* Initiate unit service */
    override suspend fun initUnitService() {
        unitServiceDataSource.initUnitService()
    }

    /**
     * This method returns the unit or the average consumption
     *
     * @return the unit : (l/100km) or (mpg)
     */
    override fun getConsumptionUnitLabel(): String {
        return unitServiceDataSource.getConsumptionUnitLabel()
    }

    /**
     * This method returns the unit or the average consumption
     *
     * @return The unit : l/100km or mpg
     */
    override fun getAverageConsumptionUnit(): String? {
        return unitServiceDataSource.getAverageConsumptionUnit()
    }

    /**
     * This method returns the unit of the fuel price
     *
     * @return The unit : €/L, or $/gal....
     */
    override fun getFuelPriceUnit(): String {
        return unitServiceDataSource.getFuelPriceUnit()
    }

    /**
     * This method returns the price unit
     *
     * @return The unit short-string(ex: euro)
     */
    override fun getPriceUnit(): String {
        // This can return null, unlike getDefaultPriceUnit.
        return unitServiceDataSource.getPriceUnit()
    }

    /**
     * This method returns the unit configured in app when it doesn't exist in backend
     *
     * @return The unit : euro, dollar, yuan....
     */
    override fun getDefaultPriceUnit(): String {
        // This result is non-null. defaultPriceUnit is a separate data source call whose result
        // can be null.
        return unitServiceDataSource.getDefaultPriceUnit()
    }

    /**
     * This method returns the available currencies
     *
     * @return The list of available currencies in the platform
     */
    override fun getAvailableCurrencies(): List<String> {
        // Entries in the list may be null.
        return unitServiceDataSource.getAvailableCurrencies()
    }

    /** Saves the user preferred unit under [key] */
    override suspend fun saveUserPrefUnit(key: String, unit: com.peldeto.cultureconfigurationlib.bo.Unit) {
        // The fully qualified name is required because a bare Unit here would resolve to
        // kotlin.Unit.
        unitServiceDataSource.saveUserPrefUnit(key, unit)
    }

    /** Saves the user preferred currency under [key] */
    override suspend fun saveUserPrefCurrency(key: String, value: String) {
        unitServiceDataSource.saveUserPrefCurrency(key, value)
    }

    override fun getDistance(distanceInKM: Float): Float {
        // This call is separate from getUnconvertedDistance. Each forwards to its own data source
        // method.
        return unitServiceDataSource.getDistance(distanceInKM)
    }

    override fun getDistanceWithUnit(distanceInKM: Float): String {
        return unitServiceDataSource.getDistanceWithUnit(distanceInKM)
    }

    /**
     * This method return a distance formatted from km to distance Mile
     *
     * @param distanceInKM : input distance km
     * @return distance formatted into mile
     */
    override fun getDistanceMI(distanceInKM: Float): String {
        return unitServiceDataSource.getDistanceMI(distanceInKM)
    }

    /**
     * This method return a distance formatted from km to distance Mile with unit
     *
     * @param distanceInKM : input distance km
     * @return distance formatted into mile with unit (mi)
     */
    override fun getDistanceMIWithUnit(distanceInKM: Float): String {
        return unitServiceDataSource.getDistanceMIWithUnit(distanceInKM)
    }

    /**
     * This method returns a 0 digit decimal NumberFormat
     * based on the local default
     *
     * @return 0 digit decimal NumberFormat
     */
    override fun getNumberFormatNoDec(): NumberFormat {
        // java.text.NumberFormat is not synchronized. If the returned instance is shared, avoid
        // using it from several threads at once.
        return unitServiceDataSource.getNumberFormatNoDec()
    }

    /**
     * This method returns a 1 digit decimal NumberFormat
     * based on the local default
     *
     * @return 1 digit decimal NumberFormat
     */
    override fun getNumberFormatOneDec(): NumberFormat {
        // java.text.NumberFormat is not synchronized. If the returned instance is shared, avoid
        // using it from several threads at once.
        return unitServiceDataSource.getNumberFormatOneDec()
    }

    /**
     * This method returns the average consumption or mpg for a driven distance and a fuel consumption
     *
     * @param distanceInKm input distance km
     * @param volumeInL   input volume of fuel consumed L
     * @return the average consumption
     */
    override fun getAverageConso(distanceInKm: Float, volumeInL: Float): Float {
        // Both parameters are Float and are forwarded in this order. Swapping distance and volume
        // would still compile.
        return unitServiceDataSource.getAverageConso(distanceInKm, volumeInL)
    }

    /**
     * This method returns the consumption in (l/100km) or (mpg) from the fuel consumed
     *
     * @param volumeInL input volume of fuel consumed L
     * @return The fuel consumption in (l/100km) or (mpg)
     */
    override fun getConsumption(volumeInL: Float): Float {
        return unitServiceDataSource.getConsumption(volumeInL)
    }

    override fun getUnconvertedPricePerConsumptionUnit(priceInput: Float): Float {
        return unitServiceDataSource.getUnconvertedPricePerConsumptionUnit(priceInput)
    }

    /**
     * This method returns the trip fuel cost of a trip
     *
     * @param pricePerLiter  the fuel price per L
     * @param consumptionInL the fuel consumed in L
     * @return the trip cost
     */
    override fun getTripFuelCost(pricePerLiter: Float, consumptionInL: Float): Float {
        // Both parameters are Float and are forwarded in this order. Swapping them would still
        // compile.
        return unitServiceDataSource.getTripFuelCost(pricePerLiter, consumptionInL)
    }

    /**
     * This method returns the price converted into the consumption unit if needed
     *
     * @param priceInL the fuel price by L
     * @return the converted price
     */
    override fun getConvertedPricePerConsumptionUnit(priceInL: Float): Float {
        return unitServiceDataSource.getConvertedPricePerConsumptionUnit(priceInL)
    }

    /**
     * This method returns the unit of price per consumption unit for default pricer per L and dafult distance per Km
     *
     * @return The currency on string format ( euro/l,dollars/gal )
     */
    override fun getUnitPricePerConsumption(): String {
        return unitServiceDataSource.getUnitPricePerConsumption()
    }

    /**
     * This method returns the average speed from a distance and a time
     *
     * @param distanceInKm input distance km
     * @param durationInSec input time traveled s
     * @return average speed
     */
    override fun getAverageSpeed(distanceInKm: Float, durationInSec: Long): Float {
        // Inputs are forwarded unchanged. Any handling of a zero duration or zero distance lies
        // with the data source.
        return unitServiceDataSource.getAverageSpeed(distanceInKm, durationInSec)
    }

    /**
     * This method returns the average speed unit depending of the user's Settings
     *
     * @return The average speed unit
     */
    override fun getAverageSpeedUnit(): String {
        return unitServiceDataSource.getAverageSpeedUnit()
    }

    /**
     * This method return a Rounded String of distance and its unit, converted into the user's distance unit
     *
     * @param distanceInKM : distance km
     * @return The distance rounded formatted with distance unit (ex: 123.0km)
     */
    override fun getRoundedDistanceWithUnit(distanceInKM: Float): String {
        return unitServiceDataSource.getRoundedDistanceWithUnit(distanceInKM)
    }

    override fun getUnconvertedDistance(distanceInKM: Float): Float {
        return unitServiceDataSource.getUnconvertedDistance(distanceInKM)
    }

    /**
     * This method returns a currency number format depending on the currency
     *
     * @return currency number format in correlation with country code
     */
    override fun getCurrencyFormat(): NumberFormat {
        // java.text.NumberFormat is not synchronized. If the returned instance is shared, avoid
        // using it from several threads at once.
        return unitServiceDataSource.getCurrencyFormat()
    }

    /**
     * This method returns a currency number formatted number depending on the currency
     *
     * @param  price the price to format based on the currency
     * @return currency formatted number
     */
    override fun getFormattedPrice(price: Float): String {
        return unitServiceDataSource.getFormattedPrice(price)
    }

    override fun getDistanceFormated(price: Float): String {
        return unitServiceDataSource.getDistanceFormated(price)
    }

    /**
     * This method returns a currency formatted number with its unit depending on the currency
     *
     * @param  price the price to format based on the currency
     * @return currency formatted number
     */
    override fun getFormattedPriceWithUnit(price: Float): String {
        return unitServiceDataSource.getFormattedPriceWithUnit(price)
    }

    /**
     * This method returns a distance formatted depending on the input distance
     *
     * @return distance formatted number depending on whether distance unit is set in kilometres or not
     */
    override fun getFormattedDistance(distance: Long): String {
        return unitServiceDataSource.getFormattedDistance(distance)
    }

    /**
     * This forwards the flag and returns nothing.
     */
    override fun isUnitDistanceChanged(isChanged: Boolean) {
        unitServiceDataSource.isUnitDistanceChanged(isChanged)
    }

    /**
     * The observable comes from the data source, so subscribers are notified of updates made
     * through any holder of that source.
     */
    override fun getUnitSettingsUpdatedObservable(): GenericObservable<String> {
        return unitServiceDataSource.getUnitSettingsUpdatedObservable()
    }

    override fun getRoundedDistanceWithUnitConverted(distanceInKM: Float): String {
        // This calls the same data source method as getRoundedDistanceWithUnit. Both return the
        // same string for the same input.
        return unitServiceDataSource.getRoundedDistanceWithUnit(distanceInKM)
    }

    /**
     * The result is a Long. Rounding is done in the data source.
     */
    override fun getRoundedDistanceConverted(distanceInKM: Float): Long {
        return unitServiceDataSource.getRoundedDistanceConverted(distanceInKM)
    }

    override fun getConvertedMI(distance: Float): Long {
        // The result is a Long. Rounding is done in the data source.
        return unitServiceDataSource.getConvertedMI(distance)
    }

    /**
     * Formats an address for the given country
     */
    override fun getLocalizedAddress(countryCode: String?, street: String?, zipCode: String?, city: String?, state: String?): String {
        // All five arguments are Strings passed by position. Reordering them would still compile
        // and mix up the address fields.
        return unitServiceDataSource.getLocalizedAddress(countryCode.orEmpty(), street.orEmpty(), zipCode.orEmpty(), city.orEmpty(), state.orEmpty()).orEmpty()
    }

    /**
     * Formats a fuel price per liter with its unit
     */
    override fun getFormattedFuelPriceWithUnit(pricePerLiter: Float): String {
        return unitServiceDataSource.getFormattedFuelPriceWithUnit(pricePerLiter)
    }

    /**
     * Returns the full label of a short unit
     */
    override fun toFullLabel(unitShort: String): String {
        return unitServiceDataSource.toFullLabel(unitShort)
    }

    /**
     * Formats an age as years and months
     */
    override fun getFormattedYearsAndMonths(age: Float): String {
        return unitServiceDataSource.getFormattedYearsAndMonths(age)
    }

    /** Return the distance unit label */
    override fun getDistanceUnit(): String {
        return unitServiceDataSource.getDistanceUnit()
    }

    /** Get default price unit */
    override fun defaultPriceUnit(): String? {
        // This result can be null, unlike getDefaultPriceUnit, which is a separate data source
        // call.
        return unitServiceDataSource.defaultPriceUnit()
    }

}
