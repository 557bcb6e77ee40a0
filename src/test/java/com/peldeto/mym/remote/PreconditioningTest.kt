/*
 * Signs in and enrols, then opens the preconditioning screen from its home card. The test checks
 * the title and that no banner shows yet, and closes the first-time info dialog. It then starts
 * preconditioning with the PIN and waits for the car object to report it and for the screen to
 * show the in-progress state. While that runs, it adds a 7:30 schedule on one day. It waits for
 * the car's programs to hold the schedule, then for the command overlay to hide, and finally reads
 * the success text in the notification banner.
 */
package com.peldeto.mym.remote

import android.app.Dialog
import android.widget.CheckedTextView
import android.widget.TextView
import android.widget.TimePicker
import com.peldeto.mym.remote.R as RemoteR
import com.peldeto.mym.remote.view.activities.PreconditionActivity
import com.peldeto.mym.remote.view.custom.AddPrecondScheduleView
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.StartStandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import com.peldeto.mym.start.all

/** Job 22: the car's cabin is preconditioned now, and on a schedule (saved while it runs). */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreconditioningTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
    }

    @Test
    fun `preconditioning starts now and on a schedule`() {
        val jobs = RemoteJobs(standIns)
        jobs.signedIn()
        jobs.enrol()
        val device = jobs.device
        val simulated = standIns.connectedCar.cars.car(RemoteJobs.VIN)
        device.tap(jobs.shown(RemoteR.id.cl_precondition_container))
        val opened = device.waitForScreen(PreconditionActivity::class.java)
        // joinToString separates the texts with ", ", so the check passes only if the toolbar's
        // shown TextViews join to exactly the title, which in practice means one text view.
        assertEquals("the screen's title", RemoteJobs.app.getString(com.peldeto.mym.R.string.LEV_Home_Clim), jobs.texts(jobs.shown<android.view.View>(RemoteR.id.toolbar)).joinToString { it.text })
        assertFalse("no banner before any command", opened.findViewById<android.view.View>(RemoteR.id.precondition_notification).isShown)
        // the first time, what preconditioning does: the user reads it and closes it
        val info = device.dialog<Dialog>("the preconditioning info")
        // all() walks the dialog's views. The button is the first shown TextView whose text equals
        // Common_Close, matched by its text and not by its id.
        device.tap(all(info.window!!.decorView).first { (it as? TextView)?.text?.toString() == RemoteJobs.app.getString(com.peldeto.mym.R.string.Common_Close) && it.isShown })
        // The button may be shown while it is still disabled, so the wait lasts until it takes
        // taps.
        device.tap(device.waitFor("the start button") { jobs.shown<android.widget.Button>(RemoteR.id.bt_precond).takeIf { it.isEnabled } })
        jobs.typePin()
        device.waitFor("the cabin preconditioned") { simulated.takeIf { it.preconditioning } }
        // the state shows once the car reports the cabin preconditioning
        device.waitFor("the screen showing it") {
            device.top?.findViewById<TextView>(RemoteR.id.tv_precond_state)
                ?.takeIf { it.isShown && it.text == RemoteJobs.app.getString(com.peldeto.mym.R.string.LEV_Precond_State_Inprogress) }
        }
        device.screenshot("job22-preconditioning")
        assertTrue("the add-a-schedule row's word", jobs.shown<TextView>(com.peldeto.mym.R.id.tv_add_precondition).text.isNotEmpty())
        // The row is found by its type anywhere under the front window, because it is looked up
        // again on every poll.
        device.tap(device.waitFor("the add-a-schedule row") { device.top?.let { findView(it.window.decorView, AddPrecondScheduleView::class.java) } })
        // findViewById returns the first ctv_day in the tree, so only that one day is checked.
        device.tap(jobs.shown<CheckedTextView>(RemoteR.id.ctv_day))
        device.typeTime(jobs.shown<TimePicker>(RemoteR.id.tp_schedule_time), 7, 30)
        device.screenshot("job22-schedule")
        device.tap(jobs.shown(RemoteR.id.btn_validate_schedule))
        // Matching on both hour and minute ties the saved program to the time typed above.
        device.waitFor("the schedule in the car") { simulated.programs.values.firstOrNull { it.hour == 7 && it.minute == 30 } }
        // the car takes it while preconditioning runs: the command ends, and the screen says it succeeded
        val screen = device.top!!
        // The overlay covers the screen while the command runs. Once it is hidden, the command has
        // ended. The wait allows 90 seconds.
        device.waitFor("the command's end", 90) { screen.findViewById<android.view.View>(RemoteR.id.precondition_overlay).takeIf { !it.isShown } }
        val notification = screen.findViewById<android.view.View>(RemoteR.id.precondition_notification)
        assertEquals(RemoteJobs.app.getString(com.peldeto.mym.R.string.LEV_Command_ReturnCode_000),
            notification.findViewById<TextView>(com.peldeto.mym.R.id.label).text.toString())
    }

    /**
     * A depth-first search that returns the first shown view of the given type, looking at
     * children in order. A match that is not shown is passed over and the search goes into its
     * children, if any; it returns null when nothing matches.
     */
    private fun <V : android.view.View> findView(root: android.view.View, type: Class<V>): V? = when {
        type.isInstance(root) && root.isShown -> type.cast(root)
        root is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findView(root.getChildAt(it), type) }
        else -> null
    }
}
