/*
 * Shows a trip-statistics screen with four header buttons over a paged set of graph fragments, and
 * keeps the highlighted button, the selected page and the period and filter controls in step with
 * StatFragmentViewModel. initViews builds the header buttons and click handlers, and initObservers
 * wires LiveData to the views. The pager is only built in refreshViews, which runs when
 * isViewReady emits and again when a filter refresh ends. Button taps, page swipes and rebuilds
 * all go through updateHeaderButtons, which also sends a tagging event. A period picked in the
 * popup triggers refreshFilters, and the resulting isRefreshingFilter emissions drive the loader
 * and the rebuild.
 */
package com.peldeto.mym.smartapps.view.fragments

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.base.domain.entities.StatTypeData
import com.base.domain.entities.TaggingData
import com.base.view.dialogs.TripsPeriodListPopupWindow
import com.base.view.fragments.BaseFragment
import com.duolingo.open.rtlviewpager.RtlViewPager
import com.peldeto.mym.R
import com.peldeto.mym.smartapps.R.ViewId
import com.peldeto.mym.smartapps.view.adapter.GraphFragmentAdapter
import com.peldeto.mym.smartapps.view.customview.StatHeaderViewItem
import com.peldeto.mym.smartapps.view.viewmodel.StatActivityViewModel
import com.peldeto.mym.smartapps.view.viewmodel.StatFragmentViewModel
import com.peldeto.mym.view.CustomTextView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class StatFragment : BaseFragment<StatFragmentViewModel>(StatFragmentViewModel::class) {

    /**
     * Assigned only in initViews; updateHeaderButtons reads all four, so it must not run before
     * initViews has completed.
     */
    private lateinit var dureeButton: StatHeaderViewItem
    private lateinit var consoButton: StatHeaderViewItem
    private lateinit var coutButton: StatHeaderViewItem
    private lateinit var distanceButton: StatHeaderViewItem

    /**
     * Obtained through Koin's sharedViewModel, so the instance is scoped to the host activity
     * rather than to this fragment.
     */
    private val statActivityViewModel: StatActivityViewModel by sharedViewModel()

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageScrollStateChanged(state: Int) {

        }

        // Fires for user swipes and for programmatic currentItem changes, so every page change
        // re-highlights the header and sends a tagging event.
        override fun onPageSelected(position: Int) {
            updateHeaderButtons(position)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(com.peldeto.mym.smartapps.R.layout.fragment_stat_refacto, container, false)

    companion object {
        @JvmStatic
        fun newInstance(statTypeData: StatTypeData): StatFragment {
            return StatFragment().apply {
                arguments = Bundle().apply {
                    // initViews reads the argument back under this same key, so the two strings
                    // must stay identical.
                    putSerializable("arg_param_enum_data_type", statTypeData)
                }
            }
        }
    }

    override fun initViews(view: View) {

        arguments?.let {
            // The non-null cast throws if the argument is missing, so this fragment must be
            // created through newInstance.
            baseFragmentViewModel.statTypeData = it.getSerializable("arg_param_enum_data_type") as StatTypeData
        }

        // Duration is the only button passed true as the first flag. Each button's click handler
        // sets the pager index and then calls updateHeaderButtons directly with the same index.
        dureeButton = StatHeaderViewItem(
            requireActivity(),
            requireView().findViewById(ViewId.stat_trips_duree_view),
            R.drawable.ic_stat_chrono,
            R.drawable.ic_stat_chrono_disable,
            getString(R.string.Common_Info_Duration), true, false
        )
        dureeButton.groupView.setOnClickListener {
            requireView().findViewById<RtlViewPager>(ViewId.stat_trips_viewpager).currentItem = 0
            updateHeaderButtons(0)
        }

        distanceButton = StatHeaderViewItem(
            requireActivity(),
            requireView().findViewById(ViewId.stat_trips_distance_view),
            R.drawable.ic_stat_autonomie,
            R.drawable.ic_stat_autonomie_disable,
            getString(R.string.TripsExportToCSV_Distance), false, false
        )
        distanceButton.groupView.setOnClickListener {
            requireView().findViewById<RtlViewPager>(ViewId.stat_trips_viewpager).currentItem = 1
            updateHeaderButtons(1)
        }

        consoButton = StatHeaderViewItem(
            requireActivity(),
            requireView().findViewById(ViewId.stat_trips_conso_view),
            R.drawable.ic_stat_conso,
            R.drawable.ic_stat_conso_disable,
            getString(R.string.Statistiques_pagedrive_subtitleconso),
            false,
            isPips = baseFragmentViewModel.isBEV()
        )
        consoButton.groupView.setOnClickListener {
            requireView().findViewById<RtlViewPager>(ViewId.stat_trips_viewpager).currentItem = 2
            updateHeaderButtons(2)
        }

        // For BEV or PHEV vehicles the cost button gets isPips = true; all other vehicles get the
        // same button with both flags false.
        coutButton = if (baseFragmentViewModel.isBEV() || baseFragmentViewModel.isPHEV()) {
            StatHeaderViewItem(
                requireActivity(),
                requireView().findViewById(ViewId.stat_trips_cost_view),
                R.drawable.ic_stat_cout,
                R.drawable.ic_stat_cout_disable,
                getString(R.string.TripsExportToCSV_Cost),
                false,
                isPips = true
            )
        } else {
            StatHeaderViewItem(
                requireActivity(),
                requireView().findViewById(ViewId.stat_trips_cost_view),
                R.drawable.ic_stat_cout,
                R.drawable.ic_stat_cout_disable,
                getString(R.string.TripsExportToCSV_Cost), false, false
            )
        }

        coutButton.groupView.setOnClickListener {
            requireView().findViewById<RtlViewPager>(ViewId.stat_trips_viewpager).currentItem = 3
            updateHeaderButtons(3)
        }

        // Tapping the period label opens the period popup; tapping the filter icon asks the
        // activity-level view model to open the trip category page.
        requireView().findViewById<CustomTextView>(ViewId.stat_trips_period_tv).setOnClickListener {
            onPeriodFilterClicked()
        }

        requireView().findViewById<ImageView>(ViewId.stat_trips_filter_iv).setOnClickListener {
            statActivityViewModel.openTripCategoryPage()
        }
    }

    override fun initObservers() {
        // For the custom period the label is the text carried in dateLabelData; every other period
        // shows the string resource named by dateLabelResId.
        baseFragmentViewModel.dateLabelData.observe(viewLifecycleOwner, Observer { dateLabelData ->
            if (dateLabelData.dateLabelResId == R.string.TripsFilter_Periode_Option_Custom) {
                requireView().findViewById<CustomTextView>(ViewId.stat_trips_period_tv).text = dateLabelData.dateLabel
            } else {
                requireView().findViewById<CustomTextView>(ViewId.stat_trips_period_tv).text =
                    getString(dateLabelData.dateLabelResId)
            }
        })

        // The two branches differ only in the drawable; both apply the same filterIconColor tint.
        baseFragmentViewModel.isFilterIconFull.observe(viewLifecycleOwner, Observer { isFilterIconFull ->
            if (isFilterIconFull) {
                requireView().findViewById<ImageView>(ViewId.stat_trips_filter_iv).setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_Filter_full)
                )
                requireView().findViewById<ImageView>(ViewId.stat_trips_filter_iv).setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.filterIconColor
                    )
                )
            } else {
                requireView().findViewById<ImageView>(ViewId.stat_trips_filter_iv).setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_trips_filter_empty)
                )
                requireView().findViewById<ImageView>(ViewId.stat_trips_filter_iv).setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.filterIconColor
                    )
                )
            }
        })

        // The graph pager does not exist until this emits, since refreshViews is the only place
        // that sets its adapter.
        baseFragmentViewModel.isViewReady.observe(viewLifecycleOwner, Observer {
            refreshViews()
        })
        
        baseFragmentViewModel.isRefreshingFilter.observe(viewLifecycleOwner, Observer<Boolean> {
            if(it) {
                showLoader()
            } else {
                // Keep the selected page across the rebuild of the pager
                val currentItem = requireView().findViewById<RtlViewPager>(ViewId.stat_trips_viewpager).currentItem
                refreshViews()
                requireView().findViewById<RtlViewPager>(ViewId.stat_trips_viewpager).currentItem = currentItem
                // Sets RESULT_OK on the host activity each time a filter refresh completes, so
                // whoever started the activity sees a successful result.
                requireActivity().setResult(Activity.RESULT_OK)
                hideLoader()
            }
        })
    }

    /**
     * Calls checkFilterIcon, builds a fresh list of graph pages, installs a new adapter,
     * re-registers the page listener and then selects a page. It runs on isViewReady and after
     * each filter refresh.
     */
    private fun refreshViews() {
        baseFragmentViewModel.checkFilterIcon()

        // Pages depend on vehicle type. BEV gets duration and distance (2 pages), PHEV adds
        // average consumption (3), and any other type also gets fuel cost (4).
        val fragments = mutableListOf<GraphDetailFragment>()
        fragments.add(GraphDetailFragment.newInstance(StatTypeData.DURATION))
        fragments.add(GraphDetailFragment.newInstance(StatTypeData.DISTANCE))

        if (!baseFragmentViewModel.isBEV()) {
            fragments.add(GraphDetailFragment.newInstance(StatTypeData.AVERAGE_CONSUMPTION))
        }

        if (!baseFragmentViewModel.isBEV() && !baseFragmentViewModel.isPHEV()) {
            fragments.add(GraphDetailFragment.newInstance(StatTypeData.FUEL_COST))
        }

        val adapter = GraphFragmentAdapter(childFragmentManager, fragments)
        requireView().findViewById<RtlViewPager>(ViewId.stat_trips_viewpager).adapter = adapter

        // Removing before adding keeps exactly one registration across repeated rebuilds. Without
        // it, each page change would call updateHeaderButtons once per registration and send
        // duplicate tagging events.
        requireView().findViewById<RtlViewPager>(ViewId.stat_trips_viewpager).removeOnPageChangeListener(pageChangeListener)
        requireView().findViewById<RtlViewPager>(ViewId.stat_trips_viewpager).addOnPageChangeListener(pageChangeListener)

        // Maps the stat type from the arguments to a fixed index, e.g. DISTANCE selects 1. Any
        // other value leaves the pager at whatever index it already has.
        when (baseFragmentViewModel.statTypeData) {
            StatTypeData.DURATION -> requireView().findViewById<RtlViewPager>(ViewId.stat_trips_viewpager).currentItem =
                0
            StatTypeData.DISTANCE -> requireView().findViewById<RtlViewPager>(ViewId.stat_trips_viewpager).currentItem =
                1
            StatTypeData.AVERAGE_CONSUMPTION -> requireView().findViewById<RtlViewPager>(ViewId.stat_trips_viewpager).currentItem =
                2
            StatTypeData.FUEL_COST -> requireView().findViewById<RtlViewPager>(ViewId.stat_trips_viewpager).currentItem =
                3
            else -> {
                //Do nothing
            }
        }
        // Called explicitly because assigning currentItem to the page already shown does not fire
        // onPageSelected, and the header would otherwise keep its old state.
        updateHeaderButtons(requireView().findViewById<RtlViewPager>(ViewId.stat_trips_viewpager).currentItem)
    }
    
    private fun onPeriodFilterClicked() {
        // The popup callback receives the chosen period label and shows it right away, before any
        // data is reloaded.
        val window = TripsPeriodListPopupWindow(requireContext(), baseFragmentViewModel.isDs(), baseFragmentViewModel.getVin()) {
            requireView().findViewById<CustomTextView>(ViewId.stat_trips_period_tv).text = it
            val handler = Handler(Looper.getMainLooper())
            // refreshFilters runs 200 ms later on the main thread. Its effect comes back through
            // isRefreshingFilter: true shows the loader, and false rebuilds the pager and hides
            // it.
            handler.postDelayed({
                baseFragmentViewModel.refreshFilters()
            }, 200)
        }
        window.anchorView = requireView().findViewById<CustomTextView>(ViewId.stat_trips_period_tv)
        window.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.show()
    }

    /**
     * Clears all four buttons and then activates the one whose index matches the position. A
     * position outside 0..3 leaves every button inactive and sends no tagging event.
     */
    private fun updateHeaderButtons(position: Int) {
        dureeButton.setActive(false)
        distanceButton.setActive(false)
        consoButton.setActive(false)
        coutButton.setActive(false)

        // Each case sends a DRIVING_GRAPH click event with a selection name and a mode name,
        // including selections made by code during refreshViews.
        when (position) {
            0 -> {
                baseFragmentViewModel.pushClickEvent(TaggingData(
                    tcHighestFunctional1 = "DRIVING_GRAPH",
                    tcHighestFunctional2 = "SELECT_DURATION",
                    tcHighestFunctional3 = "MODE_DURATION"
                ))
                dureeButton.setActive(true)
            }
            1 -> {
                baseFragmentViewModel.pushClickEvent(TaggingData(
                    tcHighestFunctional1 = "DRIVING_GRAPH",
                    tcHighestFunctional2 = "SELECT_DISTANCE",
                    tcHighestFunctional3 = "MODE_DISTANCE"
                ))
                distanceButton.setActive(true)
            }
            2 -> {
                baseFragmentViewModel.pushClickEvent(TaggingData(
                    tcHighestFunctional1 = "DRIVING_GRAPH",
                    tcHighestFunctional2 = "SELECT_CONSOMPTION",
                    tcHighestFunctional3 = "MODE_CONSOMPTION"
                ))
                consoButton.setActive(true)
            }
            3 -> {
                baseFragmentViewModel.pushClickEvent(TaggingData(
                    tcHighestFunctional1 = "DRIVING_GRAPH",
                    tcHighestFunctional2 = "SELECT_COST",
                    tcHighestFunctional3 = "MODE_COST"
                ))
                coutButton.setActive(true)
            }
        }
    }

    /**
     * Statistics held in the view model are reset when the fragment is destroyed, not when only
     * its view is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        baseFragmentViewModel.resetStatistics()
    }
}
