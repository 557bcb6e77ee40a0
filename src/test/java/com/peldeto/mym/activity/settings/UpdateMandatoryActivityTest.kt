/*
 * Each test puts a management update in the back office with a certificate that expired a day ago,
 * launches, chooses a country, reaches the on-boarding and restarts; the update screen is expected
 * on that second start. One test sets an app minimum and checks the layout, the filled-in message
 * and that the store button sends the market: link. The other sets the Android minimum one above
 * the running SDK level and checks that the message is about Android. start is assigned inside
 * each test, after the back office is set, and @After shuts down its device.
 */
package com.peldeto.mym.activity.settings

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.widget.TextView
import com.peldeto.backoffice.local.MaintenanceNoticeRoutes
import com.peldeto.bouser.mym.bo.ManagementUpdateValues
import com.peldeto.mym.R
import com.peldeto.mym.activity.onboarding.OnBoardingActivity
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.StartStandIns
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Job 1: the start's gate. With a management update published by the back office, the start asks for the update. */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UpdateMandatoryActivityTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
    }

    private lateinit var start: SignedInStart

    /** The app's process ends with each test. */
    @After
    fun end() = start.device.shutDown()

    @Test
    fun `with the certificate expired and an app minimum above this version, the next start shows the update screen`() {
        standIns.backOffice.area(MaintenanceNoticeRoutes::class.java).managementUpdate = ManagementUpdateValues().apply {
            // Yesterday's date in yyyy-MM-dd form, 24 hours before now.
            certificateExpirationDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis() - 86_400_000))
            appMinVersion = "1.43"
            storeUrl = "market://details?id=com.peldeto.mym"
        }
        start = SignedInStart(standIns)
        start.device.launch()
        start.chooseCountry(SignedInStart.COUNTRY)
        start.device.waitForScreen(OnBoardingActivity::class.java)
        // The first run stops at the on-boarding; only the start after the restart is expected to
        // show the update screen.
        start.device.restart()
        val screen = start.device.waitForScreen(UpdateMandatoryActivity::class.java)
        start.device.screenshot("job1-update")
        val title = screen.findViewById<TextView>(R.id.txt_title_update)
        val message = screen.findViewById<TextView>(R.id.txt_description_update)
        // The title's bottom edge must be at or above the message's top edge, so the two don't
        // overlap.
        assertTrue("the title above the message", title.text.isNotBlank() && title.bottom <= message.top)
        // A "%" left in the text would show a format placeholder that was never filled.
        assertFalse("the message is filled in: ${message.text}", message.text.isBlank() || "%" in message.text)

        // the device has the store: the button, with its word, opens the app's page there
        val store = ComponentName("com.example.store", "com.example.store.Details")
        // Registers an activity for ACTION_VIEW with the market scheme and the default category,
        // so the button's intent has something to resolve to.
        shadowOf(screen.packageManager).addActivityIfNotPresent(store)
        shadowOf(screen.packageManager).addIntentFilterForActivity(store,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("market") })
        val button = screen.findViewById<TextView>(R.id.btn_update)
        assertEquals(screen.getString(R.string.Common_Update), button.text.toString())
        start.device.tap(button)
        // Compares the data of the last intent in unhandled; with none, data.toString() yields
        // "null" and the check fails.
        assertEquals("market://details?id=com.peldeto.mym", start.device.unhandled.lastOrNull()?.data.toString())
    }

    @Test
    fun `with the certificate expired and an Android minimum above this phone's, the start asks to update Android`() {
        standIns.backOffice.area(MaintenanceNoticeRoutes::class.java).managementUpdate = ManagementUpdateValues().apply {
            certificateExpirationDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis() - 86_400_000))
            // One above the running SDK level, so the phone stays below the minimum whatever level
            // the run uses.
            androidMinVersion = Build.VERSION.SDK_INT + 1
        }
        start = SignedInStart(standIns)
        start.device.launch()
        start.chooseCountry(SignedInStart.COUNTRY)
        start.device.waitForScreen(OnBoardingActivity::class.java)
        start.device.restart()
        val message = start.device.waitForScreen(UpdateMandatoryActivity::class.java).findViewById<TextView>(R.id.txt_description_update).text
        // Requires "Android" and excludes "update the app", so the app-update message cannot pass
        // for this case.
        assertTrue("the message asks to update Android: $message", "Android" in message && "update the app" !in message)
    }
}
