package com.peldeto.mym.remote

import com.base.view.fragments.ResetButtonContainerBottomSheetFragment
import com.google.android.material.tabs.TabLayout
import com.peldeto.mym.R
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.StartStandIns
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * Job 18: the services of a car are reset before the car is removed, in a country where the brand offers the reset
 * (settings of de_DE): the car's associations at the connected-car service end, the car leaves the account.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResetServicesTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
    }

    @Test
    fun `the car's services are reset and the car removed`() {
        val jobs = RemoteJobs(standIns)
        jobs.signedIn(country = "Deutschland (Deutsch)")
        jobs.enrol()
        val device = jobs.device
        device.tap(device.waitFor("the Vehicle tab") {
            device.top?.findViewById<TabLayout>(R.id.tabanim_tabs)?.let { it.getTabAt(it.tabCount - 1)?.view }?.takeIf { it.isShown }
        })
        device.tap(jobs.shown(R.id.btn_delete, "the delete button"))
        val confirm = jobs.inDialog<android.view.View>(ResetButtonContainerBottomSheetFragment::class.java, R.id.reset_button_confirm)
        device.screenshot("job18-reset", confirm.rootView)
        device.tap(confirm)
        val account = standIns.backOffice.accounts.find(SignedInStart.EMAIL)!!
        device.waitFor("the car removed") { account.vehicles.none { it.vin == RemoteJobs.VIN }.takeIf { it } }
        val close = jobs.inDialog<android.view.View>(ResetButtonContainerBottomSheetFragment::class.java, R.id.reset_button_close)
        device.screenshot("job18-reset-done", close.rootView)
        val tops = listOf(R.id.reset_button_confirmation_title, R.id.reset_button_confirmation_description, R.id.reset_button_close)
            .map { IntArray(2).also(close.rootView.findViewById<android.view.View>(it)::getLocationOnScreen)[1] }
        assertTrue("title, description, Close from the top: $tops", tops[0] < tops[1] && tops[1] < tops[2])
        assertTrue(standIns.connectedCar.cvs.calls.toString(), standIns.connectedCar.cvs.calls.any { it.startsWith("DELETE") && "car-associations" in it })
    }
}
