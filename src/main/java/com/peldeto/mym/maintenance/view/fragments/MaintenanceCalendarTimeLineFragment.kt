/*
 * Shows the selected vehicle's maintenance timeline in a RecyclerView, together with
 * swipe-to-refresh, a reload button, an empty state, a sliding contact panel and two reminder
 * child fragments. refreshData asks the view model for maintenance data. The maintenanceBO
 * observer passes the result to refreshTimeline, which requests the current alerts. The
 * currentAlertsData observer then calls alertToDisplay, which filters the alerts and fills the
 * adapter. Adapter clicks come back through the OnClickListener callbacks and open detail screens.
 * Each launch sets hasOpenedDetails so the next onResume skips one reload, and selectedCar being
 * null or an order switches the screen to an empty state instead.
 */
package com.peldeto.mym.maintenance.view.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.base.domain.entities.TaggingData
import com.base.view.dialogs.EditCarMileageDialogFragment
import com.base.view.fragments.BaseFragment
import com.google.android.material.color.MaterialColors
import com.peldeto.bouser.mym.bo.MaintenanceBO
import com.peldeto.bouser.mym.bo.MaintenanceStepBO
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.bo.TechnicalCheckBO
import com.peldeto.bouser.mym.event.BORemoveMaintenancePerformedErrorEvent
import com.peldeto.mmx.car.protocol.icarprotocol.bo.AlertBO
import com.peldeto.mym.activity.home.AlertDetailsActivity
import com.peldeto.mym.maintenance.R
import com.peldeto.mym.maintenance.framework.di.dataVehicleMaintenanceModules
import com.peldeto.mym.maintenance.framework.di.domainVehicleMaintenanceModules
import com.peldeto.mym.maintenance.framework.di.vmMaintenanceViewModules
import com.peldeto.mym.maintenance.view.activities.MaintenanceDetailActivity
import com.peldeto.mym.maintenance.view.activities.TechnicalControlActivity
import com.peldeto.mym.maintenance.view.adapter.MaintenanceCalendarTimelineAdapter
import com.peldeto.mym.maintenance.view.adapter.OnClickListener
import com.peldeto.mym.maintenance.view.items.ItemWrapper
import com.peldeto.mym.maintenance.view.viewmodel.MaintenanceViewModel
import com.peldeto.mym.navigation.Activities
import com.peldeto.mym.navigation.Fragments
import com.peldeto.mym.navigation.getModuleFragment
import com.peldeto.mym.navigation.intentTo
import com.peldeto.mym.view.CustomButton
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import org.koin.core.module.Module

class MaintenanceCalendarTimeLineFragment : BaseFragment<MaintenanceViewModel>(MaintenanceViewModel::class), OnClickListener {
    /**
     * Koin modules handed to BaseFragment through this override.
     */
    override fun getModulesList(): List<Module> = listOf(dataVehicleMaintenanceModules,
        domainVehicleMaintenanceModules, vmMaintenanceViewModules)

    /**
     * Both reminder children are the same fragment type, so these two distinct tags are the only
     * way to tell them apart in childFragmentManager.
     */
    private val TAG_FRAGMENT_REMINDER:String = Fragments.ReminderFragment::class.java.simpleName
    private val TAG_FRAGMENT_REMINDER_DEVIS:String = "TAG_FRAGMENT_REMINDER_DEVIS"

    /**
     * Created in loadInitialView and null before that, which is why every use goes through a null
     * check.
     */
    private var adapter: MaintenanceCalendarTimelineAdapter? = null
    private lateinit var root: View
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Error dialogs from refreshData and refreshTimeline are shown only while this is true.
     */
    private var isFragmentVisible: Boolean = false
    /**
     * Set when a detail or alert screen is launched, so the onResume on return skips the timeline
     * reload once and then clears the flag.
     */
    private var hasOpenedDetails: Boolean = false
    /**
     * Holds the empty-state container after showEmpty first inflates the stub; refreshData hides
     * it again when a car becomes usable.
     */
    private var containerEmpty: ViewGroup? = null

    /**
     * Used after the add-car screen returns: the adapter is cleared first so the previous car's
     * steps are not shown while the new data loads.
     */
    private fun refreshDataOnNewCar() {
        adapter?.removeAll()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
        refreshData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Kept in root so showEmpty can still reach group_empty after the ViewStub has replaced
        // itself.
        root = inflater.inflate(-2080178176, container, false)
        return root

    }

