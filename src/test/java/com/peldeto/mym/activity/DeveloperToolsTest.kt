package com.peldeto.mym.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.base.view.activities.TaggingLogActivity
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.peldeto.mym.MyMarqueApplication
import com.peldeto.mym.R
import com.peldeto.mym.activity.debug.ApiLogCallActivity
import com.peldeto.mym.activity.debug.DebugTripsActivity
import com.peldeto.mym.driving.TripsJobs
import com.peldeto.mym.remote.debug.DebugLevActivity
import com.peldeto.mym.remote.debug.strongAuth.StrongAuthActivity
import com.peldeto.mym.start.CarBluetooth
import com.peldeto.mym.start.DeveloperBuildRunner
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.StartStandIns
import com.peldeto.mym.utilities.GTMTags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Job 46, the developer tools, on the developer build (README): its drawer shows the debug entry; the debug screen
 * switches the back-office environment (every one on this machine), lists the API calls the app made and exports
 * the logs to share; its tagging log lists the tags the app sent; its trusted-phone screen sends no code before a
 * number.
 */
@RunWith(DeveloperBuildRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeveloperToolsTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun `the debug screen switches environment, lists the API calls the app made and exports the logs`() {
        val start = SignedInStart(standIns)
        val main = start.start(vins = listOf(SignedInStart.VIN))
        val device = start.device

        val menu = main.findViewById<NavigationView>(R.id.nav_view).menu
        assertTrue(menu.findItem(R.id.userMenuDebug).isVisible)
        device.tapDrawerEntry(R.id.userMenuDebug)
        val debug = device.waitForScreen(DebugActivity::class.java)
        device.screenshot("job46-debug")
        assertTrue("the environment button shows no word", debug.findViewById<TextView>(R.id.btn_mw_preprod).text.isNotBlank())

        device.tap(debug.findViewById(R.id.btn_mw_preprod))
        assertEquals("preprod", PreferenceManager.getDefaultSharedPreferences(debug).getString("PREF_DEBUG_BYPASS_MIDDLEWARE_ENV", null))
        assertEquals(debug.getString(R.string.HOST_MYMARQUE_PREPROD), (debug.application as MyMarqueApplication).middlewareHost)
        // the notice that the app needs a restart for it, closed
        device.tap(device.dialog<AlertDialog>("the restart notice").getButton(DialogInterface.BUTTON_POSITIVE))

        device.tap(debug.findViewById(R.id.btn_call_log))
        val calls = device.waitForScreen(ApiLogCallActivity::class.java)
        val listed = device.waitFor("the API calls") { texts(calls.window.decorView).takeIf { it.isNotEmpty() } }
        // the newest calls first: those the main screen made to the back office on this machine
        assertTrue(listed.toString(), listed.any { it.startsWith("http://127.0.0.1:8080/") })
        device.back()

        // the tagging log, filtered by the SDK's tab
        device.tap(debug.findViewById(R.id.btn_tagging_log))
        val tagging = device.waitForScreen(TaggingLogActivity::class.java)
        assertEquals(listOf("GTM", "FIREBASE"), tagging.findViewById<TabLayout>(R.id.tab_sdk_filter).let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } })
        // the tags sent as the user went, among them the home page's (its GTM page name)
        val home = tagging.getString(R.string.gtm_pagename_prefix) + GTMTags.PageName.APP_HOME
        device.waitFor("the home page's tag") { texts(tagging.findViewById(R.id.recycler_view_tagging_log)).takeIf { home in it } }
        device.screenshot("job46-tagging")
        fun look(id: Int) = tagging.findViewById<View>(id).let { Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888).also { b -> it.draw(Canvas(b)) } }
        assertTrue("delete and share look alike", !look(R.id.button_delete_logs).sameAs(look(R.id.button_share_logs)))
        device.back()

        device.tap(debug.findViewById(R.id.btnLogs))
        // the zipped logs, handed to an app the user picks to send them
        val shared = device.waitFor("the logs shared") { device.unhandled.lastOrNull { it.action == Intent.ACTION_SEND_MULTIPLE } }
        assertEquals("application/zip", shared.type)
        assertTrue(shared.getParcelableArrayListExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.isNotEmpty())

        // the trusted phone's debug screen, for a user with no trusted phone: a code validated before any number was sent
        device.tap(debug.findViewById(R.id.btn_lev))
        device.tap(device.waitForScreen(DebugLevActivity::class.java).findViewById(R.id.bt_trusted_phone))
        val phone = device.waitForScreen(StrongAuthActivity::class.java)
        device.type(device.waitFor("the code field") { phone.findViewById<TextView>(R.id.your_code) }, "123456")
        device.tap(phone.findViewById(R.id.button_request_validate))
        assertSame(phone, device.top)
    }
}

/** Job 46 on the developer build, with the trips of job 25: the debug trips screen lists them. */
@RunWith(DeveloperBuildRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [CarBluetooth.Adapter::class])
class DebugTripsTest : TripsJobs() {

    @Test
    fun `the debug trips screen lists the car's trips`() {
        startWithTwoTrips("job46@example.com")
        device.back()
        device.tapDrawerEntry(R.id.userMenuDebug)
        device.tap(device.waitForScreen(DebugActivity::class.java).findViewById(R.id.btn_trips))
        val trips = device.waitForScreen(DebugTripsActivity::class.java)
        device.waitFor("the two trips listed") { trips.findViewById<ListView>(R.id.listView).takeIf { it.childCount == 2 } }
    }
}
