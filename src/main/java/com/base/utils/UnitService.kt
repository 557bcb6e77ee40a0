/*
 * Resolves the user's display units and currency at startup, then turns distances, speeds,
 * consumption, prices and durations into localized strings. initUnits reads the saved unit
 * preferences. When any of them is missing it falls back to the culture service's defaults for the
 * country, pushes the chosen units into cultureService and saves those defaults. It must run
 * before the formatters so that cultureService's units and cultureCurrency are set. Conversion is
 * delegated to cultureService; this class adds number formats, rounding thresholds and resource
 * labels read through cultureContext.
 */
package com.base.utils

import android.content.Context
import android.util.Pair
import com.base.domain.usecases.preference.GetUserPreferenceUseCase
import com.base.domain.usecases.preference.RemoveUserPreferenceUseCase
import com.base.domain.usecases.preference.UpdateUserPreferenceUseCase
import com.peldeto.cultureconfigurationlib.bo.CultureConfigurationCountryInfoBO
import com.peldeto.cultureconfigurationlib.bo.Unit
import com.peldeto.cultureconfigurationlib.exceptions.NoCultureConfigFileException
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.car.protocol.icarprotocol.bo.TripBO
import com.peldeto.mym.R
import java.text.NumberFormat
import java.util.Currency
import kotlin.math.roundToInt

/**
 * Its only mutable state is cultureCurrency, which only initUnits writes. Every other unit choice
 * lives in cultureService, so the getters below reflect whatever initUnits or saveUserPrefUnit
 * last set there.
 */
