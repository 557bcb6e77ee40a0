package com.peldeto.mym.driving

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.base.utils.StoragePermissionHelper
import com.base.view.activities.DrivingDataSettingsActivity
import com.google.android.material.tabs.TabLayout
import com.peldeto.mym.R
import com.peldeto.mym.activity.MainTabActivity
import com.peldeto.mym.smartapps.view.activities.TripsActivity
import com.peldeto.mym.smartapps.view.activities.TripsDetailsActivity
import com.peldeto.mym.smartapps.view.adapters.TripsExpandableAdapter
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.CarBluetooth
import com.peldeto.mym.start.Device
import com.peldeto.mym.start.HeadUnit
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.WithStartStandIns
import com.peldeto.mym.start.all
import com.peldeto.mym.start.find
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.util.Date
import java.util.Optional
import com.peldeto.mym.smartapps.R as SmartAppsR

/**
 * Jobs 25 and 27: the trips the head unit handed the app, listed, edited, exported and imported back. Each test
 * begins from the signed-in start with the car of [DrivingJobsTest], on a phone-sized screen, in a class of its own
 * (a process of its own: the trips provider is a process-wide singleton holding the started app's SDK).
 */
abstract class TripsJobs : WithStartStandIns() {

    protected lateinit var device: Device
    private val headUnit = HeadUnit(DrivingJobsTest.VIN)

    /** The signed-in start with the car, then two trips driven as in job 24; the trips list opens from the driving tab. */
    protected fun startWithTwoTrips(email: String): TripsActivity {
        val start = SignedInStart(standIns)
        device = start.device
        val main = start.start(email = email, vins = listOf(DrivingJobsTest.VIN))
        CarBluetooth.connect(headUnit)
        device.waitFor("the app following the car's trips") { headUnit.requests.takeIf { "SUBSCRIBE CEA.SmartApps.CurrentTrip" in it } }
        val now = System.currentTimeMillis()
        headUnit.record(HeadUnit.Trip(Date(now - 7_200_000), Date(now - 6_600_000), 21000.0, 21012.5,
            48.85, 2.35, 48.90, 2.40, 0.8, fuelLevel = 60))
        headUnit.record(HeadUnit.Trip(Date(now - 3_600_000), Date(now - 3_000_000), 21012.5, 21030.0,
            48.90, 2.40, 48.85, 2.35, 1.1, fuelLevel = 55))
        device.waitFor("the trips acknowledged") { headUnit.takeIf { it.storedTrips == 0 && it.requests.count { r -> r == "SET CEA.SmartApps.AckTrip" } >= 2 } }
        val tabs = main.findViewById<TabLayout>(R.id.tabanim_tabs)
        val index = (0 until tabs.tabCount).first { tabs.getTabAt(it)?.contentDescription == main.getString(R.string.Navigation_Driving) }
        device.tap((tabs.getChildAt(0) as ViewGroup).getChildAt(index))
        device.tap(device.waitFor("the trips card") {
            main.findViewById<View>(SmartAppsR.ViewId.trip_dashboard_detail_layout)?.takeIf { it.isShown }
        })
        val trips = device.waitForScreen(TripsActivity::class.java)
        device.waitFor("the two trips listed") { tripPositions(trips).takeIf { it.size == 2 } }
        return trips
    }

    @After
    fun shutDown() {
        if (headUnit.requests.isNotEmpty()) CarBluetooth.disconnect(headUnit)
        device.shutDown()
    }

    protected fun list(screen: Activity) = screen.findViewById<RecyclerView>(SmartAppsR.ViewId.trip_list_recycler_view)

    /** The places in the list of the trips it shows (its other rows: the dashboard, the day headers, the footer). */
    protected fun tripPositions(screen: Activity): List<Int> =
        (0 until (list(screen).adapter?.itemCount ?: 0)).filter { row(screen, it) is TripsExpandableAdapter.TripViewHolder }

    /** Scrolls the list to the row at [position], as the user does, and gives it once it shows (null: the list got shorter). */
    private fun row(screen: Activity, position: Int): RecyclerView.ViewHolder? {
        list(screen).scrollToPosition(position)
        return device.waitFor("row $position on screen", 10) {
            if (position >= (list(screen).adapter?.itemCount ?: 0)) Optional.empty()
            else list(screen).findViewHolderForAdapterPosition(position)?.takeIf { it.itemView.isShown }?.let { Optional.of(it) }
        }.orElse(null)
    }

    /** The trip row at [position], on screen. */
    protected fun tripRow(screen: Activity, position: Int): View = row(screen, position)!!.itemView
}

@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [CarBluetooth.Adapter::class])
class TripsJobsTest : TripsJobs() {

