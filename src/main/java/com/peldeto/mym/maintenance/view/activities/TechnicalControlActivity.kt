/*
 * Shows a vehicle technical check, choosing between a performed-details fragment and a details
 * fragment from the check passed in the launching intent. initViews reads the EXTRA object and the
 * STEP flag, then picks the fragment by isPerformed. onActivityResult keeps the returned check on
 * success, mirrors the result code as this activity's own result and forwards the call to every
 * attached fragment. The toolbar home item simply finishes, and both cancel callbacks do nothing.
 */
package com.peldeto.mym.maintenance.view.activities

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.peldeto.bouser.mym.bo.MaintenanceStepBO
import com.peldeto.bouser.mym.bo.TechnicalCheckBO
import com.peldeto.mym.R
import com.base.view.activities.FragmentWrapperActivity
import com.peldeto.mym.maintenance.view.adapter.MaintenancePerformedDetailsFragmentListener
import com.peldeto.mym.maintenance.view.fragments.MaintenancePerformedDetailsFragment
import com.peldeto.mym.maintenance.view.fragments.TechnicalControlDetailsFragment
import com.peldeto.mym.maintenance.view.viewmodel.MaintenanceDetailViewModel

class TechnicalControlActivity :
    FragmentWrapperActivity<MaintenanceDetailViewModel>(MaintenanceDetailViewModel::class),
    MaintenancePerformedDetailsFragmentListener {


    private val EXTRA = "EXTRA"
    /**
     * Stored under "STEP", the same key MaintenancePerformedActivity reads.
     */
    private val EXTRA_STEP_DECLARABLE = "STEP"
    private val TECHNICAL_FLAG = "TECHNICAL_FLAG"
    /**
     * Starts from the intent extras and is replaced by the EXTRA object of any result returned
     * with RESULT_OK.
     */
    private var technicalCheckBO: TechnicalCheckBO? = null
    /**
     * Null when the intent has no extras; passed on as false in that case.
     */
    private var stepDeclarable: Boolean? = null
    private var isReturningWithResult = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK == resultCode) {
            technicalCheckBO = data?.getParcelableExtra(EXTRA)
            isReturningWithResult = true
        }
        // Any result code, OK or not, becomes this activity's result.
        this.setResult(resultCode)
        // Fragments get the same request code, result code and data so they can react to results
        // started from here.
        supportFragmentManager.fragments.forEach { it?.onActivityResult(requestCode, resultCode, data) }
    }

    override fun initViews() {
        super.initViews()
        initToolbar(R.string.MaintenanceTimeline_VehicleInspection_Label, true)
        if (baseViewModel.isCitroen) {
            setToolbarNavigationTint()
        }
        val bundle: Bundle? = intent.extras
        technicalCheckBO = bundle?.getParcelable(EXTRA)
        stepDeclarable = bundle?.getBoolean(EXTRA_STEP_DECLARABLE)
        technicalCheckBO?.isPerformed
        when {
            // Only an explicit true takes this branch; a null check or a false isPerformed both
            // fall to the else branch.
            technicalCheckBO?.isPerformed == true -> {
                val fragment = MaintenancePerformedDetailsFragment()
                val bundle = Bundle()
                bundle.putParcelable(EXTRA , technicalCheckBO)
                // Always true on this path, so the shared performed-details fragment is told it
                // holds a technical check.
                bundle.putBoolean(TECHNICAL_FLAG , true)
                fragment.arguments = bundle
                replaceFragment(fragment)
            }
            else -> {
                val fragment = TechnicalControlDetailsFragment()
                val bundle = Bundle()
                bundle.putParcelable(EXTRA , technicalCheckBO)
                // `stepDeclarable == true` turns a null flag into false.
                bundle.putBoolean(EXTRA_STEP_DECLARABLE, stepDeclarable == true)
                fragment.arguments = bundle
                replaceFragment(fragment)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // Home only finishes this activity, unlike MaintenancePerformedActivity, which opens
            // the main tabs.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCanceledMaintenanceStep(stepBO: MaintenanceStepBO?) {
        // Not needed here
    }

    override fun onCanceledMaintenanceTechnical(stepBO: TechnicalCheckBO?) {
        // Not needed here
    }


}
