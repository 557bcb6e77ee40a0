/*
 * Shows the final screen after a successful dongle connection. It records its open-screen event
 * and puts a close icon, tinted to the toolbar title color, in place of the up arrow; tapping that
 * icon simply finishes the activity.
 */
package com.peldeto.mym.activity.dongle

import android.graphics.PorterDuff
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.peldeto.mym.R
import com.peldeto.mym.activity.BaseActivity

class ConnectionSuccessDongleActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_connection_success_dongle)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        pushOpenScreenEvent("O2X_HOME_SUCCESS_FULL_CNX", "")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title =
            getString(R.string.O2C_ConnectionTutorial_ActivateDongle, getString(R.string.O2C_DongleName))

        // The icon and its click listener are applied after setSupportActionBar and the up flags,
        // so they are the ones the toolbar keeps.
        val upArrow = resources.getDrawable(R.drawable.close_pu, null)
        upArrow.setColorFilter(resources.getColor(R.color.toolbarTitle, null), PorterDuff.Mode.SRC_ATOP)

        findViewById<Toolbar>(R.id.toolbar).navigationIcon = upArrow
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }
    }
}
