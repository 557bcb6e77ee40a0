/*
 * Shows the vehicle maintenance screen as a loader, a tabbed pager of maintenance timelines, or an
 * empty/error panel, depending on a MaintenanceDisplayType. The activity-shared
 * MaintenanceHomeViewModel emits that type through viewPagerDisplay, and setupViewPager swaps
 * which of the three layouts is visible. initViews caches the empty-panel widgets and attaches the
 * pager listener that reports the current tab back to the view model. The refresh button re-enters
 * the cycle: fetchMaintenance shows the loader and asks the view model to load again, and the next
 * emission redraws the screen.
 */
package com.peldeto.mym.maintenance.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import com.base.domain.entities.TaggingData
import com.base.features.maintenance.model.MaintenanceDisplayType
import com.base.utils.MaintenanceConstants
import com.base.view.fragments.BaseFragment
import com.base.view.fragments.BaseFragmentViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.peldeto.bouser.mym.util.Connectivity
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.maintenance.R
import com.peldeto.mym.maintenance.framework.di.getDataVehicleMaintenanceModules
import com.peldeto.mym.maintenance.framework.di.getDomainVehicleMaintenanceModules
import com.peldeto.mym.maintenance.framework.di.getVmMaintenanceViewModules
import com.peldeto.mym.maintenance.view.adapter.MaintenancePageTabAdapeter
import com.peldeto.mym.maintenance.view.viewmodel.MaintenanceHomeViewModel
import com.peldeto.mym.navigation.Activities
import com.peldeto.mym.navigation.intentTo
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.module.Module
import com.peldeto.mym.R as mymR
import com.peldeto.mym.myopel.R as myopelR

/**
 * Works with two view models: the generic BaseFragmentViewModel from the base class, used here
 * only for click tagging, and the maintenance view model that drives the display.
 */