class UnitService(
    context: Context,
    private val cultureService: CultureConfigurationService,
    private val getUserPreferenceUseCase: GetUserPreferenceUseCase,
    private val updateUserPreferenceUseCase: UpdateUserPreferenceUseCase,
    private val removeUserPreferenceUseCase: RemoveUserPreferenceUseCase
) {


    /**
     * Allows up to one fraction digit, so 12.34 prints as "12.3". Grouping and the decimal
     * separator follow the default locale at the time the object is built.
     */
    val numberFormatOneDec: NumberFormat = NumberFormat.getInstance().apply {
        maximumFractionDigits = 1
    }
    /**
     * Despite the name, this allows up to two fraction digits. Most callers pass whole numbers as
     * Long, so no decimals appear for them.
     */
    val numberFormatNoDec: NumberFormat = NumberFormat.getInstance().apply {
        maximumFractionDigits = 2
    }
    /**
     * Forces at least two decimals, so 3.5 prints as "3.50".
     */
    val currencyFormat: NumberFormat = NumberFormat.getInstance().apply {
        minimumFractionDigits = 2
    }

    /**
     * Every label string in this class is resolved through this derived context, not the context
     * passed in.
     */
    private val cultureContext: Context = context.toCultureContext()

    /**
     * Stays empty until initUnits runs, and stays empty when the current locale maps to no
     * currency.
     */
    private var cultureCurrency: String = ""

    /**
     * This is the currency of the culture locale, not the currency the user selected (see
     * getPriceUnit).
     */
    val defaultPriceUnit: String
        get() = cultureCurrency

    suspend fun initUnits() {
        // A missing preference becomes "", and the next step replaces it with the culture's
        // country. On a first run the check below therefore finds no change and resets nothing.
        val savedCountry = getUserPreferenceUseCase("PREF_UNIT_COUNTRY") ?: ""
        var country: String = savedCountry

        if (country.isEmpty()) {
            country = cultureService.savedCountry
        }

        // the country changed since the last run: reset the saved unit preferences
        if (cultureService.savedCountry != country) {
            // remove currency
            removeUserPreferenceUseCase("PREF_UNIT_CURRENCY")

            // remove others
            removeUserPreferenceUseCase("PREF_UNIT_CONSUMPTION")
            removeUserPreferenceUseCase("PREF_UNIT_VOLUME")
            removeUserPreferenceUseCase("PREF_UNIT_DISTANCE")
            removeUserPreferenceUseCase("PREF_UNIT_FUEL_PRICE")

            try {
                // Reloads the culture configuration for the new country. A failure is only logged,
                // and the units below are still resolved.
                cultureService.initialize()
            } catch (e: NoCultureConfigFileException) {
                MyMLogger.e(e, "Error parsing cultures.json file")
            }
        }

        // The VOLUME key holds the consumption unit and the CONSUMPTION key holds the
        // average-consumption unit. A stored name that no longer parses comes back as null and is
        // treated as unset.
        val savedDistanceUnit = getSavedUserPrefUnit("PREF_UNIT_DISTANCE")
        val savedConsumptionUnit = getSavedUserPrefUnit("PREF_UNIT_VOLUME")
        val savedAverageConsumptionUnit = getSavedUserPrefUnit("PREF_UNIT_CONSUMPTION")
        val savedPricePerConsumptionUnit = getSavedUserPrefUnit("PREF_UNIT_FUEL_PRICE")
        val currency = getUserPreferenceUseCase("PREF_UNIT_CURRENCY") ?: ""

        MyMLogger.i("Preferred units (saved) : $savedDistanceUnit , $savedConsumptionUnit , $savedAverageConsumptionUnit , $savedPricePerConsumptionUnit , $currency")

        var countryInfo: CultureConfigurationCountryInfoBO? = null

        // Country defaults are looked up only when at least one of the five values is missing.
        if (savedDistanceUnit == null
            || savedConsumptionUnit == null
            || savedAverageConsumptionUnit == null
            || savedPricePerConsumptionUnit == null
            || currency.isEmpty()
        ) {
            countryInfo = cultureService.countryInfoForSavedCountry
        }

        // countryInfo is also null when every preference was saved, so initialize runs in that
        // case too, not only after a failed lookup.
        if (countryInfo == null) {
            try {
                cultureService.initialize()
                countryInfo = cultureService.countryInfoForSavedCountry
            } catch (e: NoCultureConfigFileException) {
                MyMLogger.e(e, "Error parsing cultures.json file")
            }
        }

        // Each of the four units follows the same rule: a saved value wins, otherwise the country
        // default is applied and persisted. If neither exists, cultureService keeps whatever unit
        // it already had.
        if (savedDistanceUnit != null) {
            cultureService.setUnitDistance(savedDistanceUnit)
        } else if (countryInfo != null) {
            val distanceUnit = countryInfo.defaultDistanceUnit
            cultureService.setUnitDistance(distanceUnit)
            // saveUserPrefUnit sets the distance unit again and also raises the distance-changed
            // flag, so applying a default distance marks it as changed.
            saveUserPrefUnit("PREF_UNIT_DISTANCE", distanceUnit)
        }

        if (savedConsumptionUnit != null) {
            cultureService.setUnitConsumption(savedConsumptionUnit)
        } else if (countryInfo != null) {
            val volumeUnit = countryInfo.defaultConsumptionUnit
            cultureService.setUnitConsumption(volumeUnit)
            saveUserPrefUnit("PREF_UNIT_VOLUME", volumeUnit)
        }

        if (savedAverageConsumptionUnit != null) {
            cultureService.setUnitAverageConsumption(savedAverageConsumptionUnit)
        } else if (countryInfo != null) {
            val consumptionUnit = countryInfo.defaultAverageConsumptionUnit
            cultureService.setUnitAverageConsumption(consumptionUnit)
            saveUserPrefUnit("PREF_UNIT_CONSUMPTION", consumptionUnit)
        }

        if (savedPricePerConsumptionUnit != null) {
            cultureService.unitPricePerConsumption = savedPricePerConsumptionUnit
        } else if (countryInfo != null) {
            val pricePerConsumptionUnit = countryInfo.defaultPricePerConsumptionUnit
            cultureService.unitPricePerConsumption = pricePerConsumptionUnit
            saveUserPrefUnit("PREF_UNIT_FUEL_PRICE", pricePerConsumptionUnit)
        }

        if (currency.isNotEmpty()) {
            cultureService.unitCurrency = currency
        } else if (countryInfo != null) {
            // Currency.getInstance throws for a locale without a valid country. It returns null
            // when the country has no currency, and both cases leave the currency unset.
            val localeCurrency = try {
                Currency.getInstance(cultureService.currentLocale)?.currencyCode
            } catch (e: Exception) {
                null
            }
            if (localeCurrency != null) {
                cultureService.unitCurrency = localeCurrency
                // Persisting the value means the next run takes the saved-currency branch instead
                // of deriving the currency again.
                saveUserPrefCurrency("PREF_UNIT_CURRENCY", cultureService.unitCurrency)
            }
        }

        // Always derived from the locale, whatever currency the user chose. A null result makes
        // currencyCode throw, which is caught here, so cultureCurrency falls back to "".
        cultureCurrency = try {
            val curr = Currency.getInstance(cultureService.currentLocale)
            curr.currencyCode
        } catch (e: Exception) {
            MyMLogger.e(e, "Culture currency unknown for current locale ")
            ""
        }

        // Stored last so that the next initUnits can detect a country change and reset the unit
        // preferences.
        updateUserPreferenceUseCase("PREF_UNIT_COUNTRY", cultureService.savedCountry)

    }


    /**
     * The value is matched by exact enum name, the same form saveUserPrefUnit writes with
     * value.name. An unknown name throws and is mapped to null.
     */
    private suspend fun getSavedUserPrefUnit(key: String): Unit? {
        val value = getUserPreferenceUseCase(key) ?: return null
        return try {
            Unit.valueOf(value)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Writes the enum name first, then mirrors it into cultureService. Keys match
     * case-insensitively. An unknown key is saved but changes no unit, and only the distance key
     * raises the changed flag.
     */
    suspend fun saveUserPrefUnit(key: String, value: Unit) {

        updateUserPreferenceUseCase(key, value.name)

        when {
            key.equals("PREF_UNIT_DISTANCE", ignoreCase = true) -> {
                cultureService.isUnitDistanceChanged(true)
                cultureService.setUnitDistance(value)
            }
            key.equals("PREF_UNIT_VOLUME", ignoreCase = true) -> {
                cultureService.setUnitConsumption(value)
            }
            key.equals("PREF_UNIT_CONSUMPTION", ignoreCase = true) -> {
                cultureService.setUnitAverageConsumption(value)
            }
            key.equals("PREF_UNIT_FUEL_PRICE", ignoreCase = true) -> {
                cultureService.unitPricePerConsumption = value
            }
        }

    }

    /**
     * The key is not checked: the value is written under any key and always becomes
     * cultureService.unitCurrency.
     */
    suspend fun saveUserPrefCurrency(key: String, value: String) {
        updateUserPreferenceUseCase(key, value)
        cultureService.unitCurrency = value
    }

    // ===== distance =====

    fun getDistanceUnit(): String {
        // Any unit other than MI, including an unset one, yields the kilometre label.
        return if (Unit.MI == cultureService.distanceUnit) {
            cultureContext.getString(R.string.Common_Distance_Mi)
        } else {
            cultureContext.getString(R.string.Common_Distance_Km)
        }
    }

    fun getUnconvertedDistance(distanceInput: Float): Float {
        return cultureService.getUnconvertedDistance(distanceInput)
    }

    /**
     * Same conversion as getUnconvertedDistance, rounded to a whole number with ties going up:
     * 12.5 becomes 13.
     */
    fun getRoundedDistanceConverted(distanceInKM: Float): Long {
        return cultureService.getUnconvertedDistance(distanceInKM).roundToInt().toLong()
    }

    fun getRoundedDistanceMI(distanceInKM: Float): Long {
        return cultureService.getUnconvertedDistanceMI(distanceInKM).roundToInt().toLong()
    }

    fun getDistanceMI(distanceInKM: Float): String {
        return numberFormatOneDec.format(cultureService.getUnconvertedDistanceMI(distanceInKM).toDouble())
    }

    fun getDistanceMIWithUnit(distanceInKM: Float): String {
        // The no-break space keeps the number and its unit on one line.
        return "${numberFormatOneDec.format(cultureService.getUnconvertedDistanceMI(distanceInKM).toDouble())}\u00A0${getDistanceUnit()}"
    }

    fun getFormattedDistance(distanceInKM: Long): String {
        // No conversion happens here. The round-trip through Int clamps values above Int.MAX_VALUE
        // to Int.MAX_VALUE.
        return numberFormatNoDec.format(distanceInKM.toDouble().roundToInt().toLong())
    }

    fun getFormattedDistance(distanceInKM: Float): String {
        // Formats the value as given with one decimal; there is no unit conversion.
        return numberFormatOneDec.format(distanceInKM.toDouble())
    }

    fun getDistanceWithUnit(distanceInKM: Float): String {
        return "${numberFormatOneDec.format(distanceInKM.toDouble())}\u00A0${getDistanceUnit()}"
    }

    fun getRoundedDistanceWithUnit(distanceInKM: Long): String {
        return "${numberFormatNoDec.format(distanceInKM.toDouble().roundToInt().toLong())}\u00A0${getDistanceUnit()}"
    }

    /**
     * Below 1 the value keeps one decimal, so 0.46 gives "0.5 km". From 1 upward it is rounded, so
     * 1.5 gives "2 km". The label follows the current unit, but the number itself is not
     * converted.
     */
    fun getRoundedDistanceWithUnit(distanceInKM: Float): String {
        return if (distanceInKM < 1) {
            "${numberFormatOneDec.format(distanceInKM.toDouble())}\u00A0${getDistanceUnit()}"
        } else {
            "${numberFormatNoDec.format(distanceInKM.roundToInt().toLong())}\u00A0${getDistanceUnit()}"
        }
    }

    fun getRoundedDistanceWithUnitConverted(distanceInKM: Float): String {
        val distConverted: Float = cultureService.getUnconvertedDistanceMI(distanceInKM)

        // The threshold is tested on the converted value, so whether a decimal shows depends on
        // the selected unit.
        return if (distConverted < 1) {
            "${numberFormatOneDec.format(distConverted.toDouble())}\u00A0${getDistanceUnit()}"
        } else {
            "${numberFormatNoDec.format(distConverted.roundToInt().toLong())}\u00A0${getDistanceUnit()}"
        }
    }

    // ===== conversion =====

    fun getAverageConso(distanceInKm: Float, volumeInL: Float): Float {
        // cultureService takes distance first, then volume.
        return cultureService.getConvertedAverageConsumption(distanceInKm, volumeInL)
    }

    fun getAverageSpeed(distanceInKm: Float, durationInSec: Long): Float {
        return cultureService.getConvertedAverageSpeed(distanceInKm, durationInSec)
    }

    fun getAverageSpeedUnit(): String {
        return if (Unit.MPH == cultureService.averageSpeedUnit) {
            cultureContext.getString(R.string.Common_Speed_Mph)
        } else {
            cultureContext.getString(R.string.Common_Speed_Kmh)
        }
    }

    fun getAverageConsumptionUnit(): String {
        return if (Unit.MPG == cultureService.averageConsumptionUnit) {
            cultureContext.getString(R.string.Common_Conso_Mpg)
        } else if (Unit.KML == cultureService.averageConsumptionUnit) {
            cultureContext.getString(R.string.Common_Conso_KmL)
        } else {
            // Any unit other than MPG or KML falls back to the L/100 label.
            cultureContext.getString(R.string.Common_Conso_L100)
        }
    }

    fun getConsumptionUnitLabel(): String {
        return if (Unit.GAL == cultureService.consumptionUnit) {
            cultureContext.getString(R.string.Common_Volume_Gal)
        } else {
            cultureContext.getString(R.string.Common_Volume_L)
        }
    }

    fun getUnitPricePerConsumption(): String {
        // Returns only the volume label, chosen by the price unit rather than the consumption
        // unit; getFuelPriceUnit builds the full currency-per-volume label.
        return if (Unit.CURRENCY_PER_GAL == cultureService.unitPricePerConsumption) {
            cultureContext.getString(R.string.Common_Volume_Gal)
        } else {
            cultureContext.getString(R.string.Common_Volume_L)
        }
    }

    fun getConsumption(volumeInL: Float): Float {
        return cultureService.getConvertedConsumption(volumeInL)
    }

    fun getAverageConsumption(sumConsumption: Float, sumDistance: Float): Float {
        // Exact zero guard so no average is computed from a zero distance. The arguments are
        // swapped when calling cultureService, which takes distance first.
        return if (0.0f == sumDistance) {
            0.0f
        } else {
            cultureService.getConvertedAverageConsumption(sumDistance, sumConsumption)
        }
    }

    /**
     * Only trips with both distance > 0 and length > 0 count, so the two sums grow together. For
     * trips (10 km, 600 s) and (0 km, 300 s) the sums are 10 and 600. A null list or a list with
     * no valid trip returns 0.
     */
    fun getAverageSpeed(trips: List<TripBO>?): Float {
        var sumDistance = 0.0f
        var sumDuration = 0.0f
        if (trips != null) {
            for (trip in trips) {
                if (trip.distance > 0.0f && trip.length > 0) {
                    sumDuration += trip.length.toFloat()
                    sumDistance += trip.distance
                }
            }
            if (0.0f != sumDistance) {
                return cultureService.getConvertedAverageSpeed(sumDistance, sumDuration)
            }
        }
        return 0.0f
    }

    // ===== Price/Double =====

    fun getFormattedPriceWithUnit(price: Float): String {
        // If unitCurrency is unset, the result ends in a bare no-break space.
        return "${currencyFormat.format(price.toDouble())}\u00A0${getPriceUnit()}"
    }


    fun getFormattedPrice(price: Float): String {
        return "${currencyFormat.format(price.toDouble())}"
    }

    fun getFormattedPriceWithUnit(price: Float, useCulture: Boolean): String {
        // useCulture selects the locale currency instead of the user's selected currency.
        return if (useCulture) {
            "${currencyFormat.format(price.toDouble())}\u00A0${cultureCurrency}"
        } else {
            getFormattedPriceWithUnit(price)
        }
    }

    fun getRoundedPrice(price: Float): String {
        // Below 1 the price keeps two decimals, so 0.5 gives "0.50". Otherwise it is rounded and
        // printed with toString, without grouping: 1234.6 gives "1235".
        return if (price < 1) {
            currencyFormat.format(price.toDouble())
        } else {
            price.roundToInt().toString()
        }
    }

    fun getPriceUnit(): String {
        // An unset currency yields "", so every price label degrades to the number alone.
        return cultureService.unitCurrency ?: ""
    }

    fun getFormattedFuelPriceWithUnit(pricePerLiter: Float): String {
        // Converts a per-litre price to the selected volume unit, then appends "<currency>/<volume
        // label>".
        return "${currencyFormat.format(cultureService.getConvertedPricePerConsumptionUnit(pricePerLiter).toDouble())}\u00A0${getFuelPriceUnit()}"
    }

    fun getFuelPriceUnit(): String {
        return if (Unit.CURRENCY_PER_GAL == cultureService.unitPricePerConsumption) {
            "${getPriceUnit()}/${cultureContext.getString(R.string.Common_Volume_Gal)}"
        } else {
            "${getPriceUnit()}/${cultureContext.getString(R.string.Common_Volume_L)}"
        }
    }


    fun getConvertedPricePerConsumptionUnit(priceInL: Float): Float {
        return cultureService.getConvertedPricePerConsumptionUnit(priceInL)
    }


    fun getUnconvertedPricePerConsumptionUnit(priceInput: Float): Float {
        return cultureService.getUnconvertedPricePerConsumptionUnit(priceInput)
    }

    // ===== other =====

    fun getLocalizedAddress(
        countryCode: String?,
        street: String?,
        zipCode: String?,
        city: String?,
        state: String?
    ): String {
        return cultureService.getLocalizedAddress(countryCode, street, zipCode, city, state)
    }

    fun getYears(nbYears: Int): String {
        // Zero returns "" so getFormattedYearsAndMonths can drop that part. Negative counts take
        // the singular branch.
        if (nbYears == 0) return ""
        return if (nbYears > 1) {
            "${numberFormatNoDec.format(nbYears.toLong())} ${cultureContext.getString(R.string.Common_Time_Year_Long_Plural)}"
        } else {
            "${numberFormatNoDec.format(nbYears.toLong())} ${cultureContext.getString(R.string.Common_Time_Year_Long)}"
        }
    }

    fun getMonths(nbMonths: Int): String {
        if (nbMonths == 0) return ""
        return if (nbMonths > 1) {
            "${numberFormatNoDec.format(nbMonths.toLong())} ${cultureContext.getString(R.string.Common_Time_Month_Long_Plural)}"
        } else {
            "${numberFormatNoDec.format(nbMonths.toLong())} ${cultureContext.getString(R.string.Common_Time_Month_Long)}"
        }
    }

    fun getFormattedYearsAndMonths(nbYears: Float): String {
        // For 2.5 this gives 2 years and 6 months, joined with the localized "and". For 0.05 the
        // 0.6 months truncate to 0 and the result is "".
        val yearMonth = convertToYearsAndMonths(nbYears)
        val years = getYears(yearMonth.first)
        val months = getMonths(yearMonth.second)

        var finalRes = if (years.isEmpty()) "" else years

        if (months.isNotEmpty()) {
            finalRes = if (finalRes.isNotEmpty()) {
                "$finalRes ${cultureContext.getString(R.string.Common_And)} $months"
            } else {
                months
            }
        }
        return finalRes
    }

    fun toFullLabel(unitShort: String): String {
        // Compared case-insensitively with the localized short labels. Anything unmatched returns
        // "".
        return when {
            unitShort.equals(cultureContext.getString(R.string.Common_Distance_Km), true) -> {
                cultureContext.getString(R.string.Common_Units_Metrics_Km)
            }
            unitShort.equals(cultureContext.getString(R.string.Common_Distance_Mi), true) -> {
                cultureContext.getString(R.string.Common_Units_Metrics_Miles)
            }
            unitShort.equals(cultureContext.getString(R.string.Common_Volume_Gal), true) -> {
                cultureContext.getString(R.string.Common_Units_Volume_Gallon)
            }
            unitShort.equals(cultureContext.getString(R.string.Common_Volume_L), true) -> {
                cultureContext.getString(R.string.Common_Units_Volume_Liters)
            }
            else -> ""
        }
    }

    fun getAvailableCurrencies(): List<String> {
        // A null list from cultureService becomes an empty list.
        return cultureService.availableCurrenciesForSavedCountry ?: listOf()
    }

    // ===== Helpers =====

    fun isUnitDistanceChanged(isChanged: Boolean) {
        // Sets the same flag that saveUserPrefUnit raises for the distance key.
        cultureService.isUnitDistanceChanged(isChanged)
    }


    private fun convertToYearsAndMonths(nbYears: Float): Pair<Int, Int> {
        val years = nbYears.toInt()
        // Both parts are truncated toward zero: 1.99 gives 1 year and 11 months (0.99 × 12 =
        // 11.88), and -1.5 gives -1 and -6.
        val months = ((nbYears - years) * 12).toInt()
        return Pair(years, months)
    }


    fun getTripFuelCost(pricePerLiter: Float, consumptionInL: Float): Float {
        // A negative consumption yields 0. The price is not checked, so a negative price still
        // gives a negative cost.
        return if (consumptionInL >= 0f) pricePerLiter * consumptionInL else 0.0f
    }


}
