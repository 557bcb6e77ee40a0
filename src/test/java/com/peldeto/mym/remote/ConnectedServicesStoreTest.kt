package com.peldeto.mym.remote

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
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
    fun `the store lists the car's services, the user subscribes to remote access and remote charging on their pages and finds them in My services`() {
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
        // then to remote charging, from the store (the page and its web view closed): its page opens in the browser
        device.back()
        device.back()
        jobs.tapText("Remote charging")
        device.waitFor("the shop's page in the browser") { device.browser.page }
        device.browser.submit()
        assertTrue(device.browser.page!!.text, "is subscribed to Remote charging" in device.browser.page!!.text)
        // back on the home page, which refreshes the car: its charging card shows the charge's status line once the
        // remote charging contract is in; the store's "My services" tab then lists both services under its intro. The
        // phone is slow meanwhile (each thing its main thread does takes half a second, for 5 s), and the home must
        // still hear that the refresh brought the contracts
        device.back()
        device.back()
        Handler(Looper.getMainLooper()).post(object : Runnable {
            var left = 10
            override fun run() { Thread.sleep(500); if (--left > 0) Handler(Looper.getMainLooper()).post(this) }
        })
        device.tap(device.waitFor("the Home tab") { tabs.getTabAt(0)?.view })
        jobs.shown<View>(com.peldeto.mym.remote.R.id.tv_charging_info, "the charging card's status line")
        device.tap(device.waitFor("the Vehicle tab") { tabs.getTabAt(tabs.tabCount - 1)?.view })
        device.tap(jobs.shown<View>(R.id.item_service_co, "the connected services entry"))
        val services = device.waitForScreen(ConnectedServicesTabActivity::class.java)
        device.tap(device.waitFor("the My services tab") { services.findViewById<TabLayout>(R.id.tab_connected_services).getTabAt(1)?.view })
        val list = services.findViewById<View>(R.id.serviceListRecyclerView)
        device.waitFor("Remote charging in My services") { jobs.texts(list).map { it.text.toString() }.takeIf { "Remote charging" in it } }
        assertTrue("Remote access" in jobs.texts(list).map { it.text.toString() })
        assertEquals(services.getString(R.string.ConnectedServices_MyServicesTab_Intro), services.findViewById<TextView>(R.id.myServiceTabIntroTextView).text.toString())
        device.screenshot("job16-my-services")
    }
}
