/*
 * Signs in with two cars, switches to the "Estate" one and waits until the back office has been
 * asked for that car's map updates. It then opens the last tab, taps the card of the update
 * fragment and waits for the dialog's text to name release 2026.2, then screenshots the dialog.
 * The device is kept in a field so the after-test method can shut it down.
 */
package com.peldeto.mym.driving

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.base.view.fragments.CardUpdateMapSoftFragment
import com.base.view.fragments.MapSoftUpdateFragment
import com.google.android.material.tabs.TabLayout
import com.peldeto.mym.R
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.Device
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.WithStartStandIns
import com.peldeto.mym.start.fragments
import com.peldeto.mym.start.shown
import com.peldeto.mym.start.vehicleList
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** Job 31: the map and software updates of the car's navigation unit, from the signed-in start. */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapUpdateJobTest : WithStartStandIns() {

    /**
     * Assigned from the signed-in start inside the test, before anything else runs, because
     * shutDown reads it.
     */
    private lateinit var device: Device

    @After
    fun shutDown() = device.shutDown()

    @Test
    fun `job 31 - switched to the navigation car, its update sheet shows the map release the brand published`() {
        val start = SignedInStart(standIns)
        device = start.device
        val main = start.start(email = "job31@example.com", vins = listOf(SignedInStart.VIN, NavigationJobsTest.VIN))
        // the user switches to the car with the navigation unit (its label in cars.json)
        device.vehicleList(main, "Estate")
        // Waits for a back-office call containing "<VIN>/mapupdate", so the update data was
        // requested before the tabs are touched.
        device.waitFor("the car's updates fetched") { standIns.backOffice.calls.firstOrNull { "${NavigationJobsTest.VIN}/mapupdate" in it } }
        device.step(1000)

        val tabs = shown(main.window.decorView, "tabanim_tabs") as TabLayout
        // The Vehicle tab is taken as the last one: with four tabs, index 3.
        device.tap(device.waitFor("the Vehicle tab") { tabs.getTabAt(tabs.tabCount - 1)?.view })
        val card = device.waitFor("the navigation card") { fragments(main.supportFragmentManager).firstOrNull { it is CardUpdateMapSoftFragment }?.view?.let { shown(it, "item") } }
        device.tap(card)
        device.waitFor("the new map version on the sheet") {
            // The wait ends only when the text equals the formatted string with "2026.2", not
            // merely when the view exists.
            fragments(main.supportFragmentManager).firstOrNull { it is MapSoftUpdateFragment }?.let { (it as DialogFragment).dialog?.window?.decorView }
                ?.let { shown(it, "mapsoft_brandupdate_map_update_tv") as TextView? }?.takeIf { it.text.toString() == main.getString(R.string.MapSoft_updateavailable, "2026.2") }
        }
        // Looked up again because the wait returned the text view, not the dialog; the dialog is
        // already known to be showing here.
        device.screenshot("job31-map-update", fragments(main.supportFragmentManager).first { it is MapSoftUpdateFragment }.let { (it as DialogFragment).dialog!!.window!!.decorView })
    }
}
