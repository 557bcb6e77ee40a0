package com.peldeto.mym.remote

import android.content.Intent
import android.net.Uri
import com.peldeto.mym.lev.view.activities.FaqChargingTipsActivity
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.PlayServicesDynamicLinks
import com.peldeto.mym.start.StartStandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Job 21, the tips: a link to the charging tips (a mail, a notification) opens the back office's charging FAQ for
 * the car's type, for a car whose remote LEV service is bought and not yet in force.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PlayServicesDynamicLinks::class])
class ChargingTipsTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
    }

    @Test
    fun `a link opens the charging tips of the car's type`() {
        val jobs = RemoteJobs(standIns)
        jobs.signedIn(remoteLevStatus = com.peldeto.mmx.user.iuser.bo.UserContractBO.STATUS_STANDBY)
        val device = jobs.device
        device.open(Intent(Intent.ACTION_VIEW, Uri.parse("mymopel://chargingtips")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        val tips = device.waitForScreen(FaqChargingTipsActivity::class.java)
        fun texts() = jobs.texts(tips.window.decorView).map { it.text.toString() }
        // the electric car's tips (connected_services.json), not the plug-in hybrid's
        device.waitFor("the tips") { texts().takeIf { "When should I charge?" in it && "How far can I go?" in it } }
        assertFalse(texts().contains("Which mode should I use?"))
        // the tips are in, so the loader's spinner is gone with its container
        assertFalse("the spinner shows under the loaded tips", tips.findViewById<android.view.View>(com.peldeto.mym.remote.R.id.loader).isShown)
        assertEquals("the tips' heading", "Charging tips", tips.findViewById<android.widget.TextView>(com.peldeto.mym.remote.R.id.charging_tips_title).text.toString())
        val title = jobs.texts(tips.window.decorView).first { it.text.toString() == "When should I charge?" }
        device.tap(title)
        val answer = device.waitFor("the tip's answer") { jobs.texts(tips.window.decorView).firstOrNull { "deferred charge" in it.text && it.height > 0 } }
        // the question reads above its answer
        val question = (answer.parent as android.view.View).findViewById<android.widget.TextView>(com.peldeto.mym.remote.R.id.title_faq)
        fun top(view: android.view.View) = IntArray(2).also(view::getLocationOnScreen)[1]
        assertTrue("the question (at ${top(question)}) above its answer (at ${top(answer)})", top(question) < top(answer))
    }
}
