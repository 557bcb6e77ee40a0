package com.peldeto.mym.remote

import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.StartStandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith

/** Job 17: activate the remote services: trusted phone, SMS code (a wrong one refused), PIN, activated device. */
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
        val inWebo = standIns.connectedCar.inWebo
        jobs.signedIn()
        jobs.enrol(wrongCode = "00000000") { screen ->
            assertFalse("a wrong activation code activates nothing", inWebo.hasDevice(SignedInStart.EMAIL))
            assertTrue(screen, "EnrolmentStep" in screen)
        }
        assertTrue("the device is activated", inWebo.hasDevice(SignedInStart.EMAIL))
        assertEquals(RemoteJobs.PHONE_E164, standIns.connectedCar.cvs.sms.first().phone)
    }
}
