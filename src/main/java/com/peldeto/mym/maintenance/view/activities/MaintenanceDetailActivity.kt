/*
 * Shows a single maintenance step. The step and a STEP declarable flag arrive as intent extras.
 * loadFragment then picks the performed-details fragment with tab 1, or the detail fragment with
 * tab 0, depending on isPerformed. Results from activities launched from here may replace the
 * stored step and are passed back through setResult.
 */
package com.peldeto.mym.maintenance.view.activities

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.base.view.activities.FragmentWrapperActivity
import com.peldeto.bouser.mym.bo.MaintenanceStepBO
import com.peldeto.bouser.mym.bo.TechnicalCheckBO
import com.peldeto.mym.R
import com.peldeto.mym.maintenance.framework.di.dataVehicleMaintenanceModules
import com.peldeto.mym.maintenance.framework.di.domainVehicleMaintenanceModules
import com.peldeto.mym.maintenance.framework.di.vmMaintenanceViewModules
import com.peldeto.mym.maintenance.view.adapter.MaintenancePerformedDetailsFragmentListener
import com.peldeto.mym.maintenance.view.fragments.MaintenanceDetailFragment
import com.peldeto.mym.maintenance.view.fragments.MaintenancePerformedDetailsFragment
import com.peldeto.mym.maintenance.view.viewmodel.MaintenanceDetailViewModel
import org.koin.core.module.Module

class MaintenanceDetailActivity : FragmentWrapperActivity<MaintenanceDetailViewModel>(MaintenanceDetailViewModel::class), MaintenancePerformedDetailsFragmentListener {

    private var stepDeclarable: Boolean? = null
    private var maintenanceStepBO: MaintenanceStepBO? = null

    override fun getModulesList(): List<Module> = listOf(dataVehicleMaintenanceModules, domainVehicleMaintenanceModules, vmMaintenanceViewModules)

    override fun initViews() {
        super.initViews()

        initToolbar(R.string.MaintenanceTimeline_PeridodicEventLabel, true)

        if (baseViewModel.isCitroen) {
            setToolbarNavigationTint()
        }

        val extras = intent.extras
        this.maintenanceStepBO = extras?.getParcelable("EXTRA")
        // With no extras, both fields stay null. getBoolean gives false when extras exist but lack
        // STEP.
        this.stepDeclarable = extras?.getBoolean("STEP")

        loadFragment()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up button finishes the activity instead of using the default handling.
        if (android.R.id.home == item.itemId) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private var isReturningWithResult: Boolean = false

    /**
     * On RESULT_OK, the step is replaced by the returned EXTRA when data is present, and
     * isReturningWithResult is set. The fragment is not reloaded here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK == resultCode) {
            if (data != null) {
                this.maintenanceStepBO = data.getParcelableExtra("EXTRA")
            }
            this.isReturningWithResult = true
        }

        // Every result code, OK or not, is copied as this activity's own result, so the caller
        // sees the same outcome.
        setResult(resultCode)
    }

    private fun loadFragment() {
        // A null step shows no fragment at all, which leaves the container empty.
        if (this.maintenanceStepBO != null) {
            if (this.maintenanceStepBO!!.isPerformed) {
                baseViewModel.setCurrentTab(1)
                val f = MaintenancePerformedDetailsFragment()
                val b = Bundle()
                b.putParcelable("EXTRA", this.maintenanceStepBO)
                f.arguments = b
                replaceFragment(f)
            } else {
                baseViewModel.setCurrentTab(0)
                val f = MaintenanceDetailFragment()
                val b = Bundle()
                b.putParcelable("EXTRA", this.maintenanceStepBO)
                // STEP is put in the arguments only when the flag was read from extras, so a
                // missing extras bundle leaves it out of the fragment's arguments.
                if (this.stepDeclarable != null) {
                    b.putBoolean("STEP", this.stepDeclarable!!)
                }
                f.arguments = b
                replaceFragment(f)
            }
        }
    }

    override fun onCanceledMaintenanceStep(stepBO: MaintenanceStepBO) {

    }

    override fun onCanceledMaintenanceTechnical(stepBO: TechnicalCheckBO) {

    }
}
