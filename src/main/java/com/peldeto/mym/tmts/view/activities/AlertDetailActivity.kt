package com.peldeto.mym.tmts.view.activities

import android.content.Intent
import com.base.view.activities.FragmentWrapperActivity
import com.peldeto.mym.tmts.R
import com.peldeto.mym.tmts.framework.di.dataAlertModule
import com.peldeto.mym.tmts.framework.di.domainAlertModule
import com.peldeto.mym.tmts.framework.di.vmAlertModules
import com.peldeto.mym.tmts.view.fragments.AlertDetailFragment
import com.peldeto.mym.tmts.view.viewmodel.AlertDetailSharedViewModel
import org.koin.core.module.Module
import com.peldeto.mym.R as MymR

/**
 * Detail of one alert (extra ALERT_ID); REFRESH_DATA true reloads the alert list first, as after
 * a skip. A new intent (CLEAR_TOP from the skip screen) shows the alert again with its extras.
 */
class AlertDetailActivity : FragmentWrapperActivity<AlertDetailSharedViewModel>(AlertDetailSharedViewModel::class) {

    override fun getModulesList(): List<Module> = listOf(vmAlertModules, domainAlertModule, dataAlertModule)

    override fun getLayoutId(): Int = R.layout.activity_alert_detail_screen

    override fun initViews() {
        initToolbar(MymR.string.TmtsMyNotification_label)
        showAlert(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        showAlert(intent)
    }

    private fun showAlert(intent: Intent) {
        val fragment = AlertDetailFragment()
        // ALERT_ID may come as a String or, from the list without id, as an Int.
        fragment.alertId = intent.extras?.get(EXTRA_ALERT_ID)?.toString()
        fragment.refreshData = intent.getBooleanExtra(EXTRA_REFRESH_DATA, false)
        setFragment(fragment, R.id.fragment_container)
    }

    companion object {
        const val EXTRA_ALERT_ID = "ALERT_ID"
        const val EXTRA_REFRESH_DATA = "REFRESH_DATA"
    }
}
