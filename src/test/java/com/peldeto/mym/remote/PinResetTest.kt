/*
 * Signs in and enrols, then resets the PIN from the forgotten-PIN link of the unlock command's PIN
 * prompt. The test counts the SMS already sent before the reset so that it reads only the new
 * code. After the new PIN is confirmed and the home page is back, an unlock typed with that PIN
 * has to leave the car unlocked. The class rule keeps one StartStandIns for the whole class.
 */
package com.peldeto.mym.remote

import android.view.View
import com.base.view.activities.smartaccess.ResetCodePinActivity
import com.base.view.fragments.smartaccess.TypeInPinCodeDialogFragment
import com.peldeto.mym.R
import com.peldeto.mym.activity.MainTabActivity
import com.peldeto.mym.remote.R as RemoteR
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.StartStandIns
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * Job 17: the forgotten PIN is reset. The PIN prompt of a remote command offers the reset: a code sent by SMS to the
 * trusted phone and a new PIN, which then unlocks the car.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PinResetTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
        /**
         * This differs from RemoteJobs.PIN ("2468"), so the final unlock succeeds only if the
         * reset took effect.
         */
        const val NEW_PIN = "1357"
    }

    @Test
    fun `a forgotten PIN is reset with a code sent by SMS`() {
        val jobs = RemoteJobs(standIns)
        jobs.signedIn()
        jobs.enrol()
        val device = jobs.device
        val sms = standIns.connectedCar.cvs.sms
        // The count of messages before the reset. getOrNull(sent) below stays null until one more
        // SMS arrives. For example, if enrolment left two messages, the reset code is read at
        // index 2.
        val sent = sms.size
        // As in the other command tests, the first command opens the PIN prompt, and its
        // forgot_pin link is what starts the reset.
        jobs.command(RemoteR.id.command_unlock_btn)
        device.tap(jobs.inDialog<View>(TypeInPinCodeDialogFragment::class.java, R.id.forgot_pin))
        device.waitForScreen(ResetCodePinActivity::class.java)
        jobs.shown<View>(R.id.edit_code)
        device.screenshot("job17-pin-reset-code")
        // A fresh code has just been sent, so the expired-code link must still be hidden.
        assertFalse("the code expired link", device.top!!.findViewById<View>(R.id.txt_code_expired).isShown)
        jobs.type(R.id.edit_code, device.waitFor("the reset SMS") { sms.getOrNull(sent)?.code })
        device.tap(jobs.shown(com.peldeto.mym.myopel.R.id.btn_validate))
        jobs.type(R.id.edittext_pin, NEW_PIN)
        jobs.type(R.id.edittext_check_pin, NEW_PIN)
        device.screenshot("job17-pin-reset")
        device.tap(jobs.shown(com.peldeto.mym.myopel.R.id.btn_validate))
        // screen() lists the visible fragments by class name, so the wait ends once the end
        // fragment is among them.
        device.waitFor("the new PIN confirmed") { jobs.screen().takeIf { "SmartAccessStepEndRefactoFragment" in it } }
        device.tap(jobs.shown(R.id.base_route_action1_btn))
        device.waitForScreen(MainTabActivity::class.java)
        val simulated = standIns.connectedCar.cars.car(RemoteJobs.VIN)
        // Unlock, PIN, then unlock again: the first tap only asks for the PIN, and the second one
        // sends the command.
        jobs.command(RemoteR.id.command_unlock_btn)
        jobs.typePin(NEW_PIN)
        jobs.command(RemoteR.id.command_unlock_btn)
        device.waitFor("the doors unlocked with the new PIN") { simulated.takeIf { !it.locked } }
    }
}
