package com.peldeto.mym.driving

import android.view.ViewGroup
import android.widget.TextView
import com.peldeto.mym.R
import com.peldeto.mym.activity.home.AlertDetailsActivity
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.CarBluetooth
import com.peldeto.mym.start.HeadUnit
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.WithHeadUnit
import com.peldeto.mym.start.shown
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.Date

/**
 * Job 28's alerts on their own (a class runs in a process of its own, and the car's Bluetooth stack keeps state
 * within one): the alert the car reports at the end of a trip shows on the home dashboard, and its details open.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [CarBluetooth.Adapter::class])
class AlertsJobTest : WithHeadUnit(NavigationJobsTest.VIN) {

    @Test
    fun `job 28 - the alert the car reported at the end of its trip shows on the home dashboard and its details open`() {
        val start = SignedInStart(standIns)
        device = start.device
        val main = start.start(email = "job28alerts@example.com", vins = listOf(NavigationJobsTest.VIN))
        CarBluetooth.connect(headUnit)
        device.waitFor("the app following the car's trips") { headUnit.requests.takeIf { "SUBSCRIBE CEA.SmartApps.CurrentTrip" in it } }
        val now = System.currentTimeMillis()
        // the unit sends the alert field's bytes last first: its last byte holds alerts 0 to 7, here alert 2
        headUnit.record(HeadUnit.Trip(Date(now - 3_600_000), Date(now - 3_000_000), 21000.0, 21017.5,
            48.85, 2.35, 48.90, 2.40, 1.1, alerts = "0".repeat(40) + "04"))
        device.waitFor("the trip acknowledged") { headUnit.takeIf { it.storedTrips == 0 && "SET CEA.SmartApps.AckTrip" in it.requests } }

        val alert = device.waitFor("the alert on the home dashboard") { shown(main.window.decorView, "home_alert") as ViewGroup? }
        assertEquals(main.getString(R.string.ShortAlertVehicle_002), (alert.getChildAt(0) as TextView).text.toString())
        device.tap(alert)
        val details = device.waitForScreen(AlertDetailsActivity::class.java)
        device.waitFor("the alert's details") {
            (shown(details.window.decorView, "txt_description") as TextView?)?.takeIf { it.text.toString() == details.getString(R.string.AlertVehicle_002) }
        }
        device.screenshot("job28-alert-details")
    }
}
