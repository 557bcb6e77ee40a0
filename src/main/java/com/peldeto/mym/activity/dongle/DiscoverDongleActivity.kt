/*
 * Presents the dongle to the user. It logs a screen-open event, sets up a toolbar whose back arrow
 * closes the screen, and fills the title, body and button texts with the dongle name. It then
 * wires three buttons, and each click pushes an analytics event before acting. The purchase button
 * opens the stored purchase URL in an in-app browser, the already-purchased button moves to the
 * activation screen and closes this one, and the eligibility button reports in a dialog whether
 * the device supports Bluetooth Low Energy.
 */
package com.peldeto.mym.activity.dongle

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.peldeto.mym.R
import com.peldeto.mym.activity.BaseActivity
import com.peldeto.mym.utilities.SharedPreferencesHelper
import com.peldeto.mym.view.InappBrowser

class DiscoverDongleActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_discover_dongle)
        // Runs on every onCreate, so a recreated activity (for example after a rotation) logs the
        // open event again.
        pushOpenScreenEvent("O2X_HOME_DISCOVERY", "")

        // Initialize Toolbar
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }

        //Initialize UI Content
        findViewById<TextView>(R.id.discover_dongle_title).text =
            getString(R.string.O2C_DonglePresentation_Title, getString(R.string.O2C_DongleName))
        // The presentation text is filled with the dongle name and then the app name, so its
        // placeholders must expect them in that order.
        findViewById<TextView>(R.id.discover_dongle_content).text =
            String.format(
                getString(R.string.O2C_DonglePresentation_Text),
                getString(R.string.O2C_DongleName),
                getString(R.string.app_name)
            )
        findViewById<TextView>(R.id.discover_already_purchase_dongle_btn).text =
            getString(R.string.O2C_DongleAlreadyPurchased, getString(R.string.O2C_DongleName))
        // Hide the purchase button when no Mister Auto URL is configured
        val misterAutoUrl = SharedPreferencesHelper.getInstance(this).getMisterAutoUrl()
        // isEmpty treats null and an empty string alike, so either one hides the purchase button.
        if (!TextUtils.isEmpty(misterAutoUrl)) {
            findViewById<Button>(R.id.discover_purchase_dongle_btn).setOnClickListener {
                pushClickEvent(
                    "HOME_O2X_DISCOVERY", "CLICK_O2X_BUTTON", "OPEN_O2X_CLICK_BUY"
                )
                // The URL is read once, at creation; a change to the stored value is only seen
                // after the screen is recreated.
                InappBrowser(this, R.color.toolbar_background, R.drawable.ic_back)
                    .launchUrl(this, Uri.parse(misterAutoUrl))
            }
        } else {
            findViewById<Button>(R.id.discover_purchase_dongle_btn).visibility = View.GONE
        }
        findViewById<TextView>(R.id.discover_already_purchase_dongle_btn).setOnClickListener {
            pushClickEvent(
                "HOME_O2X_DISCOVERY", "CLICK_O2X_BUTTON", "OPEN_O2X_CLICK_DATA_OK"
            )
            val intent = Intent(this, ActivateDongleActivity::class.java)
            // ActivateDongleActivity receives this marker under EXTRA_KEY. CLEAR_TOP drops any
            // activities above an existing ActivateDongleActivity in the task, and finish removes
            // this screen from the back stack.
            intent.putExtra("EXTRA_KEY", "DONGLE_ALREADY_DISCOVER")
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        }

        findViewById<TextView>(R.id.eligibility_bluetooth_btn).setOnClickListener {
            pushClickEvent(
                "HOME_O2X_DISCOVERY", "CLICK_O2X_BUTTON", "OPEN_O2X_CLICK_CHECK"
            )
            // hasSystemFeature reports hardware support for Bluetooth Low Energy, not whether
            // Bluetooth is currently switched on.
            showEligibilityBluetoothLowEnergy(
                packageManager.hasSystemFeature(
                    PackageManager.FEATURE_BLUETOOTH_LE
                )
            )
        }
    }

    private fun showEligibilityBluetoothLowEnergy(isEligibly: Boolean) {
        val message = when (isEligibly) {
            true -> R.string.O2C_Android_BluetoothEligibility_Success
            false -> R.string.O2C_Android_BluetoothEligibility_Failure
        }

        showInfoDialog(null, getString(message))
    }
}
