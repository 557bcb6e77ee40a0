package com.peldeto.mym.remote

import com.peldeto.mym.R
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.StartStandIns
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith

/** Job 17: activate the remote services: trusted phone, SMS code, PIN, activated device. */
@RunWith(AppStartRunner::class)
class EnrolmentTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
    }

    @Test
    fun `the user trusts a phone and activates the device with the SMS code and a PIN`() {
        val jobs = RemoteJobs(standIns)
        jobs.signedIn()
        val device = jobs.device
        device.tap(jobs.shown(R.id.banner_right_button, "the secured access banner"))
        println("[remote] ${jobs.screen()}")
        device.waitFor("steps") { jobs.screen().takeIf { "SmartAccessStepsFragment" in it } }
        println("[remote] ${jobs.screen()}")
        jobs.shown<android.widget.CheckBox>(R.id.check_box_cgu_smart_acces).takeIf { !it.isChecked }?.let { device.tap(it) }
        device.tap(jobs.shown(R.id.validate))
        println("[remote] ${jobs.screen()}")
        device.tap(jobs.shown(R.id.base_route_action1_btn))
        println("[remote] ${jobs.screen()}")
        jobs.type(R.id.petPhoneNumber, RemoteJobs.PHONE)
        device.tap(jobs.shown(R.id.btn_get_sms))
        println("[remote] ${jobs.screen()} sms: ${standIns.connectedCar.cvs.sms}")
        val code = device.waitFor("the SMS") { standIns.connectedCar.cvs.lastCode("+44" + RemoteJobs.PHONE) }
        jobs.type(R.id.edit_code, code)
        device.tap(jobs.shown(com.peldeto.mym.myopel.R.id.btn_validate))
        println("[remote] ${jobs.screen()}")
        device.tap(jobs.shown(R.id.base_route_action1_btn))
        device.waitForScreen(com.base.view.activities.EnrolmentStepActivity::class.java)
        println("[remote] ${jobs.screen()}")
        device.tap(jobs.shown(R.id.base_route_action1_btn))
        println("[remote] ${jobs.screen()} sms: ${standIns.connectedCar.cvs.sms}")
        jobs.shown<android.view.View>(R.id.btn_validate_enrollment)
        println("[remote] ${jobs.screen()} sms: ${standIns.connectedCar.cvs.sms}")
        jobs.type(R.id.edit_code, "00000000")
        device.tap(jobs.shown(R.id.btn_validate_enrollment))
        device.step(1000)
        println("[remote] wrong code: ${jobs.screen()}")
        val activation = device.waitFor("the activation SMS") { standIns.connectedCar.cvs.sms.lastOrNull()?.code?.takeIf { it.length == 8 } }
        jobs.type(R.id.edit_code, activation)
        device.tap(jobs.shown(R.id.btn_validate_enrollment))
        println("[remote] ${jobs.screen()}")
        jobs.type(R.id.edittext_pin, "2468")
        jobs.type(R.id.edittext_check_pin, "2468")
        device.tap(jobs.shown(R.id.btn_validate_enrollment))
        device.waitFor("the end of the enrolment") { jobs.screen().takeIf { "SmartAccessStepEndRefactoFragment" in it } }
        println("[remote] ${jobs.screen()} device: ${standIns.connectedCar.inWebo.hasDevice(com.peldeto.mym.start.SignedInStart.EMAIL)}")
        device.tap(jobs.shown(R.id.base_route_action1_btn))
        device.step(3000)
        println("[remote] ${jobs.screen()}")
    }
}