    @Test
    fun `job 25 - the trips list shows the trips, a trip's details open, trips are categorised and two merged`() {
        val trips = startWithTwoTrips("job25@example.com")
        var positions = tripPositions(trips)
        device.screenshot("job25-trips")
        device.tap(tripRow(trips, positions[0]))
        val details = device.waitForScreen(TripsDetailsActivity::class.java)
        // the later trip: 17.5 km, in miles (the country's unit)
        val distance = device.waitFor("the trip's distance") {
            all(details.window.decorView).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.startsWith("10.9") }
        }
        // beside its label, with a space between them
        assertTrue(distance.left > find(distance.parent as View, "txt_label")!!.right)
        device.screenshot("job25-trip-details")
        device.back()
        // both trips selected, then a category for them
        positions.forEach { device.tap(tripRow(trips, it).findViewById(R.id.view_click_zone)) }
        val categories = device.waitFor("the categories of the selection") {
            trips.findViewById<ViewGroup>(SmartAppsR.ViewId.linearCategory)?.takeIf { it.isShown && it.childCount > 1 }
        }
        val before = tripRow(trips, positions[0]).findViewById<TextView>(R.id.txtCategory).text
        val category = (0 until categories.childCount).map { categories.getChildAt(it) as TextView }.first { it.text != before }
        device.tap(category)
        positions.forEach { assertEquals(category.text, tripRow(trips, it).findViewById<TextView>(R.id.txtCategory).text) }
        // one selected: merging asks for two; both selected, merged into one
        positions = tripPositions(trips)
        val merge = { device.tap(device.waitFor("the merge action") { trips.findViewById<View>(SmartAppsR.ViewId.img_merge)?.takeIf { it.isShown } }) }
        device.tap(tripRow(trips, positions[0]).findViewById(R.id.view_click_zone))
        merge()
        val error = device.dialog<AlertDialog>("the one-trip message")
        assertEquals(trips.getString(R.string.Confirm_MergeTrips_Error_OneTrips), error.findViewById<TextView>(android.R.id.message)!!.text.toString())
        device.tap(error.getButton(DialogInterface.BUTTON_POSITIVE))
        device.tap(tripRow(trips, positions[1]).findViewById(R.id.view_click_zone))
        merge()
        device.tap(device.dialog<AlertDialog>("the confirmation")
            .getButton(DialogInterface.BUTTON_POSITIVE))
        device.waitFor("one merged trip listed") { tripPositions(trips).takeIf { it.size == 1 } }
        // one back closes the list: the main screen shows again
        device.back()
        assertTrue("one back closes the trips list", device.top is MainTabActivity)
    }
}

@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [CarBluetooth.Adapter::class])
class DrivingDataBackupJobTest : TripsJobs() {

    @Test
    fun `job 27 - driving data is exported to a file and imported back`() {
        val trips = startWithTwoTrips("job27@example.com")
        // the later trip gets a category
        val row = tripRow(trips, tripPositions(trips)[0])
        device.tap(row.findViewById(R.id.view_click_zone))
        val category = (device.waitFor("the categories") { trips.findViewById<ViewGroup>(SmartAppsR.ViewId.linearCategory)?.takeIf { it.isShown && it.childCount > 1 } }
            .let { bar -> (0 until bar.childCount).map { bar.getChildAt(it) as TextView } }).first { it.text != row.findViewById<TextView>(R.id.txtCategory).text }
        device.tap(category)
        device.tap(trips.findViewById(SmartAppsR.ViewId.img_export))
        val settings = device.waitForScreen(DrivingDataSettingsActivity::class.java)
        device.tap(device.waitFor("the trips backup") { settings.findViewById<View>(R.id.driving_tech_trip_save_tv)?.takeIf { it.isShown } })
        device.screenshot("job27-driving-data", settings.window.decorView)
        val share = device.waitFor("the share sheet") { device.unhandled.lastOrNull { it.action == Intent.ACTION_CHOOSER } }
        @Suppress("DEPRECATION")
        val file = (share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        val exported = String(device.app.contentResolver.openInputStream(file)!!.readBytes())
        assertTrue(exported.contains(DrivingJobsTest.VIN))
        // that trip deleted from its details
        device.back()
        device.tap(tripRow(trips, tripPositions(trips)[0]))
        val details = device.waitForScreen(TripsDetailsActivity::class.java)
        device.tap(details.findViewById(SmartAppsR.ViewId.icon_trash))
        device.tap(device.dialog<AlertDialog>("the confirmation")
            .getButton(DialogInterface.BUTTON_POSITIVE))
        device.waitFor("one trip left") { tripPositions(trips).takeIf { it.size == 1 } }
        device.tap(trips.findViewById(SmartAppsR.ViewId.img_export))
        val backup = device.waitForScreen(DrivingDataSettingsActivity::class.java)
        // the user picks that file to import it (the run plays the picker; the user allowed reading files)
        shadowOf(device.app).grantPermissions(*StoragePermissionHelper.getReadStoragePermissionsToCheck().toTypedArray())
        device.tap(backup.findViewById(R.id.driving_settings_import_tv))
        val pick = device.waitFor("the file picker") { device.unhandled.lastOrNull { it.action == Intent.ACTION_GET_CONTENT } }
        shadowOf(backup).receiveResult(pick, Activity.RESULT_OK, Intent().setData(file))
        // the import ends (its loader goes) without an error
        device.waitFor("the import done") { backup.findViewById<View>(R.id.cl_generic_loader_container)?.takeIf { !it.isShown } }
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing ?: false)
        // back on the list, the deleted trip is back with its category (the one kept is not listed twice)
        device.back()
        device.waitFor("the trips restored") { tripPositions(trips).takeIf { it.size == 2 } }
        assertEquals(category.text, tripRow(trips, tripPositions(trips)[0]).findViewById<TextView>(R.id.txtCategory).text)
    }
}
