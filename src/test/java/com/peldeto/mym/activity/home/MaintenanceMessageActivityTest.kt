/*
 * Publishes three maintenance notices in the back office before launch, then chooses a country and
 * expects the maintenance screen to show the Android, blocking notice that has no end date. The
 * other two are one for iOS only and one for all systems that ended a day ago; the screen showing
 * the first notice's title and message means neither of them was picked instead. The notices are
 * added with += to the list held by the class rule's back office.
 */
package com.peldeto.mym.activity.home

import android.widget.TextView
import com.peldeto.backoffice.local.MaintenanceNoticeRoutes
import com.peldeto.bouser.mym.bo.MaintenanceValues
import com.peldeto.mym.R
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.StartStandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Job 1: the start's gate. With a notice published by the back office, the start stops at the maintenance screen. */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MaintenanceMessageActivityTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
    }

    @Test
    fun `with a blocking notice in force published beside others, the start shows the maintenance screen with its text`() {
        // Published before launch, since the gate is passed during the start.
        standIns.backOffice.area(MaintenanceNoticeRoutes::class.java).published += MaintenanceValues().apply {
            osType = "android"
            maintenanceType = "blocking"
            title = "Maintenance tonight"
            message = "Our services are back at 6 am."
        }
        // beside it, one for iOS only and one that ended yesterday
        val yesterday = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(System.currentTimeMillis() - 86_400_000))
        standIns.backOffice.area(MaintenanceNoticeRoutes::class.java).published += listOf(
            MaintenanceValues().apply { osType = "ios"; maintenanceType = "blocking"; title = "iOS update" },
            MaintenanceValues().apply { osType = "all"; maintenanceType = "blocking"; title = "Ended"; maintenanceEndDateLabel = yesterday },
        )
        val start = SignedInStart(standIns)
        start.device.launch()
        start.chooseCountry(SignedInStart.COUNTRY)

        // waitForScreen returns the activity instance, so its views are read directly.
        val screen = start.device.waitForScreen(MaintenanceMessageActivity::class.java)
        assertEquals("Maintenance tonight", screen.findViewById<TextView>(R.id.txt_title).text.toString())
        assertEquals("Our services are back at 6 am.", screen.findViewById<TextView>(R.id.txt_description).text.toString())
        // the button that leaves the app carries a word
        assertTrue(screen.findViewById<TextView>(R.id.btn_maintenance_cancel).text.isNotBlank())
        start.device.screenshot("job1-maintenance")
    }
}
