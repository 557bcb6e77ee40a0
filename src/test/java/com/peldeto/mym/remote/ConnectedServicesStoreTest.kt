package com.peldeto.mym.remote

import android.view.View
import com.base.view.activities.ConnectedServicesTabActivity
import com.google.android.material.tabs.TabLayout
import com.peldeto.backoffice.local.ConnectedServicesRoutes
import com.peldeto.mym.R
import com.peldeto.mym.activity.SamsWebViewActivity
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.StartStandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** Job 16: the connected services store lists the services offered for the car, with their price, and opens a service's subscription page. */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConnectedServicesStoreTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
    }

    @Test
    fun `the store lists the car's services and the user subscribes to remote access on its page`() {
        val jobs = RemoteJobs(standIns)
        jobs.main = jobs.start.start(vins = listOf(RemoteJobs.VIN))
        val device = jobs.device
        val tabs = jobs.main.findViewById<TabLayout>(R.id.tabanim_tabs)
        device.tap(device.waitFor("the Vehicle tab") { tabs.getTabAt(tabs.tabCount - 1)?.view })
        device.tap(jobs.shown<View>(R.id.item_service_co, "the connected services entry"))
        device.waitForScreen(ConnectedServicesTabActivity::class.java)
        jobs.tapText("Remote charging", tap = false)
        device.screenshot("job16-store")
        // a paid service shows its price a month (its offer), not the "included" label
        jobs.tapText("4.99 / ${RemoteJobs.app.getString(R.string.Common_Time_Month_Long)}", tap = false)
        jobs.tapText("Remote access")
        val store = device.waitForScreen(SamsWebViewActivity::class.java)
        // the run's browser plays the web view: it opens the page the screen was given, the user subscribes there
        // (a browser drops the line breaks of an address, as the sealed VIN may hold)
        val url = store.intent.getStringExtra(SamsWebViewActivity.ARG_URL)!!.replace("\n", "")
        device.browser.open(url)
        assertTrue(device.browser.page!!.text, "Remote access" in device.browser.page!!.text)
        device.browser.submit()
        assertTrue(device.browser.page!!.text, "is subscribed to Remote access" in device.browser.page!!.text)
        val account = standIns.backOffice.accounts.find(SignedInStart.EMAIL)!!
        assertEquals(listOf("RACCESS"), standIns.backOffice.area(ConnectedServicesRoutes::class.java).remoteContracts(account).map { it.code })
    }
}
