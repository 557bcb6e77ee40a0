/*
 * Opens the declaration form for either a maintenance step or a technical check, chosen by the
 * TYPE intent extra. initViews sets the title, makes touches on the fragment container close the
 * keyboard, reads the parcelable EXTRA as the matching type and forwards it to
 * MaintenanceDeclarationFragment. OBJECT_FLAG tells the fragment which kind of object it received.
 */
package com.peldeto.mym.maintenance.view.activities

import android.os.Bundle
import android.view.View
import com.base.utils.closeKeyboard
import com.base.view.activities.FragmentWrapperActivity
import com.peldeto.bouser.mym.bo.AbstractMaintenanceBO
import com.peldeto.bouser.mym.bo.MaintenanceStepBO
import com.peldeto.bouser.mym.bo.TechnicalCheckBO
import com.peldeto.mym.R
import com.peldeto.mym.maintenance.view.fragments.MaintenanceDeclarationFragment
import com.peldeto.mym.maintenance.view.viewmodel.MaintenanceDetailViewModel

class MaintenanceDeclarationActivity : FragmentWrapperActivity<MaintenanceDetailViewModel>(MaintenanceDetailViewModel::class) {

    private val OBJECT_FLAG = "OBJECT_FLAG"
    private val DETAIL = "DETAIL"
    private val TYPE = "TYPE"
    private val EXTRA = "EXTRA"

    private var declarationObjectBO: AbstractMaintenanceBO? = null

    override fun initViews() {
        initToolbar(R.string.MaintenanceTimeline_PeridodicEventLabel, true)

        if (baseViewModel.isCitroen) {
            setToolbarNavigationTint()
        }

        // Any TYPE other than "DETAIL", including a missing one, gives the vehicle-inspection
        // title.
        title = if (intent.extras?.getString(TYPE) == DETAIL) {
            getString(R.string.Maintenance_Declaration_MainTitle)
        } else {
            getString(R.string.VehicleInspection_Declaration_MainTitle)
        }

        val parent = findViewById<View>(com.peldeto.mym.myopel.R.id.fragment_container)
        // Returning true consumes the touch event, so the container handles nothing further from
        // it.
        parent.setOnTouchListener { _, _ ->
            parent.closeKeyboard()
            return@setOnTouchListener true
        }

        val extras = intent.extras
        if (extras?.getString(TYPE) == DETAIL) {
            this.declarationObjectBO = extras?.getParcelable<MaintenanceStepBO>(EXTRA)
        } else {
            this.declarationObjectBO = extras?.getParcelable<TechnicalCheckBO>(EXTRA)
        }

        val f = MaintenanceDeclarationFragment()
        val b = Bundle()
        // OBJECT_FLAG is true for a maintenance step and false for a technical check, which lets
        // the fragment tell which type EXTRA holds.
        if (this.declarationObjectBO is MaintenanceStepBO) {
            val step = this.declarationObjectBO as MaintenanceStepBO
            b.putParcelable(EXTRA, step)
            b.putBoolean(OBJECT_FLAG, true)
        } else {
            val technicalCheck = this.declarationObjectBO as TechnicalCheckBO
            b.putParcelable(EXTRA, technicalCheck)
            b.putBoolean(OBJECT_FLAG, false)
        }

        f.arguments = b

        replaceFragment(f)
    }

}
