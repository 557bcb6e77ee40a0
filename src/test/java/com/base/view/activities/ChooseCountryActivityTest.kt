package com.base.view.activities

import android.os.Looper
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService
import com.peldeto.mym.R
import com.peldeto.mym.activity.onboarding.OnBoardingActivity
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.StartStandIns
import com.peldeto.mym.view.CustomButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A new user's country choice: the screen lists the countries of the culture configuration; picking one and
 * validating saves the culture where the app reads it, asks the back office for maintenance notices and, with none
 * published, opens the on-boarding.
 */
@RunWith(AppStartRunner::class)
class ChooseCountryActivityTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
    }

    @Test
    fun `choosing a country and validating saves its culture and opens the on-boarding`() {
        val app = RuntimeEnvironment.getApplication()
        assertNull(CultureConfigurationService(app).getSavedCulture())
        val screen = Robolectric.buildActivity(ChooseCountryActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val countries = screen.findViewById<RecyclerView>(R.id.countries_recyclerview)
        val rows = (0 until countries.childCount).map { countries.getChildAt(it).findViewById<RadioButton>(R.ViewIds.radioButton) }
        assertEquals(5 + 2, rows.size) // FR, DE, BE (fr, nl), CH (de, fr), GB
        val validate = screen.findViewById<CustomButton>(R.id.languageSelection)
        assertTrue("the validate button shows no word", validate.text.isNotBlank())

        rows.first { it.text.toString() == "Deutschland (Deutsch)" }.performClick()
        validate.performClick()

        var next = shadowOf(screen).nextStartedActivity
        for (i in 0 until 100) {
            if (next != null) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
            next = shadowOf(screen).nextStartedActivity
        }
        assertEquals("de_DE", CultureConfigurationService(app).getSavedCulture())
        assertTrue(standIns.backOffice.calls.any { it.startsWith("GET /api/v1/maintenance") })
        assertNotNull("no screen opened after validating", next)
        assertEquals(OnBoardingActivity::class.java.name, next!!.component?.className)
        assertTrue(screen.isFinishing)
    }
}
