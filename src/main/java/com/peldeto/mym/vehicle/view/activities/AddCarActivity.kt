/*
 * Runs the add-vehicle flow: it opens on the VIN-entry fragment, then follows the view model's
 * navigation values, either swapping to the mileage fragment or closing with an add-car result
 * code. Each resume pushes a screen-open tagging event, and the toolbar home button acts as back.
 */
package com.peldeto.mym.vehicle.view.activities

import android.view.MenuItem
import com.base.domain.entities.TaggingData
import com.base.view.activities.FragmentWrapperActivity
import com.peldeto.mym.R
import com.peldeto.mym.navigation.Activities
import com.peldeto.mym.vehicle.domain.entities.FromAddCarNavigate
import com.peldeto.mym.vehicle.framework.di.dataModules
import com.peldeto.mym.vehicle.framework.di.domainModules
import com.peldeto.mym.vehicle.framework.di.vmVehicleModules
import com.peldeto.mym.vehicle.view.fragments.AddCarByVinFragment
import com.peldeto.mym.vehicle.view.fragments.AddCarMileageFragment
import com.peldeto.mym.vehicle.view.viewmodel.AddCarActivityViewModel
import org.koin.core.module.Module

class AddCarActivity : FragmentWrapperActivity<AddCarActivityViewModel>(AddCarActivityViewModel::class) {

    override fun getModulesList(): List<Module> {
        return listOf(vmVehicleModules, domainModules, dataModules)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on first display and again on every return to this activity, so the
        // tagging event is pushed each time the screen comes back into view.
        baseViewModel.pushOpenScreenEvent(
            TaggingData(
                "ADD_VEHICLE",
                "ADD_CAR"
            )
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Home goes through onBackPressed, so the toolbar arrow behaves exactly like the
                // system back button; returning true marks the item as handled.
                super.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun initViews() {
        initToolbar(R.string.AddVehicle_PageTitle)
        setFragment(AddCarByVinFragment())
    }

    override fun initObservers() {
        baseViewModel.navigation.observe(this) {
            when (it) {
                // Any navigation value other than these two is ignored.
                FromAddCarNavigate.TO_MILEAGE -> replaceFragment(AddCarMileageFragment())
                FromAddCarNavigate.TO_HOME -> {
                    // The result code tells the calling screen a car was added before this
                    // activity closes.
                    setResult(Activities.AddCarActivity.RESULT_ADD_CAR)
                    finish()
                }
                else -> {}
            }
        }
    }
}