class MaintenanceHomeFragment :
    BaseFragment<BaseFragmentViewModel>(BaseFragmentViewModel::class) {

    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so the activity and any
     * other fragment that uses sharedViewModel see the same tab position and display state.
     */
    private val maintenanceHomeViewModel: MaintenanceHomeViewModel by sharedViewModel()
    /**
     * Replaced with a new instance, holding new child fragments, each time a PAS or interventions
     * state arrives. It is read by onPageSelected, which only fires once the pager has an adapter.
     */
    private lateinit var adapter: MaintenancePageTabAdapeter
    /**
     * The three empty-panel widgets are assigned in initViews. Every error branch of
     * setupViewPager dereferences them, so reaching one before initViews ran would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var emptyAddButton: Button
    private lateinit var emptyDescriptionTextView: TextView
    private lateinit var emptyTitleTextView: TextView

    /**
     * Supplies the data, domain and view-model dependency modules that the base fragment uses to
     * resolve the maintenance view model.
     */
    override fun getModulesList(): List<Module> = listOf(
            getDataVehicleMaintenanceModules(),
            getDomainVehicleMaintenanceModules(),
            getVmMaintenanceViewModules()
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = layoutInflater.inflate(R.layout.v2_fragment_timeline_tab_layout, container, false)

    /**
     * Applies one display state. Each branch sets the visibility of the tab layout and the empty
     * panel itself, so no earlier state leaks through. The loader is hidden first and only the
     * fetching branch shows it again.
     */
    private fun setupViewPager(maintenanceDisplayType: MaintenanceDisplayType) {
        requireView().findViewById<View>(R.id.maintenance_home_loader).visibility = View.GONE
        // Tab count handed to the adapter matches the number of fragments added below. For
        // example, with performed maintenance enabled it is 2 (to-do and done tabs); with it
        // disabled it is 1 (to-do only).
        val numberTime =
            if (maintenanceHomeViewModel.isMaintenancePerformedEnable) 2
            else {
                1
            }
        when (maintenanceDisplayType) {
            MaintenanceDisplayType.MAINTENANCE_PAS -> {
                requireView().findViewById<CoordinatorLayout>(R.id.maintenance_home_tab_main_layout).visibility =
                    View.VISIBLE

                requireView().findViewById<View>(R.id.maintenance_home_empty_layout).visibility =
                    View.GONE
                // Builds the PAS timelines: the future PAS timeline is always the first tab, and
                // the done timeline is added as a second tab only when performed maintenance is
                // enabled.
                adapter = MaintenancePageTabAdapeter(childFragmentManager, 1, numberTime)
                adapter.addFragment(
                    MaintenanceFuturePasTimelineFragment(),
                    getString(mymR.string.DimboMaintenanceToDo)
                )
                if (maintenanceHomeViewModel.isMaintenancePerformedEnable)
                    adapter.addFragment(
                        MaintenanceDonePasTimelineFragment(),
                        getString(mymR.string.DimboMaintenanceDone)
                    )
                // The adapter must be set on the pager before setupWithViewPager so the TabLayout
                // can read the page titles from it.
                requireView().findViewById<ViewPager>(R.id.tab_viewpager).adapter = adapter
                requireView().findViewById<TabLayout>(R.id.maintenance_tab)
                    .setupWithViewPager(requireView().findViewById(R.id.tab_viewpager))
                // With a single tab the tab strip would show one lone tab, so the whole app bar is
                // hidden instead.
                if (!maintenanceHomeViewModel.isMaintenancePerformedEnable) requireView().findViewById<AppBarLayout>(
                    R.id.appbar
                ).visibility = View.GONE
            }

            MaintenanceDisplayType.MAINTENANCE_INTERVENTIONS -> {
                requireView().findViewById<CoordinatorLayout>(R.id.maintenance_home_tab_main_layout).visibility =
                    View.VISIBLE

                requireView().findViewById<View>(R.id.maintenance_home_empty_layout).visibility =
                    View.GONE
                // Same structure as the PAS branch, but fills the tabs with the interventions
                // timeline and the Dimbo timeline.
                adapter = MaintenancePageTabAdapeter(childFragmentManager, 1, numberTime)
                adapter.addFragment(
                    MaintenanceFutureInterventionsTimelineFragment(),
                    getString(mymR.string.DimboMaintenanceToDo)
                )
                if (maintenanceHomeViewModel.isMaintenancePerformedEnable)
                    adapter.addFragment(
                        MaintenanceDimboTimeLineFragment(),
                        getString(mymR.string.DimboMaintenanceDone)
                    )
                requireView().findViewById<ViewPager>(R.id.tab_viewpager).adapter = adapter
                requireView().findViewById<TabLayout>(R.id.maintenance_tab)
                    .setupWithViewPager(requireView().findViewById(R.id.tab_viewpager))
                if (!maintenanceHomeViewModel.isMaintenancePerformedEnable) requireView().findViewById<AppBarLayout>(
                    R.id.appbar
                ).visibility = View.GONE
            }

            // Used by fetchMaintenance while a load is in progress. It hides both content layouts
            // and shows only the loader.
            MaintenanceDisplayType.MAINTENANCE_FETCHING -> {
                requireView().findViewById<CoordinatorLayout>(R.id.maintenance_home_tab_main_layout).visibility =
                    View.GONE
                requireView().findViewById<View>(R.id.maintenance_home_empty_layout).visibility =
                    View.GONE
                requireView().findViewById<View>(R.id.maintenance_home_loader).visibility =
                    View.VISIBLE
            }

            MaintenanceDisplayType.MAINTENANCE_ERROR_NO_VEHICLE -> {
                requireView().findViewById<CoordinatorLayout>(R.id.maintenance_home_tab_main_layout).visibility =
                    View.GONE
                requireView().findViewById<View>(R.id.maintenance_home_empty_layout).visibility =
                    View.VISIBLE
                emptyAddButton.visibility = View.VISIBLE
                emptyTitleTextView.text = getString(mymR.string.DefaultContent_Title_Entretien)
                emptyDescriptionTextView.text =
                    getString(mymR.string.DefaultContent_Content_Entretien)
                emptyAddButton.text = getString(mymR.string.AddVehicle_PageTitle)
                // setOnClickListener replaces any earlier listener, so showing this state
                // repeatedly never stacks handlers on the shared button.
                emptyAddButton.setOnClickListener {
                    val intent = requireActivity().intentTo(Activities.AddCarActivity)

                    // Records the add-vehicle tap before leaving the screen. Only the last three
                    // TaggingData fields are filled.
                    baseFragmentViewModel.pushClickEvent(
                        TaggingData(
                            null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null,
                            "NO_VEHICLE",
                            "CLICK_ADD_VEHICLE",
                            "OPEN_ADD_VEHICLE"
                        )
                    )

                    // Opens the add-car screen for a result under the AddCarActivity request code,
                    // so the outcome comes back to this fragment.
                    startActivityForResult(intent, Activities.AddCarActivity.REQUEST_CODE_ACTION_ADD_CAR)
                }
            }

            MaintenanceDisplayType.MAINTENANCE_ERROR,
            MaintenanceDisplayType.MAINTENANCE_NOT_AVAILABLE_ERROR -> {
                requireView().findViewById<CoordinatorLayout>(R.id.maintenance_home_tab_main_layout).visibility =
                    View.GONE
                requireView().findViewById<View>(R.id.maintenance_home_empty_layout).visibility =
                    View.VISIBLE
                emptyAddButton.visibility = View.VISIBLE
                emptyTitleTextView.text = getString(mymR.string.DefaultContent_Title_Entretien)
                emptyAddButton.text = getString(mymR.string.Common_Refresh)
                // The connectivity check is made first. While offline, even the not-available
                // state shows the no-network text and keeps the refresh button visible, because
                // the branch that hides the button is skipped.
                if (!Connectivity.isOnline(context)) {
                    emptyDescriptionTextView.text = getString(mymR.string.Common_Error_NoNetwork)
                } else if (maintenanceDisplayType == MaintenanceDisplayType.MAINTENANCE_NOT_AVAILABLE_ERROR) {
                    emptyDescriptionTextView.text =
                        getString(mymR.string.MaintenanceGMVehicule_text)
                    // This state has no refresh action, so the button is removed and only the
                    // explanatory text stays.
                    emptyAddButton.visibility = View.GONE
                } else {
                    emptyDescriptionTextView.text =
                        getString(mymR.string.Maintenance_Temporarily_NotAvalaible)
                }

                // Refresh reloads through fetchMaintenance, which shows the loader until the view
                // model emits a new state.
                emptyAddButton.setOnClickListener { fetchMaintenance() }

            }

            MaintenanceDisplayType.MAINTENANCE_ERROR_WARRANTY_DATE -> {
                requireView().findViewById<CoordinatorLayout>(R.id.maintenance_home_tab_main_layout).visibility =
                    View.GONE
                requireView().findViewById<View>(R.id.maintenance_home_empty_layout).visibility =
                    View.VISIBLE
                emptyAddButton.visibility = View.GONE
                emptyTitleTextView.text = getString(mymR.string.DefaultContent_Title_Entretien)
                emptyDescriptionTextView.text =
                    getString(mymR.string.Maintenance_Temporarily_NotAvalaible)
                // Sets a process-wide flag in MaintenanceConstants that other code can read.
                // Nothing in this fragment ever clears it.
                MaintenanceConstants.IS_WARRANTY_DATE = true
            }
            else -> {}
        }
    }

    override fun initObservers() {
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed. LiveData
        // redelivers the latest value when a new view starts observing, so the screen is rebuilt
        // after recreation.
        maintenanceHomeViewModel.viewPagerDisplay.observe(viewLifecycleOwner) {
            setupViewPager(it)
        }
    }

    override fun onResume() {
        super.onResume()
        MyMLogger.i("ParentActivity: $activity, Fragment: $childFragmentManager")
    }

    override fun initViews(view: View) {
        // Keeps one page on each side alive. With at most two tabs, both timeline fragments stay
        // attached while the user swipes.
        requireView().findViewById<ViewPager>(R.id.tab_viewpager).offscreenPageLimit = 1
        requireView().findViewById<ViewPager>(R.id.tab_viewpager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Called repeatedly during a swipe with the index of the leftmost visible
                    // page, so the view model's current tab follows the drag before a page is
                    // settled.
                    maintenanceHomeViewModel.setCurrentTab(position)
                }

                override fun onPageSelected(position: Int) {
                    maintenanceHomeViewModel.setCurrentTab(position)
                    // Notifies the page the user landed on so it can react to becoming visible.
                    // The lookup goes through the adapter instance currently installed.
                    adapter.getActiveFragment(position).onFragmentSelected()
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })

        // The empty panel is an included layout whose widget ids come from the myopel resources,
        // so they are looked up inside that container.
        emptyTitleTextView =
            requireView().findViewById<View>(R.id.maintenance_home_empty_layout)
                .findViewById(myopelR.id.title_empty)
        emptyDescriptionTextView =
            requireView().findViewById<View>(R.id.maintenance_home_empty_layout)
                .findViewById(myopelR.id.txt_empty_description)
        emptyAddButton =
            requireView().findViewById<View>(R.id.maintenance_home_empty_layout)
                .findViewById(myopelR.id.btn_add)
    }

    private fun fetchMaintenance() {
        // Switches to the loader right away, before the request, so the user sees the load start.
        // What shows next depends on the view model's next viewPagerDisplay emission.
        setupViewPager(MaintenanceDisplayType.MAINTENANCE_FETCHING)
        maintenanceHomeViewModel.getMaintenance()
    }

}
