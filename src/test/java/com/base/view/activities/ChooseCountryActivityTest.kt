package com.base.view.activities

import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService
import com.peldeto.mym.R
import com.peldeto.mym.activity.onboarding.OnBoardingActivity
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.StartStandIns
import com.peldeto.mym.view.CustomButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * A new user's country choice: the screen lists the countries of the culture configuration; picking one and
 * validating saves the culture where the app reads it, asks the back office for maintenance notices and, with none
 * published, opens the on-boarding.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChooseCountryActivityTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
    }

    @Test
    fun `choosing a country and validating saves its culture and opens the on-boarding`() {
        val start = SignedInStart(standIns)
        val device = start.device
        assertNull(CultureConfigurationService(device.app).getSavedCulture())
        device.launch()
        val screen = device.waitForScreen(ChooseCountryActivity::class.java)

        val countries = screen.findViewById<RecyclerView>(R.id.countries_recyclerview)
        val rows = device.waitFor("the countries") { (0 until countries.childCount).map { countries.getChildAt(it).findViewById<RadioButton>(R.ViewIds.radioButton) }.takeIf { it.isNotEmpty() } }
        assertEquals(5 + 2, rows.size) // FR, DE, BE (fr, nl), CH (de, fr), GB
        assertTrue("the validate button shows no word", screen.findViewById<CustomButton>(R.id.languageSelection).text.isNotBlank())
        device.screenshot("job2-country")
        start.chooseCountry("Deutschland (Deutsch)")

        device.waitForScreen(OnBoardingActivity::class.java)
        assertEquals("de_DE", CultureConfigurationService(device.app).getSavedCulture())
        assertTrue(standIns.backOffice.calls.any { it.startsWith("GET /api/v1/maintenance") })
    }
}
