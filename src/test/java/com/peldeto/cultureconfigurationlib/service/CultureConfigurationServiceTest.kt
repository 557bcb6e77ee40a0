/*
 * CultureConfigurationService reads the offered cultures from assets/cultures.json and keeps the
 * user's choice and units. A fresh instance over the same context therefore sees the saved
 * culture, country, site code and units. Robolectric's default device locale, en_US, is not
 * offered, so the first test must choose one. The second test sets a de-DE device through
 * qualifiers.
 */
package com.peldeto.cultureconfigurationlib.service

import android.app.Application
import com.peldeto.cultureconfigurationlib.bo.Unit
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The culture the user chooses (kept across instances), the countries of assets/cultures.json, and
 * the unit conversions the trip and consumption screens show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CultureConfigurationServiceTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each call returns a new instance, so values read from a later instance show persistence, not
     * memory.
     */
    private fun service() = CultureConfigurationService(context)

    @Test
    fun newUserChoosesACountryThatLaterInstancesLoad() {
        // en_US (the device) is not offered: no culture is saved, the user has to choose
        val first = service()
        // Before and after loadDefaultCultureFile there is still no culture, and savedCountry is
        // an empty string, not null.
        assertNull(first.savedCulture)
        first.loadDefaultCultureFile()
        assertNull(first.savedCulture)
        assertEquals("", first.savedCountry)
        assertNull(first.siteCode)
        assertTrue(first.availableLocales.containsAll(listOf(Locale("fr", "BE"), Locale("nl", "BE"), Locale("en", "GB"))))

        // Saving a language and a country gives the culture nl_BE and sets the site code.
        first.saveCulture("nl", "BE")

        val later = service()
        assertEquals("nl_BE", later.savedCulture)
        assertEquals("BE", later.savedCountry)
        assertEquals("BE_OP", later.siteCode)
        assertEquals(Locale("nl", "BE"), later.currentLocale)
        // loadCultureFile also sets the locale of the shared CultureConfigurationContext.
        later.loadCultureFile(later.savedCulture)
        assertEquals(Locale("nl", "BE"), CultureConfigurationContext.getInstance().currentLocale)
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun deviceLocaleOfferedByTheAppIsSavedAtStart() {
        val service = service()
        // The device locale de_DE is offered, so it is saved without any user choice.
        service.loadDefaultCultureFile()

        assertEquals("de_DE", service.savedCulture)
        assertEquals("DE_OP", service.siteCode)
        assertFalse(service.isMessageDOM)
    }

    @Test
    fun metricValuesAreShownInTheUnitsOfTheCountryOrOfTheUser() {
        val service = service()
        service.saveCulture("en", "GB")

        // British defaults: miles, mpg (imperial gallon), mph
        assertEquals(Unit.MI, service.distanceUnit)
        // 1 mi is 1.609344 km, so 160.9344 km reads as 100 mi, and 100 mi converts back to
        // 160.9344 km.
        assertEquals(100f, service.getUnconvertedDistanceMI(160.9344f), 0.001f)
        assertEquals(160.9344f, service.getUnconvertedDistance(100f), 0.001f)
        // 160.9344 km on 4.54609 L is 100 mi on one imperial gallon, so the result is 100 mpg.
        assertEquals(100f, service.getConvertedAverageConsumption(160.9344f, 4.54609f), 0.01f)
        assertEquals(Unit.MPH, service.averageSpeedUnit)
        // 160.9344 km in 7200 s is 100 mi in 2 h, which gives 50 mph.
        assertEquals(50f, service.getConvertedAverageSpeed(160.9344f, 7200L), 0.001f)

        // the user's own choices, seen by another instance too
        service.setUnitDistance(Unit.KM)
        service.setUnitAverageConsumption(Unit.L100)
        service.unitPricePerConsumption = Unit.CURRENCY_PER_GAL
        val other = service()
        // 60 km in 1800 s is 120 km/h.
        assertEquals(120f, other.getConvertedAverageSpeed(60f, 1800L), 0.001f)
        // 13 L over 200 km gives 6.5 L/100 km. A distance of zero gives 0 instead of dividing by
        // zero.
        assertEquals(6.5f, other.getConvertedAverageConsumption(200f, 13f), 0.001f)
        assertEquals(0f, other.getConvertedAverageConsumption(0f, 13f), 0f)
        // A price of 1 per litre is 4.54609 per imperial gallon, and the inverse conversion gives
        // back 1.
        assertEquals(4.54609f, other.getConvertedPricePerConsumptionUnit(1f), 0.0001f)
        assertEquals(1f, other.getUnconvertedPricePerConsumptionUnit(4.54609f), 0.0001f)

        other.setUnitAverageConsumption(Unit.KML)
        // 100 km on 5 L gives 20 km/L. Zero litres gives 0.
        assertEquals(20f, other.getConvertedAverageConsumption(100f, 5f), 0.001f)
        assertEquals(0f, other.getConvertedAverageConsumption(100f, 0f), 0f)
    }
}
