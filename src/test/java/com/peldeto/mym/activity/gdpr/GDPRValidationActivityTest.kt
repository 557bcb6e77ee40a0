package com.peldeto.mym.activity.gdpr

import com.peldeto.backoffice.local.AccountRoutes
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.StartStandIns
import com.peldeto.mym.utilities.GDPRPreferencesManager
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 4: a user whose account was made elsewhere signs in on this device: the cookie notice is accepted on the
 * on-boarding, the terms are asked after the sign-in and confirmed to the back office, then the main screen opens.
 */
@RunWith(AppStartRunner::class)
class GDPRValidationActivityTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
    }

    @Test
    fun `an existing account accepts the cookies and the terms, which the back office records`() {
        val start = SignedInStart(standIns)
        start.start()

        assertTrue(GDPRPreferencesManager.isTaggingPreferenceSet(start.device.app))
        val account = standIns.backOffice.accounts.find(SignedInStart.EMAIL)!!
        assertNotNull("the terms were not recorded", standIns.backOffice.area(AccountRoutes::class.java).of(account).terms["gtc"])
        assertTrue(standIns.backOffice.calls.any { it.startsWith("POST /me/v1/user/cgu/confirm") })
    }
}