    override fun onResume() {
        super.onResume()
        baseFragmentViewModel.pushOpenScreenEvent(TaggingData("MAINTENANCE_CALENDER", "MAINTENANCE_TODO"))
        if (baseFragmentViewModel.getSelectedCar() == null) {
            showEmpty(true)
        } else if (!hasOpenedDetails) {
            if (selectedCar == null || !selectedCar!!.isOrder) {
                // For a car that is not an order, the spinner is cleared after 100 ms; refreshData
                // and refreshTimeline also clear it on their own paths.
                Handler().postDelayed(Runnable { requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false }, 100)
            }
            refreshData()
        } else {
            // Consumes the flag set by the click handlers, so only the first resume after
            // returning from a detail screen keeps the current list untouched.
            hasOpenedDetails = false
        }
        val maintenanceContactFragment = childFragmentManager.findFragmentByTag("MaintenanceContactFragment") as MaintenanceContactFragment
        maintenanceContactFragment.refreshData()

        refreshReminderFragment()
        refreshReminderDevisFragment()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result for request 1456 reloads the timeline unless the car is an order;
        // the early return keeps the add-car branch from also running.
        if (1456 == requestCode && Activity.RESULT_OK == resultCode && selectedCar?.isOrder != true) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
            refreshData()
            return
        }
        // The add-car result reloads whatever the resultCode is, clearing the old items first.
        if (requestCode == Activities.AddCarActivity.REQUEST_CODE_ACTION_ADD_CAR) {
            refreshDataOnNewCar()
        }
    }

    override fun onPause() {
        // The panel is collapsed before pausing so it is not left expanded when the screen comes
        // back.
        closeSlidingPanel()
        super.onPause()
    }

    private fun closeSlidingPanel() {
        // requireView throws when there is no view; that and any other failure are swallowed so
        // pausing never fails here.
        try {
            val slidingUpPanel = requireView().findViewById<SlidingUpPanelLayout>(R.id.sliding_layout)
            if (slidingUpPanel != null && slidingUpPanel.getPanelState() === SlidingUpPanelLayout.PanelState.EXPANDED) {
                slidingUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
            }
        } catch (e: java.lang.Exception) {
            // Do nothing
        }
    }

	/**
	 * Reuses an existing reminder child by calling refresh; otherwise it builds one with
	 * EXTRA_ISDEVIS false and type TIMELINE_REMINDER. If getModuleFragment returns null, nothing
	 * is added.
	 */
	private fun refreshReminderFragment() {
        val fragment: Fragment? = childFragmentManager.findFragmentByTag(TAG_FRAGMENT_REMINDER)
        if (fragment != null && fragment is BaseFragment<*>) {
            fragment.refresh()
        } else {
            val bundle = Bundle()
            bundle.putBoolean("EXTRA_ISDEVIS", false)
			bundle.putString("type", "TIMELINE_REMINDER")
			getModuleFragment(Fragments.ReminderFragment,bundle)?.let {
					childFragmentManager
						.beginTransaction()
						.replace(R.id.reminder_fragment, it,
						TAG_FRAGMENT_REMINDER
					).commit()
			}
        }
    }

	/**
	 * Same pattern as refreshReminderFragment, but with EXTRA_ISDEVIS true, no type extra, and
	 * placement in reminder_devis_fragment.
	 */
	private fun refreshReminderDevisFragment() {
        val fragment: Fragment? = childFragmentManager.findFragmentByTag(TAG_FRAGMENT_REMINDER_DEVIS)
        if (fragment != null && fragment is BaseFragment<*>) {
            fragment.refresh()
        } else {
            val bundle = Bundle()
            bundle.putBoolean("EXTRA_ISDEVIS", true)

			getModuleFragment(Fragments.ReminderFragment,bundle)?.let {
						childFragmentManager
						.beginTransaction()
						.replace(R.id.reminder_devis_fragment, it,
						TAG_FRAGMENT_REMINDER_DEVIS
					).commit()
			}
        }
    }

    /**
     * The contact fragment is added first so onResume can find it by tag. The RecyclerView and
     * adapter are set up before the listeners that trigger refreshData.
     */
    override fun initViews(view: View) {
        initContactSheetFragment()
        loadInitialView()
        initListeners()
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
     * are registered again for a new view.
     */
    override fun initObservers() {
        baseFragmentViewModel.maintenanceBO.observe(viewLifecycleOwner) { refreshTimeline(baseFragmentViewModel.maintenanceBO.value) }
        baseFragmentViewModel.removeMaintenancePerformedSuccess.observe(viewLifecycleOwner) { maintenancePerformedSuccessEvent() }
        baseFragmentViewModel.removeMaintenancePerformedError.observe(viewLifecycleOwner) { maintenancePerformedErrorEvent(baseFragmentViewModel.removeMaintenancePerformedError.value) }
        baseFragmentViewModel.boCarDataSuccessEvent.observe(viewLifecycleOwner) { maintenanceCarDataSuccess() }
        baseFragmentViewModel.boCarDataErrorEvent.observe(viewLifecycleOwner) { maintenanceCarDataError(baseFragmentViewModel.boCarDataErrorEvent.value) }
        // Each new trip reported by the view model triggers a full reload, since the mileage and
        // alerts can change.
        baseFragmentViewModel.subscribeToNewTrips().observe(viewLifecycleOwner) { refreshData() }
        // The alerts result carries the maintenanceBO it was computed from, so the adapter
        // receives steps and alerts that belong together.
        baseFragmentViewModel.currentAlertsData.observe(viewLifecycleOwner) {
                alertToDisplay(it.alertList, it.maintenanceBO, it.isMileageEditable)
        }
    }

    private fun refreshData() {
        // The reload button's parent is the reload container
        val btnReload = requireView().findViewById<CustomButton>(R.id.btn_reload)
        val stubReload = btnReload.parent as View
        // The reload container is hidden before every attempt, so it reappears only if this
        // attempt fails.
        stubReload.visibility = View.GONE

        try {
            // Example: with no car the add-vehicle empty state is shown; with a car whose isOrder
            // is true the order-in-progress text is shown. In both cases no request is made.
            if (selectedCar == null || selectedCar != null && selectedCar!!.isOrder) {
                if (selectedCar != null) {
                    showEmpty(false)
                } else {
                    showEmpty(true)
                }
                return
            }

            // The reminders are refreshed on every reload for a usable car, not only on resume.
            refreshReminderFragment()
            refreshReminderDevisFragment()

            requireView().findViewById<RecyclerView>(R.id.recyclerView).setVisibility(View.VISIBLE)
            // Hides any empty state left by an earlier showEmpty call; INVISIBLE keeps its layout
            // space.
            containerEmpty?.visibility = View.INVISIBLE
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = true
            try {
                // The result arrives later through the maintenanceBO observer, not as a return
                // value.
                baseFragmentViewModel.getMaintenance(false)
            } catch (e: Exception) {
                // If the call throws synchronously, the timeline is redrawn from the last cached
                // value, the reload button is shown, and the spinner stops after 1100 ms.
                refreshTimeline(baseFragmentViewModel.maintenanceBO.value)
                showReloadButton()
                if (isFragmentVisible) {
                    showNetworkError()
                }
                Handler().postDelayed(
                    Runnable { requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false },
                    1100
                )
            }
        } catch (e: Exception) {
            // Intentionally blank
        }
    }

    /**
     * Data is used only when its VIN matches the selected car, ignoring case, so a late response
     * for a previously selected car is dropped. A null value shows the reload button, and a
     * mismatched VIN does nothing.
     */
    private fun refreshTimeline(maintenanceBO: MaintenanceBO?) {
        if (maintenanceBO != null && maintenanceBO.vin.equals(selectedCar?.vin, ignoreCase = true)) {
            // A response with no steps counts as an error: nothing is drawn and alerts are not
            // requested.
            if (maintenanceBO.steps.isNullOrEmpty()) {
                if (isFragmentVisible) {
                    showError(getString(com.peldeto.mym.R.string.Common_Error), -999)
                }
            } else {
                // The adapter items are not set here; they arrive through the currentAlertsData
                // observer and alertToDisplay.
                baseFragmentViewModel.getCurrentAlerts(maintenanceBO)
                adapter?.setOnClickListener(this)
                if (adapter != null) {
                    // Example: if todayPosition is 5, the list scrolls to index 4, with an offset
                    // of a quarter of maintenance_padding_to_today (80 px gives 20 px).
                    val position = adapter!!.todayPosition - 1
                    val paddingBottom = resources.getDimensionPixelSize(com.peldeto.mym.R.dimen.maintenance_padding_to_today) / 4
                    linearLayoutManager?.scrollToPositionWithOffset(position, paddingBottom)
                }
                requireView().findViewById<RecyclerView>(R.id.recyclerView).setVisibility(View.VISIBLE)
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            }
        } else if (maintenanceBO == null) {
            showReloadButton()
        }
    }

    /**
     * Keeps only alerts whose title key resolves to a non-empty string resource; for example, 3
     * alerts where one has no string give 2. Any exception leaves the adapter unchanged.
     */
    private fun alertToDisplay(alerts: List<AlertBO>, maintenanceBO: MaintenanceBO, isMileageEditable: Boolean) {
        try {
            val alertBOS: MutableList<AlertBO> = arrayListOf<AlertBO>()

            for (alertBO in alerts) {
                if (!TextUtils.isEmpty(uiUtils.getStringResourceByName(baseFragmentViewModel.getAlertTitle(alertBO)))) {
                    alertBOS.add(alertBO)
                }
            }
            // The filtered list, not the raw one, is stored in the view model.
            baseFragmentViewModel.setLastUserOperationList(alertBOS)
            adapter?.setItems(selectedCar?.vin, maintenanceBO.steps, maintenanceBO.technicalChecks, maintenanceBO.mileage, alertBOS, maintenanceBO.date, isMileageEditable)
        } catch (e: Exception) {
        }
    }

    /**
     * The container shown is the button's parent, the same view that refreshData hides.
     */
    private fun showReloadButton() {
        val btnReload = requireView().findViewById<CustomButton>(R.id.btn_reload)
        val stubReload = btnReload.parent as View
        stubReload.visibility = View.VISIBLE
    }

    /**
     * Disables swipe, hides the list and clears the adapter, then shows either the add-vehicle
     * button with its text (addVehicle true) or the order-in-progress text (false).
     */
    private fun showEmpty(addVehicle: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.INVISIBLE
        if (adapter != null) {
            adapter!!.removeAll()
        }

        // A ViewStub inflates once and then leaves the hierarchy, so later calls find no stub and
        // reuse group_empty through root.
        if (requireView().findViewById<ViewStub>(R.id.stub_empty) != null) {
            containerEmpty = requireView().findViewById<ViewStub>(R.id.stub_empty).inflate() as ViewGroup
        } else {
            containerEmpty = root.findViewById<View>(R.id.group_empty) as ViewGroup
            containerEmpty?.visibility = View.VISIBLE
        }

        // These IDs come from the com.peldeto.mym.myopel resources, not from this module's R.
        val btnAdd = containerEmpty?.findViewById<View?>(com.peldeto.mym.myopel.R.id.btn_add) as TextView
        val txtEmptyDescription = containerEmpty?.findViewById<View?>(com.peldeto.mym.myopel.R.id.txt_empty_description) as TextView

        if (addVehicle) {
            btnAdd.visibility = View.VISIBLE
            // The add-car result comes back to onActivityResult under REQUEST_CODE_ACTION_ADD_CAR
            // and leads to refreshDataOnNewCar.
            btnAdd.setOnClickListener {
                val intent = intentTo(requireActivity(), Activities.AddCarActivity)

                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        "NO_VEHICLE", "CLICK_ADD_VEHICLE", "OPEN_ADD_VEHICLE"
                    )
                )
                startActivityForResult(intent, Activities.AddCarActivity.REQUEST_CODE_ACTION_ADD_CAR)
            }
            txtEmptyDescription.setText(com.peldeto.mym.R.string.DefaultContent_Content_Entretien)
        } else {
            btnAdd.visibility = View.INVISIBLE
            txtEmptyDescription.setText(com.peldeto.mym.R.string.Maintenance_OrderInProgress)
        }
    }

    /**
     * After a performed maintenance is removed, the loader is hidden and the timeline is reloaded
     * with the spinner showing.
     */
    private fun maintenancePerformedSuccessEvent() {
        hideLoader()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
        refreshData()
    }

    /**
     * A null event is ignored; otherwise the message comes from getErrorMessageByCode for the
     * event's error code.
     */
    private fun maintenancePerformedErrorEvent(event: BORemoveMaintenancePerformedErrorEvent?) {
        hideLoader()
        event?.let {
            showError(getString(com.peldeto.mym.R.string.Common_Error), getErrorMessageByCode(it.errorCode))
        }
    }

    private fun maintenanceCarDataSuccess() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
        refreshData()
    }

    /**
     * Only stops the spinner; errorCode is not used here.
     */
    private fun maintenanceCarDataError(errorCode: Int?) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    /**
     * position indexes adapter.items. Only a MaintenanceStepBO opens the detail screen, with the
     * step as EXTRA and stepDeclarable as STEP; any other item type is ignored.
     */
    override fun onMaintenanceItemClickListener(position: Int, stepDeclarable: Boolean) {
        // get Item @ position
        adapter?.items?.get(position)?.item.let {
            if (it is MaintenanceStepBO) {
                hasOpenedDetails = true
                val intentMaintenance = Intent(requireContext(), MaintenanceDetailActivity::class.java)
                intentMaintenance.putExtra("EXTRA", it)
                intentMaintenance.putExtra("STEP", stepDeclarable)
                startActivity(intentMaintenance)
            }
        }
    }

    /**
     * Only a TechnicalCheckBO opens TechnicalControlActivity, with STEP false and TECHNICAL true.
     */
    override fun onTechnicalCheckItemClickListener(position: Int) {
        // get Item @ position
        adapter?.items?.get(position)?.item.let {
            if (it is TechnicalCheckBO) {
                hasOpenedDetails = true
                val intentTechnicalControl = Intent(requireContext(), TechnicalControlActivity::class.java)
                intentTechnicalControl.putExtra("EXTRA", it)
                intentTechnicalControl.putExtra("STEP", false)
                intentTechnicalControl.putExtra("TECHNICAL", true)
                startActivity(intentTechnicalControl)
            }
        }
    }

    /**
     * A collapsed panel expands; any other state, expanded or not, goes to collapsed. Failures are
     * swallowed.
     */
    override fun onContactClickListener() {
        try {
            val slidingUpPanel = requireView().findViewById<SlidingUpPanelLayout>(R.id.sliding_layout)
            if (slidingUpPanel.getPanelState() === SlidingUpPanelLayout.PanelState.COLLAPSED) {
                slidingUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED)
            } else {
                slidingUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
            }
        } catch (e: java.lang.Exception) {
            // Do nothing
        }
    }

    /**
     * Tagging events are sent only when title is non-null, but the alert details screen opens
     * either way and counts as opened details.
     */
    override fun onAlertsClickListener(
        alertBOs: List<AlertBO>?,
        title: String?,
        price: Int,
        operationBOs: List<OperationBO>?
    ) {
        if (title != null) {
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    "MAINTENANCE_ALERTS", "CLICK_ALERTS", title
                )
            )
            baseFragmentViewModel.pushCustomEvent(
                TaggingData(
                    null, null, "NOTIFICATION", null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, "MAINTENANCE_NOTIFICATION"
                )
            )
        }
        hasOpenedDetails = true
        AlertDetailsActivity.launchActivity(requireContext(), alertBOs, price, operationBOs)
    }

    /**
     * Does nothing without a selected car that has a VIN. Confirming the dialog turns the spinner
     * on and hands the new mileage to the view model twice, the second time as a string.
     */
    override fun onMileageClickListener(mileage: Long) {
        selectedCar?.let {
            val vin = it.vin
            if (vin != null) {
                val message = requireContext().getString(com.peldeto.mym.R.string.Vehicle_Mileage_Message)
                val dialog = EditCarMileageDialogFragment.newInstance(vin, mileage, message)
                dialog.setListener { carMileage ->
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
                    baseFragmentViewModel.updateMileage(carMileage)
                    baseFragmentViewModel.sendRealMileageSalesForce(carMileage.toString())
                }
                dialog.show(childFragmentManager, "dialog-mileage")
                // The keyboard is requested against the RecyclerView's window token right after
                // the dialog is shown.
                val keyboardView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
                openKeyboard(keyboardView)
            }
        }
    }

    /**
     * The tag must match the lookup in onResume, which casts the found fragment without a null
     * check.
     */
    private fun initContactSheetFragment() {
        childFragmentManager.beginTransaction().replace(R.id.fragment_container_contact, MaintenanceContactFragment(), "MaintenanceContactFragment").commit()
    }

    private fun initListeners() {
        // The swipe gesture reloads without setting the spinner here, since the swipe itself shows
        // it.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setOnRefreshListener { refreshData() }
        requireView().findViewById<CustomButton>(R.id.btn_reload)?.setOnClickListener {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
            refreshData()
        }
    }

    /**
     * The adapter starts with an empty list and receives the view model. When there is no car, the
     * whole swipe layout stays invisible until the empty state takes over.
     */
    private fun loadInitialView() {
        linearLayoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).itemAnimator = DefaultItemAnimator()
        adapter = MaintenanceCalendarTimelineAdapter(requireContext(), ArrayList<ItemWrapper>(), baseFragmentViewModel)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // The spinner color comes from the theme's colorAccent attribute, resolved against this
        // view.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeColors(MaterialColors.getColor(requireView(), com.peldeto.mym.R.attr.colorAccent))
        if (selectedCar == null) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).visibility = View.INVISIBLE
        }
    }

    private fun openKeyboard(view: View) {
        val imm: InputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInputFromWindow(view.windowToken, 2, 0)
    }

    /**
     * Calendar clicks from the adapter need no action on this screen.
     */
    override fun onCalendarClickListener() {
        //Do nothing
    }
}
