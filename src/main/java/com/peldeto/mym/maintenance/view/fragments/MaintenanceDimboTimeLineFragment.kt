/*
 * Shows a fixed layout for the perform tab and, on every resume, pushes an open-screen tagging
 * event. The view, observer and tab-selection hooks are left empty.
 */
package com.peldeto.mym.maintenance.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.base.domain.entities.TaggingData
import com.base.view.fragments.BaseFragment
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.maintenance.R
import com.peldeto.mym.maintenance.view.FragmentListenerInterface

class MaintenanceDimboTimeLineFragment :
    BaseFragment<BaseFragmentViewModel>(BaseFragmentViewModel::class),
    FragmentListenerInterface {

    override fun initViews(view: View) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.v2_fragment_maintenance_dimbo,
            container,
            false
        )
    }

    /**
     * An instance method, so the caller needs an existing fragment; it returns a new one with no
     * arguments.
     */
    fun newInstance(): MaintenanceDimboTimeLineFragment {
        return MaintenanceDimboTimeLineFragment()
    }


    override fun onResume() {
        super.onResume()
        // Sent on each resume, so returning to this tab logs the screen again; both tagging fields
        // hold the same value.
        baseFragmentViewModel.pushOpenScreenEvent(
            TaggingData(
                "MAINTENANCE_PERFORM_TAB",
                "MAINTENANCE_PERFORM_TAB"
            )
        )
    }

    override fun initObservers() {
    }

    override fun onFragmentSelected() {

    }
}
