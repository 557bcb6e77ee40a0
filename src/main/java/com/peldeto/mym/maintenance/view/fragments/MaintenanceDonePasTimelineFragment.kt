/*
 * Shows the same timeline as the inherited fragment, but for maintenance already performed. Each
 * refresh sets isPerformed to true and then hands over to the parent. View creation is left to the
 * parent unchanged, and each resume logs an open-screen tag for the perform tab.
 */
package com.peldeto.mym.maintenance.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.domain.entities.TaggingData
import com.peldeto.bouser.mym.bo.MaintenanceBO
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.mym.maintenance.view.FragmentListenerInterface

class MaintenanceDonePasTimelineFragment : MaintenanceFuturePasTimelineFragment(), FragmentListenerInterface {

    override fun refreshTimeline(maintenanceBO: MaintenanceBO?,operationBOs: List<OperationBO>?) {
        // This is set before super is called, so the parent's refresh already runs with the flag
        // true. Nothing in this class ever sets it back to false.
        isPerformed = true
        super.refreshTimeline(maintenanceBO,operationBOs)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onFragmentSelected() {

    }

    override fun onResume() {
        super.onResume()
        baseFragmentViewModel.pushOpenScreenEvent(
            TaggingData(
                "MAINTENANCE_PERFORM_TAB",
                "MAINTENANCE_PERFORM_TAB"
            )
        )
    }
}
