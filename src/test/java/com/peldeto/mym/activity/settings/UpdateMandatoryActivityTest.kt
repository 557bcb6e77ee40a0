package com.peldeto.mym.activity.settings

import com.peldeto.backoffice.local.MaintenanceNoticeRoutes
import com.peldeto.bouser.mym.bo.ManagementUpdateValues
import com.peldeto.mym.activity.onboarding.OnBoardingActivity
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.StartStandIns
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Job 1: the start's gate. With a management update published by the back office, the start asks for the update. */
@RunWith(AppStartRunner::class)
class UpdateMandatoryActivityTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
    }

    @Test
    fun `with the certificate expired and an app minimum above this version, the next start shows the update screen`() {
        standIns.backOffice.area(MaintenanceNoticeRoutes::class.java).managementUpdate = ManagementUpdateValues().apply {
            certificateExpirationDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis() - 86_400_000))
            appMinVersion = "1.43"
        }
        val start = SignedInStart(standIns)
        start.device.launch()
        start.chooseCountry(SignedInStart.COUNTRY)
        start.device.waitForScreen(OnBoardingActivity::class.java)
        start.device.restart()
        start.device.waitForScreen(UpdateMandatoryActivity::class.java)
    }
}
