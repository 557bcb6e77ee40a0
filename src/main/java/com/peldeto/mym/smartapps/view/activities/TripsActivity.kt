/*
 * Hosts the trip list in a TripsListFragment and hands the base class the view model, domain and
 * data modules. onCreate sets the layout and chooses how the fragment is created. If the launching
 * intent carries an editing flag, the fragment is built with it. A screen-open event is pushed on
 * each onStart, and back navigation clears the unseen indicators.
 */
package com.peldeto.mym.smartapps.view.activities

import android.os.Bundle
import com.base.domain.entities.TaggingData
import com.base.view.activities.FragmentWrapperActivity
import com.peldeto.mym.R
import com.peldeto.mym.smartapps.framework.di.getDataTripsModules
import com.peldeto.mym.smartapps.framework.di.getDomainTripsModules
import com.peldeto.mym.smartapps.framework.di.getVmTripsModules
import com.peldeto.mym.smartapps.view.fragments.TripsListFragment
import com.peldeto.mym.smartapps.view.viewmodel.TripsActivityViewModel
import org.koin.core.module.Module

class TripsActivity : FragmentWrapperActivity<TripsActivityViewModel>(TripsActivityViewModel::class) {


    override fun getModulesList(): List<Module> =
        listOf(getVmTripsModules(), getDomainTripsModules(), getDataTripsModules())


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(-2097020926)
        // containsKey tells an absent extra from one set to false; when the key is present, the
        // fragment gets the extra's value.
        val isEditingModeExtra = intent.extras?.containsKey("IS_EDITING_MODE") ?: false
        // -2097086448 is the fragment container id
        if(isEditingModeExtra) {
            // With the extra, the fragment is replaced even on recreation, so any restored one is
            // swapped for a new instance.
            replaceFragment(TripsListFragment.newInstance(intent.getBooleanExtra("IS_EDITING_MODE", false)), -2097086448)
        } else {
            // Without the extra, a non-null saved state means the fragment manager already
            // restored the fragment, so none is added.
            if (savedInstanceState == null) replaceFragment(TripsListFragment(), -2097086448)
        }
    }

    override fun onStart() {
        super.onStart()
        baseViewModel.pushOpenScreenEvent(TaggingData(screenId = "DRIVING_DATA"))
    }

    override fun initViews() {
        val title = resources.getString(R.string.Dashboarddrive_Mydrivings)
        initToolbar(title, true, true, false)
    }


    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed(), so the indicators are cleared once the back action has
        // been handled.
        baseViewModel.clearCurrentUnseenIndicators()
    }
}
