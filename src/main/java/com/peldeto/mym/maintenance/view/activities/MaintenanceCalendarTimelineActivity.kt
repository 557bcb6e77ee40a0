/*
 * Hosts the maintenance calendar timeline fragment in a wrapper activity, with a calendar toolbar
 * title and the Koin view-model module supplied through getModulesList.
 */
package com.peldeto.mym.maintenance.view.activities

import com.base.view.activities.FragmentWrapperActivity
import com.peldeto.mym.R
import com.peldeto.mym.maintenance.framework.di.vmMaintenanceViewModules
import com.peldeto.mym.maintenance.view.fragments.MaintenanceCalendarTimeLineFragment
import com.peldeto.mym.maintenance.view.viewmodel.MaintenanceDetailViewModel
import org.koin.core.module.Module

class MaintenanceCalendarTimelineActivity : FragmentWrapperActivity<MaintenanceDetailViewModel>(MaintenanceDetailViewModel::class) {

    override fun getModulesList(): List<Module> = listOf(vmMaintenanceViewModules)

    override fun initViews() {
        super.initViews()

        initToolbar(R.string.DimboCalendar, true)
        if (baseViewModel.isCitroen) {
            setToolbarNavigationTint()
        }

        // No arguments are passed to the fragment, so nothing from this activity's intent reaches
        // it.
        replaceFragment(MaintenanceCalendarTimeLineFragment())

    }
}
