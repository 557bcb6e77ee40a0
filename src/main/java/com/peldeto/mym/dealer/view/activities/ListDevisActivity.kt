/*
 * Hosts ListDevisFragment under a titled toolbar, and launchActivity starts it with no extras.
 * Both the toolbar home button and a back press go through onBackPressed.
 */
package com.peldeto.mym.dealer.view.activities

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import com.base.view.activities.BaseActivityViewModel
import com.base.view.activities.FragmentWrapperActivity
import com.peldeto.mym.dealer.view.fragments.ListDevisFragment
import com.peldeto.mym.R as mymR
import com.peldeto.mym.dealer.R

/**
 * Shows ListDevisFragment in R.id.list_devis_container_layout.
 */
class ListDevisActivity : FragmentWrapperActivity<BaseActivityViewModel>(
    BaseActivityViewModel::class
) {
    override fun initViews() {
        initToolbar(getString(mymR.string.Appointment_Quotation_List))
        replaceFragment(ListDevisFragment(), R.id.list_devis_container_layout, false)
    }

    override fun initObservers() {
        //Nothing to do
    }

    companion object {
        fun launchActivity(context: Context) {
            val intent = Intent(context, ListDevisActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.activity_list_devis_refacto

    /**
     * Sending home to onBackPressed gives both exits the same loader handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (android.R.id.home == item.itemId) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // The loader is dismissed before the default back handling finishes or pops the screen.
        hideLoader()
        super.onBackPressed()
    }
}
