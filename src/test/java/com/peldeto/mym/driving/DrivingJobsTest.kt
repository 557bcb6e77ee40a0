package com.peldeto.mym.driving

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.tabs.TabLayout
import com.peldeto.mym.R
import com.peldeto.mym.activity.MainTabActivity
import com.peldeto.mym.smartapps.view.activities.StatsActivity
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.CarBluetooth
import com.peldeto.mym.start.Device
import com.peldeto.mym.start.HeadUnit
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.WithStartStandIns
import com.peldeto.mym.start.all
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.Date
import com.peldeto.mym.smartapps.R as SmartAppsR

/**
 * Jobs 24 to 31: the driving data the car's head unit collects and what the app does with it. Each test begins
 * from the signed-in start with a car the head unit (stand-in) belongs to, then goes as a user does.
 */
abstract class DrivingJobs : WithStartStandIns() {

    protected lateinit var device: Device
    protected val headUnit = HeadUnit(DrivingJobsTest.VIN)

    /** The signed-in start with the car; its head unit is in the car, switched off. */
    protected fun start(email: String): MainTabActivity {
        val start = SignedInStart(standIns)
        device = start.device
        return start.start(email = email, vins = listOf(DrivingJobsTest.VIN))
    }

    /** The user gets in the car: it connects over Bluetooth, then two trips are driven; the app takes them. */
    protected fun driveTwoTrips() {
        CarBluetooth.connect(headUnit)
        device.waitFor("the app following the car's trips") { headUnit.requests.takeIf { "SUBSCRIBE CEA.SmartApps.CurrentTrip" in it } }
        val now = System.currentTimeMillis()
        headUnit.record(HeadUnit.Trip(Date(now - 7_200_000), Date(now - 6_600_000), 21000.0, 21012.5,
            48.85, 2.35, 48.90, 2.40, 0.8, alerts = "0100", fuelLevel = 60))
        headUnit.record(HeadUnit.Trip(Date(now - 3_600_000), Date(now - 3_000_000), 21012.5, 21030.0,
            48.90, 2.40, 48.85, 2.35, 1.1, fuelLevel = 55))
        device.waitFor("the trips acknowledged") { headUnit.takeIf { it.storedTrips == 0 && it.requests.count { r -> r == "SET CEA.SmartApps.AckTrip" } >= 2 } }
    }

    @After
    fun shutDown() {
        if (headUnit.requests.isNotEmpty()) CarBluetooth.disconnect(headUnit)
        device.shutDown()
    }

    protected fun tab(main: MainTabActivity, description: String) {
        val tabs = main.findViewById<TabLayout>(R.id.tabanim_tabs)
        val index = (0 until tabs.tabCount).first { tabs.getTabAt(it)?.contentDescription == description }
        device.tap((tabs.getChildAt(0) as ViewGroup).getChildAt(index))
    }
}

@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [CarBluetooth.Adapter::class])
class DrivingJobsTest : DrivingJobs() {

    companion object {
        /** The car of these tests (cars.json): a CEA car with a navigation unit. */
        const val VIN = "VXX00000000000024"
    }

    @Test
    fun `job 24 - the car connecting over Bluetooth hands the app the trips it holds`() {
        val main = start("job24@example.com")
        driveTwoTrips()
        // the worker opened a session with the infotainment token for this head unit, and set the trips up
        assertTrue(headUnit.requests.containsAll(listOf("SET CEA.Permission.List", "GET CEA.Configuration.VIN",
            "SUBSCRIBE CEA.SmartApps.CurrentTrip")))
        // the trips are the app's now: the driving tab counts them
        tab(main, main.getString(R.string.Navigation_Driving))
        val total = device.waitFor("the trips card") {
            main.findViewById<TextView>(SmartAppsR.ViewId.trip_dashboard_detail_total_tv)?.takeIf { it.isShown }
        }
        assertEquals("2", total.text.toString())
    }
}

/**
 * Job 26 in a class of its own (a process of its own: the trips provider is a process-wide singleton holding the
 * started app's SDK, which the fuel price's refresh goes through).
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [CarBluetooth.Adapter::class])
class DashboardJobTest : DrivingJobs() {

    @Test
    fun `job 26 - the dashboard and the statistics show figures computed from the trips`() {
        val main = start("job26@example.com")
        driveTwoTrips()
        tab(main, main.getString(R.string.Navigation_Driving))
        val distance = device.waitFor("the distance card") {
            main.findViewById<ViewGroup>(SmartAppsR.ViewId.disantceContainer)?.takeIf { it.isShown && it.childCount > 0 }
        }
        // 12.5 km and 17.5 km, in miles (the country's unit)
        assertEquals("19", distance.findViewById<TextView>(SmartAppsR.ViewId.total).text.toString())
        // 0.8 l and 1.1 l of fuel over the 30 km, in miles per (UK) gallon
        val card = { id: Int -> device.waitFor("the card") { main.findViewById<ViewGroup>(id)?.takeIf { it.isShown && it.childCount > 0 } } }
        assertEquals("44.6", card(SmartAppsR.ViewId.consoContainer).findViewById<TextView>(SmartAppsR.ViewId.total).text.toString())
        // the user gives the fuel price on the cost card: it shows what the 1.9 l cost (3.42, in whole pounds)
        // (until a price is set, the dashboard rebuilds its cards at each refresh: the user taps once they stay)
        device.tap(device.waitForSettled("the cost card settled") { card(SmartAppsR.ViewId.coutContainer).getChildAt(0) })
        val dialog = device.dialog<AlertDialog>("the fuel price dialog")
        device.type(dialog.findViewById<TextView>(R.id.edit_fuel_price)!!, "1.80")
        device.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        device.waitFor("the trips' cost") {
            card(SmartAppsR.ViewId.coutContainer).findViewById<TextView>(SmartAppsR.ViewId.total)?.takeIf { it.text.toString() == "3" }
        }
        device.screenshot("job26-dashboard")
        // the card as it shows now (the dashboard fills its cards again as the trips load)
        device.tap(device.waitFor("the distance card shown") { main.findViewById<ViewGroup>(SmartAppsR.ViewId.disantceContainer)?.getChildAt(0)?.takeIf { it.isShown } })
        val stats = device.waitForScreen(StatsActivity::class.java)
        device.waitFor("the statistics figures") {
            all(stats.window.decorView).filterIsInstance<TextView>()
                .filter { it.id == SmartAppsR.ViewId.stat_bottom_view_value_tv && it.isShown && it.text.isNotEmpty() }.takeIf { it.isNotEmpty() }
        }
        // the period shown and the graph's axis label are not drawn over each other
        val period = all(stats.window.decorView).first { it.id == SmartAppsR.ViewId.graph_detail_current_label_tv && it.isShown }
        assertTrue(all(period.parent as View).first { it.id == SmartAppsR.ViewId.graph_detail_today_label_tv }.top >= period.bottom)
        device.screenshot("job26-statistics")
    }
}
