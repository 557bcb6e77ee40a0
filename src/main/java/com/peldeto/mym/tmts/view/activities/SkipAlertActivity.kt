package com.peldeto.mym.tmts.view.activities

import com.base.features.mynotifications.usecases.IGetAlertsListUseCase
import com.base.view.activities.FragmentWrapperActivity
import com.peldeto.bouser.mym.bo.AlertModel
import com.peldeto.mym.tmts.R
import com.peldeto.mym.tmts.framework.di.dataAlertModule
import com.peldeto.mym.tmts.framework.di.domainAlertModule
import com.peldeto.mym.tmts.framework.di.vmAlertModules
import com.peldeto.mym.tmts.view.fragments.SkipAlertFragment
import com.peldeto.mym.tmts.view.viewmodel.AlertDetailSharedViewModel
import org.koin.android.ext.android.inject
import org.koin.core.module.Module
import com.peldeto.mym.R as MymR

/**
 * Skip screen of the alert passed as ALERT_OBJ; without it there is nothing to skip and the
 * screen closes.
 */
class SkipAlertActivity : FragmentWrapperActivity<AlertDetailSharedViewModel>(AlertDetailSharedViewModel::class) {

    private val getAlertsListUseCase: IGetAlertsListUseCase by inject()

    override fun getModulesList(): List<Module> = listOf(vmAlertModules, domainAlertModule, dataAlertModule)

    override fun getLayoutId(): Int = R.layout.activity_alert_detail_screen

    @Suppress("DEPRECATION")
    override fun initViews() {
        initToolbar(MymR.string.TmtsMyNotification_label)
        val alertModel = intent.getParcelableExtra<AlertModel>(EXTRA_ALERT_OBJ)
        if (alertModel == null) {
            finish()
            return
        }
        val timePassed = getAlertsListUseCase.getElapsedAlertTime(alertModel.createdTime)
        setFragment(SkipAlertFragment(alertModel, timePassed), R.id.fragment_container)
    }

    companion object {
        const val EXTRA_ALERT_OBJ = "ALERT_OBJ"
    }
}
