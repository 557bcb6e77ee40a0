/*
 * Shows the details of a performed maintenance step and, when that step is cancelled through the
 * listener callbacks, swaps in the detail fragment for it. initViews copies the launching intent's
 * EXTRA object and TECHNICAL_FLAG into the arguments of a MaintenancePerformedDetailsFragment.
 * Each cancel callback stores the step in maintenanceStepBO, replaces the fragment and sets the
 * result to OK. Both back press and any toolbar item leave through callMainTabActivity instead of
 * returning to the previous screen.
 */
package com.peldeto.mym.maintenance.view.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import com.peldeto.bouser.mym.bo.MaintenanceStepBO
import com.peldeto.bouser.mym.bo.TechnicalCheckBO
import com.peldeto.mym.R
import com.peldeto.mym.activity.MainTabActivity
import com.base.view.activities.FragmentWrapperActivity
import com.peldeto.mym.maintenance.view.adapter.MaintenancePerformedDetailsFragmentListener
import com.peldeto.mym.maintenance.view.fragments.MaintenanceDetailFragment
import com.peldeto.mym.maintenance.view.fragments.MaintenancePerformedDetailsFragment
import com.peldeto.mym.maintenance.view.viewmodel.MaintenanceDetailViewModel

class MaintenancePerformedActivity : FragmentWrapperActivity<MaintenanceDetailViewModel>(MaintenanceDetailViewModel::class),
    MaintenancePerformedDetailsFragmentListener {

    /**
     * Set only by the cancel callbacks; holds the step last handed to MaintenanceDetailFragment.
     */
    private var maintenanceStepBO: MaintenanceStepBO? = null

    /**
     * These keys are used both to read the launching intent and to fill fragment arguments, so
     * they must match what callers and fragments use.
     */
    private val EXTRA = "EXTRA"
    private val TECHNICAL_FLAG = "TECHNICAL_FLAG"
    private val STEP = "STEP"

    override fun initViews() {
        super.initViews()
        initToolbar(R.string.MaintenanceTimeline_PeridodicEventLabel, true)
        if (baseViewModel.isCitroen) {
            setToolbarNavigationTint()
        }
        val bundle = intent.extras

        val fragment = MaintenancePerformedDetailsFragment()
        fragment.arguments = Bundle().apply {
            // With no extras the fragment gets a null EXTRA and a false flag.
            putParcelable(EXTRA, bundle?.getParcelable<Parcelable>(EXTRA))
            putBoolean(TECHNICAL_FLAG, bundle?.getBoolean(TECHNICAL_FLAG) ?: false)
        }
        replaceFragment(fragment)
    }

    override fun onCanceledMaintenanceStep(stepBO: MaintenanceStepBO?) {
        this.maintenanceStepBO = stepBO as MaintenanceStepBO
        val fragment = MaintenanceDetailFragment()
        fragment.arguments = Bundle().apply {
            putParcelable(EXTRA, maintenanceStepBO as MaintenanceStepBO)
            // Copied from the launching intent; false when the intent has no STEP extra.
            putBoolean(STEP, intent.getBooleanExtra(STEP, false))
        }
        replaceFragment(fragment)
        // The caller receives RESULT_OK once this activity finishes.
        setResult(Activity.RESULT_OK)
    }
    override fun onCanceledMaintenanceTechnical(stepBO: TechnicalCheckBO?) {
        this.maintenanceStepBO = stepBO as MaintenanceStepBO
        val fragment = MaintenanceDetailFragment()
        fragment.arguments =
            Bundle().apply {
                putParcelable(EXTRA, maintenanceStepBO as MaintenanceStepBO)
                putBoolean(STEP, intent.getBooleanExtra(STEP, false))
            }
        replaceFragment(fragment)
        setResult(Activity.RESULT_OK)
    }

    override fun onBackPressed() {
        callMainTabActivity()
    }

    /**
     * Every item, not only home, routes to the main tabs; super still runs and its return value is
     * passed on.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        callMainTabActivity()
        return super.onOptionsItemSelected(item)
    }

    private fun callMainTabActivity() {
        val intent =
            Intent(this@MaintenancePerformedActivity, MainTabActivity::class.java)
        intent.apply {
            // CLEAR_TOP removes any activities above an existing MainTabActivity in the task, and
            // finish() below also ends this one.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        startActivity(intent)
        finish()
    }
}
