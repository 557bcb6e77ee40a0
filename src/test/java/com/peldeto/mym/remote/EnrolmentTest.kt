package com.peldeto.mym.remote

import com.base.view.activities.UserProfileActivity
import com.base.view.activities.smartaccess.EditCodePinActivity
import com.google.android.material.navigation.NavigationView
import com.peldeto.mym.R
import com.peldeto.mym.activity.MainTabActivity
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.StartStandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * Job 17: activate the remote services: trusted phone with the code sent by SMS, activation code sent by SMS (a wrong
 * one of each refused), PIN, activated device; then the PIN is changed from the profile.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnrolmentTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
    }

    @Test
    fun `the user trusts a phone and activates the device with the SMS code and a PIN`() {
        val jobs = RemoteJobs(standIns)
        val inWebo = standIns.connectedCar.inWebo
        jobs.signedIn()
        jobs.enrol(wrongSmsCode = "000000", smsRefused = { error ->
            assertEquals(RemoteJobs.app.getString(R.string.AuthManager_ErrorCode_2305), error.toString())
            jobs.device.screenshot("job17-wrong-sms-code")
        }, wrongCode = "00000000") { screen ->
            assertFalse("a wrong activation code activates nothing", inWebo.hasDevice(SignedInStart.EMAIL))
            assertTrue(screen, "EnrolmentStep" in screen)
            jobs.device.screenshot("job17-activation-code")
        }
        assertTrue("the device is activated", inWebo.hasDevice(SignedInStart.EMAIL))
        assertEquals(RemoteJobs.PHONE_E164, standIns.connectedCar.cvs.sms.first().phone)
        val device = jobs.device
        device.tapMenu(R.id.action_user_menu)
        device.tap((device.top as MainTabActivity).findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById(R.id.name))
        device.waitForScreen(UserProfileActivity::class.java)
        device.tap(jobs.shown(R.id.iuv_code_pin, "the PIN entry"))
        device.waitForScreen(EditCodePinActivity::class.java)
        jobs.type(R.id.edittext_oldPin, RemoteJobs.PIN)
        jobs.type(R.id.edittext_pin, "1357")
        jobs.type(R.id.edittext_check_pin, "1357")
        device.screenshot("job17-pin-change")
        device.tap(jobs.shown(com.peldeto.mym.myopel.R.id.btn_validate))
        device.waitFor("the new PIN confirmed") { jobs.screen().takeIf { "EditPinCodeEndFragment" in it } }
    }
}
