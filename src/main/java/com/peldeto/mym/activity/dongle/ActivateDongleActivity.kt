/*
 * Walks the user through activating the dongle, and on the connection button runs a chain of
 * checks before the view model starts the connection service. The checks run in order: device
 * location settings, then both location permissions, then Bluetooth permission and adapter state.
 * Each stage either moves on at once or waits for a system dialog, then resumes in
 * onRequestPermissionsResult or onActivityResult by matching the request code it started with.
 * permissionLocationCallback is shared by the location and Bluetooth permission steps, so a grant
 * of either continues into checkBluetooth and a denial stops the service. The view model's
 * LiveData then reports the outcome: an error opens a failure dialog, and vehicle information
 * opens the success screen and closes this one.
 */
package com.peldeto.mym.activity.dongle

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import com.base.domain.entities.TaggingData
import com.base.framework.di.getVmDongleModules
import com.base.utils.BluetoothPermissionHelper
import com.base.utils.GPS_CHECK_SETTING
import com.base.utils.PhoneUtils
import com.base.view.activities.BaseActivity
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.utilities.SharedPreferencesHelper
import com.peldeto.mym.utilities.permission.PermissionHelper
import com.peldeto.mym.utilities.permission.RequestPermissionCallback
import org.koin.android.ext.android.inject
import org.koin.core.module.Module

class ActivateDongleActivity : BaseActivity<DongleViewModel>(DongleViewModel::class) {

    private val phoneUtils: PhoneUtils by inject()

    /**
     * Called both by PermissionHelper.requestPermissions and by onRequestPermissionsResult below.
     * Its requestCode and permissions arguments are never read, so location and Bluetooth grants
     * (or denials) lead to the same step.
     */
    private val permissionLocationCallback = object : RequestPermissionCallback {
        override fun onPermissionGranted(requestCode: Int, permissions: List<String>) {
            MyMLogger.i("O2X : startService(VIN) after granted permission location")
            checkBluetooth()
        }

        override fun onPermissionDenied(requestCode: Int, permissions: List<String>) {
            baseViewModel.stopService()
        }
    }

