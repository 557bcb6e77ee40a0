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
    fun `with a blocking notice published, the start shows the maintenance screen with the notice's text`() {
        standIns.backOffice.area(MaintenanceNoticeRoutes::class.java).published += MaintenanceValues().apply {
            osType = "android"
            maintenanceType = "blocking"
            title = "Maintenance tonight"
            message = "Our services are back at 6 am."
        }
        val start = SignedInStart(standIns)
        start.device.launch()
        start.chooseCountry(SignedInStart.COUNTRY)

        val screen = start.device.waitForScreen(MaintenanceMessageActivity::class.java)
        assertEquals("Maintenance tonight", screen.findViewById<TextView>(R.id.txt_title).text.toString())
        assertEquals("Our services are back at 6 am.", screen.findViewById<TextView>(R.id.txt_description).text.toString())
        // the button that leaves the app carries a word
        assertTrue(screen.findViewById<TextView>(R.id.btn_maintenance_cancel).text.isNotBlank())
        start.device.screenshot("job1-maintenance")
    }
}
