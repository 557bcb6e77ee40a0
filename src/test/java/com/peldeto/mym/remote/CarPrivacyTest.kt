package com.peldeto.mym.remote

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.view.fragments.CarPrivacyIVIToastFragment
import com.base.view.fragments.HandlePrivacyNACFragment
import com.peldeto.mym.R
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.CarBluetooth
import com.peldeto.mym.start.HeadUnit
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.StartStandIns
import com.peldeto.mym.start.vehicleList
import com.peldeto.mym.start.view
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Job 19: the car's privacy mode, set on its head unit (no call of the app or the SDK sets it), reaches the app over
 * Bluetooth: the home page shows the privacy notice, whose explanation sheet opens and closes; for a car of the
 * BSRF range (an infotainment unit, IVI) the notice opens the IVI sheet.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [CarBluetooth.Adapter::class])
class CarPrivacyTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()

        /** The account's other car, whose infotainment unit is of the BSRF range (IVI), speaking CEA too. */
        val IVI_CAR = SignedInStart.cars.first { it.vin == "VXX00000000000024" }.copy(eligibility = listOf("cea", "bsrf"))
    }

    @Test
    fun `the privacy mode the car is set to shows on the home page`() {
        val jobs = RemoteJobs(standIns)
        // the account's car speaks CEA with its head unit (a navigation unit, NAC: not of the BSRF range)
        standIns.backOffice.accounts.getOrCreate(SignedInStart.EMAIL).apply {
            vehicles += SignedInStart.cars.first { it.vin == RemoteJobs.VIN }.copy(eligibility = listOf("cea"))
            vehicles += IVI_CAR
            selectedVin = RemoteJobs.VIN
        }
        jobs.main = jobs.start.start()
        val headUnit = HeadUnit(vin = RemoteJobs.VIN).apply { privacy = HeadUnit.PRIVACY_FULL }
        CarBluetooth.connect(headUnit)
        val notice = jobs.shown<View>(R.id.home_notification_view, "the privacy notice")
        jobs.device.waitFor("the privacy text") { jobs.texts(notice).firstOrNull { it.text.toString() == RemoteJobs.app.getString(R.string.LRR_ErrorCode_2204_422) } }
        jobs.device.tap(notice.findViewById(androidx.media.R.id.info))
        // the NAC sheet shows its title and its button's word
        val title = jobs.inDialog<TextView>(HandlePrivacyNACFragment::class.java, R.id.txt_title)
        jobs.device.screenshot("job19-privacy-sheet", title.rootView)
        assertTrue("the sheet's title", title.text.isNotEmpty())
        // each section opens on a tap of its title and explains it, then closes on a second tap
        for ((header, section) in listOf(R.id.linearlayout_main_screen to R.id.layout_main_screen, R.id.linearlayout_assistance to R.id.layout_assistance)) {
            jobs.device.tap(jobs.inDialog(HandlePrivacyNACFragment::class.java, header))
            val texts = jobs.device.waitFor("the section's texts") {
                jobs.inDialog<View>(HandlePrivacyNACFragment::class.java, section).let { jobs.texts(it) }.takeIf { it.isNotEmpty() && it.all { t -> t.height > 0 } }
            }
            jobs.device.screenshot("job19-privacy-sheet-" + title.resources.getResourceEntryName(section), title.rootView)
            assertTrue("the section's texts say something", texts.all { it.text.isNotBlank() })
            jobs.device.tap(jobs.inDialog(HandlePrivacyNACFragment::class.java, header))
        }
        jobs.device.tap(jobs.inDialog(HandlePrivacyNACFragment::class.java, R.id.btn_understood))
        jobs.device.waitFor("the sheet closed") { jobs.screen().takeIf { "HandlePrivacyNAC" !in it } }

        // the user leaves this car for the account's IVI car: picks it in the vehicle list and switches it on, its
        // privacy set to full too; the notice's info opens the IVI sheet, whose texts, pictures and section show
        CarBluetooth.leave(headUnit)
        jobs.device.vehicleList(jobs.main, IVI_CAR.shortLabel!!)
        jobs.device.waitFor("the IVI car selected") { jobs.main.view<TextView>("textCarName")?.text?.toString()?.takeIf { it == IVI_CAR.shortLabel } }
        val iviUnit = HeadUnit(vin = IVI_CAR.vin!!, uin = "0A1B2C3E", address = "00:11:22:33:44:66").apply { privacy = HeadUnit.PRIVACY_FULL }
        CarBluetooth.connect(iviUnit)
        jobs.device.waitFor("the IVI car's privacy read") { iviUnit.requests.takeIf { "GET CEA.Configuration.Privacy" in it } }
        val iviNotice = jobs.shown<View>(R.id.home_notification_view, "the privacy notice")
        jobs.device.waitFor("the privacy text") { jobs.texts(iviNotice).firstOrNull { it.text.toString() == RemoteJobs.app.getString(R.string.LRR_ErrorCode_2204_422) } }
        jobs.device.tap(iviNotice.findViewById(androidx.media.R.id.info))
        val sheet = jobs.inDialog<View>(CarPrivacyIVIToastFragment::class.java, R.id.txt_title).rootView
        jobs.device.screenshot("job19-ivi-privacy-sheet", sheet)
        assertTrue("the IVI sheet's texts say something", jobs.texts(sheet).all { it.text.isNotBlank() })
        assertTrue("the IVI sheet's pictures", listOf(R.id.icon_bluetooth, R.id.icon_user, R.id.icon_user_security).all { sheet.findViewById<ImageView>(it).drawable != null })
        jobs.device.tap(jobs.inDialog(CarPrivacyIVIToastFragment::class.java, R.id.linearlayout_main_screen_ivi_toast))
        val texts = jobs.device.waitFor("the Main screen section's texts") {
            jobs.inDialog<View>(CarPrivacyIVIToastFragment::class.java, R.id.layout_main_screen_ivi_toast).let { jobs.texts(it) }.takeIf { it.isNotEmpty() && it.all { t -> t.height > 0 } }
        }
        jobs.device.screenshot("job19-ivi-privacy-sheet-main-screen", sheet)
        assertTrue("the Main screen section's texts say something", texts.all { it.text.isNotBlank() })
        jobs.device.tap(jobs.inDialog(CarPrivacyIVIToastFragment::class.java, R.id.btn_understood_ivi_toast))
        jobs.device.waitFor("the IVI sheet closed") { jobs.screen().takeIf { "CarPrivacyIVIToast" !in it } }
    }
}