    override fun getModulesList(): List<Module> {
        return listOf(
            getVmDongleModules()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title =
            getString(R.string.O2C_ConnectionTutorial_ActivateDongle, getString(R.string.O2C_DongleName))
        findViewById<TextView>(R.id.dongle_name).text =
            getString(R.string.O2C_ConnectionTutorial_DiscoverDongle_Title, getString(R.string.O2C_DongleName))
        findViewById<TextView>(R.id.dongle_text).text =
            getString(R.string.O2C_ConnectionTutorial_DiscoverDongle_Text, getString(R.string.O2C_DongleName))
        findViewById<Button>(R.id.discover_dongle_button).text =
            getString(R.string.O2C_ConnectionTutorial_DiscoverDongle_Button, getString(R.string.O2C_DongleName))
        findViewById<TextView>(R.id.activate_dongle_name).setText(
            getString(R.string.O2C_ConnectionTutorial_ActivateDongleEasily, getString(R.string.O2C_DongleName))
        )
        findViewById<TextView>(R.id.step_11_text).text =
            getString(R.string.O2C_ConnectionTutorial_PluggingDongle_Step1_1, getString(R.string.O2C_DongleName))
        // A missing or unknown extra matches neither branch, so no open-screen event is sent and
        // the discover group keeps whatever visibility the layout gives it.
        val extra: String? = intent.getStringExtra(EXTRA_KEY)
        if (DONGLE_DISCOVER == extra) {
            baseViewModel.pushOpenScreenEvent(TaggingData(phase = "O2X_HOME_TUTORIAL_CNX_DONGLE"))
            findViewById<Group>(R.id.discover_dongle).visibility = View.VISIBLE
        } else if (DONGLE_ALREADY_DISCOVER == extra) {
            baseViewModel.pushOpenScreenEvent(TaggingData(phase = "O2X_HOME_TUTORIAL_CNX"))
            findViewById<Group>(R.id.discover_dongle).visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_activate_dongle
    }

    /**
     * Handles request codes 1012 (location) and 1000 (Bluetooth); any other code only reaches the
     * logger.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        MyMLogger.w("requestCode = $requestCode")

        // Location permission request
        if (1012 == requestCode) {
            // Permission state is read again from the system rather than from grantResults. Both
            // coarse and fine location must be held; holding only one counts as denied.
            if (PermissionHelper.hasPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) && PermissionHelper.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            ) {
                MyMLogger.w("Location permission granted")
                permissionLocationCallback.onPermissionGranted(
                    1012,
                    listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                )
            } else {
                MyMLogger.w("Location permission denied")
                permissionLocationCallback.onPermissionDenied(
                    1012,
                    listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                )
            }
        }

        // Bluetooth permissions request
        if (1000 == requestCode) {
            // A grant continues into checkBluetooth through the shared callback. A denial stops
            // the service first and then hands over to askBluetoothPermissionOnDenied.
            if (BluetoothPermissionHelper.hasBluetoothPermission(this)) {
                MyMLogger.i("Bluetooth connection to nearby devices permission granted")
                permissionLocationCallback.onPermissionGranted(
                    1000,
                    BluetoothPermissionHelper.getPermissionsToCheck(true)
                )
            } else {
                MyMLogger.i("Bluetooth connection to nearby devices permission denied")
                permissionLocationCallback.onPermissionDenied(
                    1000,
                    BluetoothPermissionHelper.getPermissionsToCheck(true)
                )
                BluetoothPermissionHelper.askBluetoothPermissionOnDenied(this)

            }
        }
    }

    /**
     * Both observers are bound to this activity's lifecycle, so results are only acted on while
     * the screen is active.
     */
    override fun initObservers() {
        baseViewModel.o2XError.observe(this) { failure ->
            MyMLogger.i("ActivateDongleActivity O2X : o2XError : ${failure.errorCode} -> ${failure.errorLabel}")
            uiUtils.showToast("O2X Error: ${failure.errorCode} -> ${failure.errorLabel}")
            // Only this code gets the plain information dialog. Every other code gets the dialog
            // with a contact action that dials the support number.
            if (failure.errorCode == 2341) { // -- Bluetooth access not active
                showErrorBluetoothNotActive()
            } else {
                showOtherErrorExceptBluetoothNotActive()
            }
        }

        // Any emitted value counts as success; the vehicle information itself is not read here.
        baseViewModel.o2XVehicleInformation.observe(this) {
            uiUtils.showToast("O2X Connection Success")
            startConnectionSuccess()
        }
    }

    override fun initViews() {
        findViewById<Button>(R.id.discover_dongle_button).setOnClickListener {
            val intent = Intent(this, DiscoverDongleActivity::class.java)
            startActivity(intent)
        }
        // Entry point of the whole permission and settings chain described above.
        findViewById<Button>(R.id.connection).setOnClickListener {
            MyMLogger.i("O2X : on connection click")
            checkLocationSettings()
        }
        findViewById<TextView>(R.id.eligibility_bluetooth_btn).setOnClickListener {
            baseViewModel.pushClickEvent(
                TaggingData(
                    phase = "HOME_O2X_TUTORIAL_CONX",
                    category = "CLICK_O2X_BUTTON",
                    action = "OPEN_O2X_CLICK_CHECK"
                )
            )
            // Only reports, through the error dialog, whether the device declares Bluetooth LE
            // support; it does not start or check any connection.
            showEligibilityBluetoothLowEnergy(packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE))
        }
    }

    private fun startO2XService() {
        baseViewModel.startO2XServiceWithTimer()
    }

    private fun startConnectionSuccess() {
        val intent = Intent(this, ConnectionSuccessDongleActivity::class.java)
        startActivity(intent)
        // Finishing here removes the tutorial from the back stack, so going back from the success
        // screen does not return to it.
        finish()
    }

    private fun showErrorBluetoothNotActive() {
        baseViewModel.pushOpenScreenEvent(
            TaggingData(
                phase = "O2X_HOME_POP_IN_BLE_OR_GPS_OFF"
            )
        )
        val title: String = getString(R.string.O2C_Connection_Failure)
        val info: String = getString(R.string.O2C_AND_ActivateBluetoothOrGPS)
        showInfoDialog(title, info)
    }

    private fun showOtherErrorExceptBluetoothNotActive() {
        baseViewModel.pushOpenScreenEvent(
            TaggingData(
                phase = "O2X_HOME_TUTORIAL_CNX_POP_IN_FAILED_CNX"
            )
        )
        // The close button only dismisses; the contact button calls contactUs.
        showActionDialog(
            getString(R.string.O2C_Connection_Failure),
            getString(R.string.O2C_Connection_Failure_Text),
            getString(R.string.Common_Close),
            getString(R.string.Common_ContactUs), { contactUs() })
    }

    private fun showEligibilityBluetoothLowEnergy(isEligibly: Boolean) {
        val res: Int =
            if (isEligibly) R.string.O2C_Android_BluetoothEligibility_Success else R.string.O2C_Android_BluetoothEligibility_Failure

        showError(null, getString(res))
    }

    private fun checkLocationPermission() {
        PermissionHelper.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ),
            1012,
            getString(R.string.Permission_Location_FindMyCar, getString(R.string.app_name)),
            permissionLocationCallback
        )
    }

    private fun contactUs() {
        // The number is read from preferences on every tap, so whatever value is stored at that
        // moment is dialed.
        val contact: String = SharedPreferencesHelper.getInstance(this).customerHelpTel
        phoneUtils.callNumber(contact)
    }

    private fun checkLocationSettings() {
        // The request only describes what the device location settings must allow: high accuracy,
        // a 10 000 ms interval and a 5 000 ms fastest interval. No location updates are started
        // here.
        val locationRequest = LocationRequest.create()
        locationRequest.interval = 10000
        locationRequest.fastestInterval = 5000
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        val builder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)

        val settingClient: SettingsClient = LocationServices.getSettingsClient(this)
        val task = settingClient.checkLocationSettings(builder.build())

        // Settings are satisfied. If both location permissions are already held, go straight to
        // Bluetooth; otherwise ask for them and let the callback or onRequestPermissionsResult
        // continue.
        task.addOnSuccessListener {
            if (PermissionHelper.hasPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) && PermissionHelper.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            ) {
                checkBluetooth()
            } else {
                checkLocationPermission()
            }
        }
        // Only resolvable failures show the system settings dialog, whose result returns in
        // onActivityResult under GPS_CHECK_SETTING. Any other failure, or a failure to launch that
        // dialog, ends the chain with no message to the user.
        task.addOnFailureListener { e ->
            if (e is ResolvableApiException) {
                try {
                    e.startResolutionForResult(this, GPS_CHECK_SETTING)
                } catch (sendEx: IntentSender.SendIntentException) {
                    // Ignore the error.
                }
            }
        }
    }

    private fun checkBluetooth() {
        // Bluetooth permission is checked first, then the adapter. With no adapter nothing
        // happens. A disabled adapter triggers the system enable prompt under request code 17989.
        // An enabled adapter starts the timed service at once.
        if (BluetoothPermissionHelper.hasBluetoothPermission(this, true)) {
            val bluetoothManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
            val bluetoothAdapter = bluetoothManager.adapter
            if (bluetoothAdapter != null) {
                if (!bluetoothAdapter.isEnabled) {
                    startActivityForResult(
                        Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                        17989
                    )
                } else {
                    startO2XService()
                }
            }
        } else {
            // Because the shared callback is passed, a grant reported by the helper calls
            // checkBluetooth again. That call re-checks permission before touching the adapter.
            BluetoothPermissionHelper.requestBluetoothPermissions(
                this,
                getString(R.string.ConnectSmartphoneBluetooth_text),
                callback = permissionLocationCallback
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK continues. Cancelling either the Bluetooth prompt or the settings dialog
        // leaves the user on this screen with nothing started. After the settings dialog, the
        // whole check runs again from the start, so permissions are still verified.
        if (requestCode == 17989 && resultCode == RESULT_OK) {
            startO2XService()
        } else if (requestCode == GPS_CHECK_SETTING && resultCode == RESULT_OK) {
            checkLocationSettings()
        }
    }

    /**
     * EXTRA_KEY carries one of the two mode values that onCreate compares against.
     */
    companion object {

        const val TAG = "ActivateDongleActivity"

        const val EXTRA_KEY = "EXTRA_KEY"
        const val DONGLE_DISCOVER = "DONGLE_DISCOVER"
        const val DONGLE_ALREADY_DISCOVER = "DONGLE_ALREADY_DISCOVER"
    }
}
