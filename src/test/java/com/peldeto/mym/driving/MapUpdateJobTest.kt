package com.peldeto.mym.driving

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.base.view.fragments.CardUpdateMapSoftFragment
import com.base.view.fragments.MapSoftUpdateFragment
import com.google.android.material.tabs.TabLayout
import com.peldeto.mym.R
import com.peldeto.mym.activity.MainTabActivity
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.Device
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.StartStandIns
import com.peldeto.mym.vehicle.view.fragments.VehicleListDialogFragment
import org.junit.After
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith

/** Job 31: the map and software updates of the car's navigation unit, from the signed-in start. */
@RunWith(AppStartRunner::class)
class MapUpdateJobTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
    }

    private lateinit var device: Device

    @After
    fun shutDown() = device.shutDown()

    @Test
    fun `job 31 - switched to the navigation car, its update sheet shows the map release the brand published`() {
        val start = SignedInStart(standIns)
        device = start.device
        val main = start.start(email = "job31@example.com", vins = listOf(SignedInStart.VIN, NavigationJobsTest.VIN))
        // the user switches to the car with the navigation unit (its label in cars.json)
        vehicleList(main, "Estate")
        device.waitFor("the car's updates fetched") { standIns.backOffice.calls.firstOrNull { "${NavigationJobsTest.VIN}/mapupdate" in it } }
        device.step(1000)

        val tabs = find(main.window.decorView, "tabanim_tabs") as TabLayout
        device.tap(device.waitFor("the Vehicle tab") { tabs.getTabAt(tabs.tabCount - 1)?.view })
        val card = device.waitFor("the navigation card") { fragments(main.supportFragmentManager).firstOrNull { it is CardUpdateMapSoftFragment }?.view?.let { find(it, "item") } }
        device.tap(card)
        device.waitFor("the new map version on the sheet") {
            fragments(main.supportFragmentManager).firstOrNull { it is MapSoftUpdateFragment }?.let { (it as DialogFragment).dialog?.window?.decorView }
                ?.let { find(it, "mapsoft_brandupdate_map_update_tv") as TextView? }?.takeIf { it.text.toString() == main.getString(R.string.MapSoft_updateavailable, "2026.2") }
        }
    }

    /** Opens the vehicle list from the toolbar's car and taps the row whose text holds [row]. */
    private fun vehicleList(main: MainTabActivity, row: String) {
        device.tap(find(main.window.decorView, "containerCurrentCar")!!)
        val list = device.waitFor("the vehicle list") {
            (main.supportFragmentManager.fragments.firstOrNull { it is VehicleListDialogFragment } as? DialogFragment)?.dialog?.window?.decorView
                ?.let { find(it, "select_vehicle_rv") as? RecyclerView }?.takeIf { it.childCount > 0 }
        }
        device.tap(device.waitFor("the row $row") {
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { (find(it, "textItem") as? TextView)?.text?.toString()?.contains(row, ignoreCase = true) == true }
        })
    }

    private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The view named [name] under [view] that shows. */
    private fun find(view: View, name: String): View? =
        if (view.id != View.NO_ID && runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() == name && view.isShown) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), name) } }
}
