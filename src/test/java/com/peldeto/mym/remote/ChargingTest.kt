/*
 * Drives the charging screen end to end and checks each action twice: on the screen and on the
 * simulated car that standIns.connectedCar holds for RemoteJobs.VIN. The steps depend on their
 * order. The switch's first press asks for the PIN, first a wrong one and then the right one, and
 * starts the charge. The second press stops the charge, after which the screen shows the deferred
 * charge. The deferred time, the Info sheet and a recreated activity follow. The car answers
 * commands asynchronously, so every check polls with waitFor rather than reading at once.
 */
package com.peldeto.mym.remote

import android.graphics.Rect
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import com.base.view.fragments.BaseBottomSheetDialogFragment
import com.base.view.fragments.smartaccess.TypeInPinCodeDialogFragment
import com.peldeto.mym.R
import com.peldeto.mym.remote.R as RemoteR
import com.peldeto.mym.remote.view.activities.ChargingActivity
import com.peldeto.mym.remote.view.custom.BatteryLevelProgress
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.StartStandIns
import com.peldeto.mym.start.all
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Job 21: the electric car's charge: its battery state, charging started (after the PIN) and stopped, the deferred charge time, the charging tips (Info). */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChargingTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
    }

    @Test
    fun `charging is started, stopped and scheduled`() {
        val jobs = RemoteJobs(standIns)
        jobs.signedIn()
        jobs.enrol()
        val device = jobs.device
        val simulated = standIns.connectedCar.cars.car(RemoteJobs.VIN)
        device.tap(jobs.shown(RemoteR.id.cl_charging_container))
        device.waitForScreen(ChargingActivity::class.java)
        // joinToString puts a comma between texts, so this only passes when the toolbar's texts
        // join to exactly the title, for example a single TextView.
        assertEquals("the screen's title", RemoteJobs.app.getString(R.string.LEV_Home_Charge), jobs.texts(jobs.shown<View>(RemoteR.id.toolbar)).joinToString { it.text })
        val battery = jobs.shown<BatteryLevelProgress>(RemoteR.id.batteryLevel)
        // The gauge reports a Double, so the car's level is converted before comparing; for
        // example, a level of 80 must read 80.0.
        device.waitFor("the battery level") { battery.getProgress().takeIf { it == simulated.batteryLevel.toDouble() } }
        val switch = jobs.shown<SwitchCompat>(RemoteR.id.chargingSwitch)
        // The switch is pressed only once it is enabled.
        device.waitFor("the charging switch") { switch.takeIf { it.isEnabled } }
        device.press(switch)
        // a wrong PIN shows its message in the PIN sheet; the right one closes it and the command goes on
        jobs.typePin("1357")
        val pinSheet = TypeInPinCodeDialogFragment::class.java
        val message = device.waitFor("the wrong PIN's message") {
            jobs.inDialog<TextView>(pinSheet, R.id.errorPinValidation).text.toString().takeIf { it.isNotEmpty() }
        }
        assertEquals(RemoteJobs.app.getString(R.string.PIN_Wrong), message)
        jobs.typePin()
        // waitFor needs a non-null result, so takeIf { it } turns false into null and the wait
        // goes on until no PIN sheet remains.
        device.waitFor("the PIN sheet closed") { (device.top as FragmentActivity).supportFragmentManager.fragments.none(pinSheet::isInstance).takeIf { it } }
        device.waitFor("the charge started") { simulated.chargingStatus.takeIf { it == "InProgress" } }
        // While the charge runs, the switch reads unchecked; after the stop it reads checked,
        // alongside the deferred charge.
        device.waitFor("the screen showing the charge") { battery.takeIf { it.isCharging && !switch.isChecked && switch.isEnabled } }
        device.press(switch)
        device.waitFor("the charge stopped") { simulated.chargingStatus.takeIf { it == "Stopped" } }
        device.waitFor("the screen showing the deferred charge") { battery.takeIf { !it.isCharging && switch.isChecked && switch.isEnabled } }
        device.screenshot("job21-charging")
        // the range, its unit and the battery level apart; the gauge's ten bars all on the screen
        val unit = jobs.shown<TextView>(RemoteR.id.chargingStateRangeUnitTv)
        // The range, its unit and the rate must sit left to right with gaps between them, judged
        // by their edges.
        assertTrue("the range's row glued", unit.left > jobs.shown<TextView>(RemoteR.id.chargingStateRangeTv).right && jobs.shown<TextView>(RemoteR.id.chargingStateRateTv).left > unit.right)
        // A width above zero shows that the tenth bar was laid out and not squeezed away.
        assertTrue("the gauge's last bar", battery.findViewById<View>(R.id.level_10).width > 0)
        val schedule = jobs.shown<TextView>(RemoteR.id.deferredChargeScheduleTv)
        device.tap(schedule)
        val picker = jobs.inDialog<android.widget.TimePicker>(com.peldeto.mym.view.TimePickerDialogFragment::class.java, com.peldeto.mym.R.id.timePicker)
        device.screenshot("job21-schedule", picker.rootView)
        // Sets 23:15 on the picker; the car must then hold PT23H15M, the ISO-8601 duration of 23
        // hours and 15 minutes.
        device.typeTime(picker, 23, 15)
        val confirm = jobs.inDialog<TextView>(com.peldeto.mym.view.TimePickerDialogFragment::class.java, com.peldeto.mym.R.id.btn_validate_time)
        assertTrue("the confirm button's word", confirm.text.isNotEmpty())
        device.tap(confirm)
        device.waitFor("the new deferred time") { simulated.nextDelayedTime.takeIf { it == "PT23H15M" } }
        device.waitFor("the screen showing it") { schedule.text.toString().takeIf { "23:15" in it } }
        // Info, in the action bar's overflow, opens the car's charging tips in a sheet
        val overflow = RemoteJobs.app.getString(androidx.appcompat.R.string.abc_action_menu_overflow_description)
        // The overflow button has no id here, so it is found by appcompat's content description.
        device.tap(device.waitFor("the action bar's overflow") { all(jobs.shown<View>(RemoteR.id.toolbar)).firstOrNull { it.contentDescription?.toString() == overflow && it.isShown } })
        // The overflow menu opens in a PopupWindow, which Robolectric's shadow of the application
        // exposes; its list rows are searched for Info.
        device.tap(device.waitFor("the menu's Info") {
            shadowOf(RemoteJobs.app).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.let { all(it).filterIsInstance<ListView>().firstOrNull() }
                ?.let { list -> (0 until list.childCount).map(list::getChildAt).firstOrNull { row -> jobs.texts(row).any { it.text.toString() == "Info" } } }
        })
        val sheet = device.waitFor("the tips' sheet") {
            (device.top as FragmentActivity).supportFragmentManager.fragments.firstNotNullOfOrNull { (it as? BaseBottomSheetDialogFragment<*, *>)?.dialog?.window?.decorView }
        }
        device.waitFor("the tips on the sheet") {
            // getGlobalVisibleRect returns true only when part of the view is visible, so both
            // tips must actually be on screen.
            listOf("When should I charge?", "How far can I go?").takeIf { tips -> tips.all { tip -> jobs.texts(sheet).any { it.text.toString() == tip && it.getGlobalVisibleRect(Rect()) } } }
        }
        // the sheet's heading over the tips, and no empty-list message with them
        assertEquals(RemoteJobs.app.getString(R.string.Lev_Charge_Tips), sheet.findViewById<TextView>(RemoteR.id.charging_tips_title).takeIf { it.isShown }?.text?.toString())
        assertFalse("the empty-list message shows over the tips", sheet.findViewById<View>(RemoteR.id.empty_charging_tips).isShown)
        assertFalse("the spinner shows under the tips", sheet.findViewById<View>(RemoteR.id.loader).isShown)
        device.screenshot("job21-tips", sheet)
        // the user turns the device with the sheet open: the screen and its sheet are made anew, with the tips
        val first = device.top!!
        // recreate() stands for the turn of the device; step() lets the main looper run the
        // teardown and rebuild.
        first.recreate()
        device.step()
        // The check !== first makes the wait hold until the new activity instance has its own
        // sheet restored.
        val again = device.waitFor("the sheet made anew") {
            (device.top as? FragmentActivity)?.takeIf { it !== first }?.supportFragmentManager?.fragments
                ?.firstNotNullOfOrNull { (it as? BaseBottomSheetDialogFragment<*, *>)?.dialog?.window?.decorView }
        }
        device.waitFor("the tips on the sheet made anew") { jobs.texts(again).any { it.text.toString() == "When should I charge?" && it.getGlobalVisibleRect(Rect()) }.takeIf { it } }
    }
}
