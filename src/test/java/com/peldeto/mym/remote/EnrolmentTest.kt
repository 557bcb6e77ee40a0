package com.peldeto.mym.remote

import android.view.View
import android.widget.TextView
import com.base.view.activities.CarKeyStepActivity
import com.base.view.activities.UserProfileActivity
import com.base.view.activities.smartaccess.EditCodePinActivity
import com.google.android.material.navigation.NavigationView
import com.peldeto.mym.R
import com.peldeto.mym.activity.MainTabActivity
import com.peldeto.mym.activity.home.SlidingCardTutoBTAFragment
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.CarBluetooth
import com.peldeto.mym.start.HeadUnit
import com.peldeto.mym.start.SignedInStart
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
 * Job 17: activate the remote services: trusted phone with the code sent by SMS, activation code sent by SMS (a wrong
 * one of each refused), PIN, activated device; the car key, the car's operator requiring it: with the car off the
 * check ends on its failure screen, with the car's head unit connected it passes; then the PIN is changed from the
 * profile.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [CarBluetooth.Adapter::class])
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
        // the car's operator requires the car-key check of its associations; the car speaks CEA with its head unit
        standIns.connectedCar.cars.car(RemoteJobs.VIN).requiredChecks += "car_keys"
        jobs.signedIn(protocols = listOf("cea"))
        jobs.enrol(wrongSmsCode = "000000", smsRefused = { error ->
            assertEquals(RemoteJobs.app.getString(R.string.AuthManager_ErrorCode_2305), error.toString())
            jobs.device.screenshot("job17-wrong-sms-code")
        }, wrongCode = "00000000", carKey = { carKey(jobs) }) { screen ->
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

    /** The car-key step: first with the car off (no head unit connected), then with its own head unit connected. */
    private fun carKey(jobs: RemoteJobs) {
        val device = jobs.device
        // a text the step shows, in words a user reads and acts on (not its string's name)
        fun shows(text: Int, seconds: Long = 60) = device.waitFor(RemoteJobs.app.getString(text), seconds) {
            jobs.texts(device.top!!.window.decorView).firstOrNull { it.text.toString() == RemoteJobs.app.getString(text) }
        }.also {
            val name = RemoteJobs.app.resources.getResourceEntryName(text).replace("_", "")
            assertFalse("\"${it.text}\" is its string's name", it.text.toString().replace(" ", "").equals(name, ignoreCase = true))
        }
        device.waitForScreen(CarKeyStepActivity::class.java)
        shows(R.string.CarKey_Title)
        shows(R.string.CarKey_HowTo)
        assertFalse("no loader before the check starts", device.top!!.findViewById<View>(R.id.carkey_loader).isShown)
        device.screenshot("job17-car-key")
        device.tap(jobs.shown(R.id.base_route_action1_btn))
        shows(R.string.CarKey_Tuto_Connect_Title)
        device.screenshot("job17-car-key-guide")
        device.tap(jobs.shown(R.id.btn_pair))
        // the step waits for the car's head unit (2 min 30 s), then says it is not connected
        shows(R.string.Carkey_ErrorCode_2201, 200)
        shows(R.string.Carkey_ErrorCode_2201_desc)
        device.screenshot("job17-car-key-not-connected")
        val checkKeys = "/strongid/check-keys"
        assertFalse("no car data to check", standIns.connectedCar.cvs.calls.any { checkKeys in it })
        // the car on: its own head unit connects; the check is tried again and passes
        CarBluetooth.connect(HeadUnit(RemoteJobs.VIN))
        device.tap(jobs.shown(R.id.base_route_action1_btn, "Retry"))
        shows(R.string.MediumAuth_Carkey_Outro_Success, 90)
        device.screenshot("job17-car-key-success")
        assertTrue("the car data read from the car checked", standIns.connectedCar.cvs.calls.any { checkKeys in it })
        device.tap(jobs.shown(R.id.base_route_action1_btn, "Finish"))
        // the enrolment goes on: the sheet on what comes next, then the home page
        val understood = jobs.inDialog<TextView>(SlidingCardTutoBTAFragment::class.java, R.id.button_understood)
        device.screenshot("job17-car-key-next", understood.rootView)
        device.tap(understood)
    }
}
