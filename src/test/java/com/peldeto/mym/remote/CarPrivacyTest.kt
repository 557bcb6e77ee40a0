package com.peldeto.mym.remote

import android.view.View
import com.peldeto.mym.R
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.CarBluetooth
import com.peldeto.mym.start.HeadUnit
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.StartStandIns
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Job 19: the car's privacy mode, set on its head unit (no call of the app or the SDK sets it), reaches the app over
 * Bluetooth: the home page shows the privacy notice, whose explanation sheet opens.
 */
@RunWith(AppStartRunner::class)
@Config(shadows = [CarBluetooth.Adapter::class])
class CarPrivacyTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
    }

    @Test
    fun `the privacy mode the car is set to shows on the home page`() {
        val jobs = RemoteJobs(standIns)
        // the account's car speaks CEA with its head unit (an infotainment unit of the BSRF range)
        standIns.backOffice.accounts.getOrCreate(SignedInStart.EMAIL).apply {
            vehicles += SignedInStart.cars.first { it.vin == RemoteJobs.VIN }.copy(eligibility = listOf("cea", "bsrf"))
            selectedVin = RemoteJobs.VIN
        }
        jobs.main = jobs.start.start()
        val headUnit = HeadUnit(vin = RemoteJobs.VIN).apply { privacy = HeadUnit.PRIVACY_FULL }
        CarBluetooth.connect(headUnit)
        val notice = jobs.shown<View>(R.id.home_notification_view, "the privacy notice")
        jobs.device.waitFor("the privacy text") { jobs.texts(notice).firstOrNull { it.text.toString() == RemoteJobs.app.getString(R.string.LRR_ErrorCode_2204_422) } }
        jobs.device.tap(notice.findViewById(androidx.media.R.id.info))
        jobs.device.waitFor("the privacy explanation") { jobs.screen().takeIf { "CarPrivacyIVIToastFragment" in it || "HandlePrivacyNAC" in it } }
    }
}
