package com.peldeto.mym.activity.onboarding

import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.StartStandIns
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith

/** Job 3: a new user makes an account at the sign-in service's page, signs in and reaches the main screen. */
@RunWith(AppStartRunner::class)
class SignInTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
    }

    @Test
    fun `a new user creates an account, signs in and reaches the main screen`() {
        val start = SignedInStart(standIns)
        val main = start.start(vins = listOf(SignedInStart.VIN))
        println("[signin] back office: ${standIns.backOffice.calls}")
        println("[signin] refused: ${standIns.outside.calls}")
        assertTrue(main.javaClass.simpleName == "MainTabActivity")
    }
}
