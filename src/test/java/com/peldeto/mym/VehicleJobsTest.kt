package com.peldeto.mym

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.peldeto.backoffice.local.GarageRoutes
import com.peldeto.mym.activity.MainTabActivity
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.Device
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.StartStandIns
import com.peldeto.mym.vehicle.view.activities.AddCarActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin

/**
 * Jobs 7-15 (the vehicles): each from the signed-in start, then from the main screen as the user goes, on the
 * back office's garage area.
 */
@RunWith(AppStartRunner::class)
class VehicleJobsTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()

        const val CORSA = "W0VUPE6A1N4000377"
        const val CORSA_BTA = "W0VUPE6A1N4000142"
    }

    private lateinit var device: Device

    /** The app's process ends with each test. */
    @After
    fun end() = stopKoin()

    private fun start(email: String): MainTabActivity = SignedInStart(standIns).let { start ->
        device = start.device
        start.start(email = email)
    }

    @Test
    fun `job 8 - a car added by its typed VIN, with its mileage, shows on the Vehicle tab`() {
        val main = start("add.car@example.com")
        vehicleTab(main)
        device.tap(device.waitFor("the add button") { main.view<View>("btn_add")?.takeIf { it.isShown } })
        val add = device.waitForScreen(AddCarActivity::class.java)

        // an empty field can't be validated
        type(add.view<EditText>("editVIN")!!, "")
        assertFalse(add.view<View>("btn_validate")!!.isEnabled)
        // a VIN the brand never built is refused
        type(add.view<EditText>("editVIN")!!, "W0VZZZ6A1N4000377")
        device.tap(add.view("btn_validate")!!)
        device.waitFor("the unknown VIN refused") { add.view<TextInputLayout>("textInputLayoutVIN")!!.error?.takeIf { it.isNotEmpty() } }
        assertEquals(add.getString(com.peldeto.mym.R.string.Common_Error_102), add.view<TextInputLayout>("textInputLayoutVIN")!!.error)

        type(add.view<EditText>("editVIN")!!, CORSA)
        device.tap(add.view("btn_validate")!!)
        val mileage = device.waitFor("the mileage step") { add.view<EditText>("edit_mileage")?.takeIf { it.isShown } }
        type(mileage, "1234")
        device.tap(add.view("btn_validate")!!)

        device.waitFor("the added car on the Vehicle tab") { main.view<TextView>("txtVIN")?.text?.toString()?.takeIf { it == CORSA } }
        val car = standIns.backOffice.accounts.find("add.car@example.com")!!.vehicles.single()
        // typed in miles (the United Kingdom's unit), kept in km by the back office
        assertEquals(1986L, car.mileage?.value)
    }

    private fun vehicleTab(main: MainTabActivity) {
        val tabs = main.view<TabLayout>("tabanim_tabs")!!
        device.tap(device.waitFor("the Vehicle tab") { tabs.getTabAt(tabs.tabCount - 1)?.view })
    }

    private fun type(field: EditText, text: String) {
        field.requestFocus()
        field.setText(text)
        device.step()
    }

    /** The view of the screen named [name] in whichever package's ids; a shown one first (pages of other tabs hold views of the same name). */
    @Suppress("UNCHECKED_CAST")
    private fun <V : View> Activity.view(name: String): V? =
        find(window.decorView, name).let { found -> found.firstOrNull { it.isShown } ?: found.firstOrNull() } as V?

    private fun find(view: View, name: String): List<View> {
        val here = if (view.id != View.NO_ID && runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() == name) listOf(view) else emptyList()
        return here + if (view is ViewGroup) (0 until view.childCount).flatMap { find(view.getChildAt(it), name) } else emptyList()
    }
}
