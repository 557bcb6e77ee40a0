/*
 * Hosts the finance contract screen. It sets up a toolbar with the financing agreement title and
 * an up button, places a FinanceContractFragment in the container and records an open-screen
 * event.
 */
package com.peldeto.mym.activity.carinfo

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.peldeto.mym.R
import com.peldeto.mym.activity.BaseActivity

class FinanceContractActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_finance_contract)
        val toolbar = findViewById<Toolbar>(com.peldeto.mym.myopel.R.id.toolbar)
        toolbar.setTitle(R.string.FinancingAgreementCard)
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        // This runs only on first creation. After recreation the fragment manager restores the
        // existing fragment, so adding another would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(com.peldeto.mym.myopel.R.id.container, FinanceContractFragment())
                .commit()
        }

        pushOpenScreenEvent("VEHICLEPAGE_FINANCE_SERVICES", "")

    }


}
