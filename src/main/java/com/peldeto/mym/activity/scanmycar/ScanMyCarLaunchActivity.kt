/*
 * Hosts the ScanMyCar screen: it registers itself with the ScanMyCar plugin as its event,
 * analytics and log listener, then reacts to plugin callbacks. Download results are saved as two
 * preference flags and reposted on EventBus. Consultation events show the consultation fragment or
 * close the screen, while analytics and log callbacks are forwarded to the app's screen and click
 * tracking and to Firebase. Vehicle clicks select the vehicle in the plugin and swap the same
 * fragment instance into the main content.
 */
package com.peldeto.mym.activity.scanmycar

import android.content.Context
import android.os.Bundle
import androidx.transition.Slide
import com.google.firebase.analytics.FirebaseAnalytics
import com.peldeto.mym.R
import com.peldeto.mym.activity.BaseActivity
import com.peldeto.mym.utilities.SharedPreferencesHelper
import de.greenrobot.event.EventBus
import fr.cynenex.scanmycar.core.DataEvent
import fr.cynenex.scanmycar.plugin.Event
import fr.cynenex.scanmycar.plugin.ScanMyCar
import fr.cynenex.scanmycar.plugin.ScanMyCarAnalyticsListener
import fr.cynenex.scanmycar.plugin.ScanMyCarListener
import fr.cynenex.scanmycar.plugin.ScanMyCarLogEventListener

class ScanMyCarLaunchActivity : BaseActivity(), ScanMyCarListener, CallbackListener, ScanMyCarLogEventListener, ScanMyCarAnalyticsListener {
    /**
     * Created once per activity, so every vehicle click and every CONSULTATION_IS_READY event acts
     * on this one fragment.
     */
    private val consultationFragment = ConsultationFragment.instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_my_car)
        pushOpenScreenEvent("SCAN_MY_CAR_PAGE", "")
        initScanMyCar()
        // initScanMyCar has already registered this activity with CallbackManager at this point;
        // when no car is selected, toString() passes the text "null" as the vin.
        CallbackManager.onClickVehicle(getSelectedCar()?.vin.toString())

    }

    /**
     * A completed or failed download both set the "action happened" flag, but only a completed one
     * sets the success flag; a null or unlisted event is ignored.
     */
    override fun handleEvent(event: Event?, dataEvent: DataEvent?) {
        when (event) {
            Event.DOWNLOAD_VEHICLE_COMPLETE -> {
                SharedPreferencesHelper.getInstance(this).setPrefScanMyCarVehicleDownloadAction(true)
                SharedPreferencesHelper.getInstance(this).setPrefScanMyCarVehicleDownload(true)
                EventBus.getDefault().post(event)
            }
            Event.DOWNLOAD_VEHICLE_FAILED -> {
                SharedPreferencesHelper.getInstance(this).setPrefScanMyCarVehicleDownloadAction(true)
                SharedPreferencesHelper.getInstance(this).setPrefScanMyCarVehicleDownload(false)
                EventBus.getDefault().post(event)
            }
            // The fragment call and the back navigation are posted with runOnUiThread because they
            // touch views and fragments.
            Event.CONSULTATION_IS_READY -> runOnUiThread { consultationFragment.showConsultation() }
            Event.CLOSE_CONSULTATION -> runOnUiThread {
                // Skips the back press when the activity is already closing, so a late
                // CLOSE_CONSULTATION does not navigate twice.
                if (!this.isFinishing) {
                    onBackPressed()
                }
            }

            else -> {}
        }
    }

    override fun onClickVehicle(uuid: String) {
        ScanMyCar.getInstance().selectVehicle(uuid)
        consultationFragment.setEnterTransition(Slide())
        // commitAllowingStateLoss lets the swap go through even after the activity state has been
        // saved.
        supportFragmentManager.beginTransaction().replace(R.id.main_content, consultationFragment, "consultationFragment").commitAllowingStateLoss()
    }


    @Throws(Exception::class)
    private fun initScanMyCar() {
        ScanMyCar.getInstance().setScanMyCarListener(this)
        ScanMyCar.getInstance().setScanMyCarAnalyticsListener(this)
        ScanMyCar.getInstance().setScanMyCarLogEventListener(this)
        CallbackManager.setCallbackListener(this)
    }

    override fun handleLogEvent(eventName: String?, params: Bundle?) {
        FirebaseAnalytics.getInstance(this).logEvent(eventName.toString(), params)
    }

    override fun handleAnalyticsEvent(attributes: Map<Any, Any>?) {
        if (attributes != null && attributes.isNotEmpty()) {
            // pageName, and the three event keys when eventCategory is present, must hold String
            // values, otherwise the cast throws.
            pushOpenScreenEvent(attributes["pageName"] as String, "")
            if (attributes.containsKey("eventCategory")) {
                pushClickEvent(attributes["eventCategory"] as String, attributes["eventAction"] as String, attributes["eventLabel"] as String)
            }
        }
    }
}
