/*
 * Shows the trips card and keeps it in step with the parent dashboard tab. Each value of the tab's
 * shared dashboardTabData sets that view model's tripsLoaded to false and asks this card's view
 * model to refreshData. When dashboardTripData then arrives, refreshView fills the views from it
 * and from the view model's sortedMapDataList and mapData, and only afterwards sets tripsLoaded to
 * true. Those two collections must therefore be filled before dashboardTripData is emitted.
 */
package com.peldeto.mym.smartapps.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.base.view.fragments.BaseFragment
import com.base.view.viewmodel.DashboardTabFragmentViewModel
import com.peldeto.mym.activity.trips.TripsProvider
import com.peldeto.mym.smartapps.R
import com.peldeto.mym.smartapps.domain.entities.DashboardTripData
import com.peldeto.mym.smartapps.framework.di.dataTripsModules
import com.peldeto.mym.smartapps.framework.di.domainTripsModules
import com.peldeto.mym.smartapps.framework.di.vmTripsModules
import com.peldeto.mym.smartapps.view.activities.TripCategoriesEditActivity
import com.peldeto.mym.smartapps.view.activities.TripsActivity
import com.peldeto.mym.smartapps.view.viewmodel.DashboardTripsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.module.Module
import com.peldeto.mym.R as MymR

/**
 * The trips card of the dashboard tab: the car's trip count, the new trips, and the trips per
 * category (fewest first). It reloads whenever the dashboard tab reloads, and opens the trips
 * list, or the category editor when no trip has a category yet.
 */
class DashboardTripsFragment : BaseFragment<DashboardTripsViewModel>(DashboardTripsViewModel::class) {

    /**
     * Lazy because requireParentFragment throws until the fragment is attached under a parent; the
     * first read happens in initObservers.
     */
    private val dashboardTabSharedViewModel: DashboardTabFragmentViewModel by lazy {
        // Scoped to the parent dashboard tab, like the data card next to this one.
        requireParentFragment().getViewModel()
    }

    /**
     * DashboardTripsViewModel needs DashboardTripsUseCase from the domain module, whose
     * repositories come from the data module, so all three are loaded together.
     */
    override fun getModulesList(): List<Module> =
        listOf(vmTripsModules, domainTripsModules, dataTripsModules)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_tab_dashboard_trips_detail_refacto, container, false)

    override fun initViews(view: View) {
        view.findViewById<TextView>(R.ViewId.trip_dashboard_detail_header_tv)?.setText(MymR.string.Dashboarddrive_Mydrivings)
        view.findViewById<View>(R.ViewId.trip_dashboard_detail_layout)?.setOnClickListener {
            // Tapping anywhere on the card opens the full trips list.
            startActivity(Intent(requireContext(), TripsActivity::class.java))
        }
        view.findViewById<View>(R.ViewId.trip_dashboard_detail_opencategories_btn)?.setOnClickListener {
            startActivity(Intent(requireContext(), TripCategoriesEditActivity::class.java))
        }
    }

    override fun initObservers() {
        // This also fires with the current value when the view is recreated, so a recreated card
        // reloads too.
        dashboardTabSharedViewModel.dashboardTabData.observe(viewLifecycleOwner) {
            dashboardTabSharedViewModel.tripsLoaded.postValue(false)
            baseFragmentViewModel.refreshData()
        }
        baseFragmentViewModel.dashboardTripData.observe(viewLifecycleOwner) {
            refreshView(it)
            // Set only after refreshView, so the tab can tell that this card has finished filling.
            dashboardTabSharedViewModel.tripsLoaded.postValue(true)
        }
    }

    private fun refreshView(data: DashboardTripData) {
        // Without a view there is nothing to fill, and tripsLoaded is still set by the caller.
        val root = view ?: return
        root.findViewById<TextView>(R.ViewId.trip_dashboard_detail_total_tv)?.text = data.tripCountForCurrentCar
        root.findViewById<TextView>(R.ViewId.trip_dashboard_detail_newtrips_tv)?.text = data.newTripsCount
        // When every trip is still uncategorised the card invites to create categories instead
        // of showing a single "Other" line.
        root.findViewById<View>(R.ViewId.trip_dashboard_detail_opencategories_btn)?.visibility =
            if (data.isOtherCategoriesVisible) View.VISIBLE else View.GONE
        root.findViewById<View>(R.ViewId.trip_dashboard_detail_typetrip_label_tv)?.visibility =
            if (data.isOtherCategoriesVisible) View.GONE else View.VISIBLE
        val chart = root.findViewById<ViewGroup>(R.ViewId.trip_dashboard_detail_chart) ?: return
        // Cleared before every fill so repeated reloads don't stack lines, and so the chart stays
        // empty while categories are hidden.
        chart.removeAllViews()
        if (data.isOtherCategoriesVisible) return
        // A category in the sorted list but missing from mapData shows 0; for example, if mapData
        // holds three trips under Work, the line reads "Work  3".
        for (category in baseFragmentViewModel.sortedMapDataList) {
            val count = baseFragmentViewModel.mapData[category]?.size ?: 0
            chart.addView(TextView(requireContext()).apply {
                text = "${TripsProvider.getCategoryLabel(requireContext(), category)}  $count"
            })
        }
    }

    companion object {
        /**
         * Lets Java callers write DashboardTripsFragment.newInstance().
         */
        @JvmStatic
        fun newInstance(): DashboardTripsFragment = DashboardTripsFragment()
    }
}
