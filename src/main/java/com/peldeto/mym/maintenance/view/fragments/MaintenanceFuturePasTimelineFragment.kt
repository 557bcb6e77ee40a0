/*
 * Shows the selected vehicle's maintenance timeline in a swipe-to-refresh list, or an empty panel
 * when there is no car, the car is on order, or loading fails. A refresh starts in refreshData,
 * which asks MaintenanceViewModel for maintenance data; the observers registered in initObservers
 * then carry the result through refreshTimeline, the view model's current-alerts step,
 * getCurrentAlert, an optional O2X eligibility round trip, and finally setAdapterItems, which
 * fills MaintenanceTimelineAdapterPCD. The shared MaintenanceConstants.MAINTENANCE_FORCE_RELOAD
 * flag is raised before opening a detail, calendar or mileage screen and consumed in onResume, so
 * coming back forces a fresh fetch. initViews must run first, because it creates the adapter and
 * layout manager that later steps reach through null-safe calls.
 */
package com.peldeto.mym.maintenance.view.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.base.domain.entities.MaintenanceAdapterData
import com.base.domain.entities.TaggingData
import com.base.utils.Failure
import com.base.utils.openKeyboard
import com.base.view.dialogs.EditCarMileageDialogFragment
import com.base.view.fragments.BaseFragment
import com.base.view.fragments.ContactSheetFragment
import com.google.android.material.color.MaterialColors
import com.peldeto.bouser.mym.bo.MaintenanceBO
import com.peldeto.bouser.mym.bo.MaintenanceStepBO
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.bo.TechnicalCheckBO
import com.peldeto.bouser.mym.event.BORemoveMaintenancePerformedErrorEvent
import com.peldeto.logger.LogCategory
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.car.protocol.icarprotocol.bo.AlertBO
import com.peldeto.mym.R
import com.peldeto.mym.activity.home.AlertDetailsActivity
import com.peldeto.mym.dialog.DimboCongratsDialog
import com.peldeto.mym.maintenance.R.id as Id
import com.peldeto.mym.maintenance.framework.di.dataVehicleMaintenanceModules
import com.peldeto.mym.maintenance.framework.di.domainVehicleMaintenanceModules
import com.peldeto.mym.maintenance.framework.di.vmMaintenanceViewModules
import com.peldeto.mym.maintenance.utils.MaintenanceConstants
import com.peldeto.mym.maintenance.view.FragmentListenerInterface
import com.peldeto.mym.maintenance.view.activities.MaintenanceCalendarTimelineActivity
import com.peldeto.mym.maintenance.view.activities.MaintenanceDetailActivity
import com.peldeto.mym.maintenance.view.activities.TechnicalControlActivity
import com.peldeto.mym.maintenance.view.adapter.MaintenanceTimelineAdapterPCD
import com.peldeto.mym.maintenance.view.adapter.OnClickAdapterV2Listener
import com.peldeto.mym.maintenance.view.viewmodel.MaintenanceViewModel
import com.peldeto.mym.navigation.Activities
import com.peldeto.mym.navigation.Fragments
import com.peldeto.mym.navigation.getModuleFragment
import com.peldeto.mym.navigation.intentTo
import com.peldeto.mym.view.CustomButton
import org.koin.core.module.Module

/**
 * Open so a subclass can switch isPerformed to show performed items, or override refreshTimeline;
 * the view model type comes from the class reference given to BaseFragment.
 */
open class MaintenanceFuturePasTimelineFragment :
    BaseFragment<MaintenanceViewModel>(MaintenanceViewModel::class),
    FragmentListenerInterface {

    /**
     * Distinct from the tag below, so the quote reminder and the plain reminder, both
     * ReminderFragment instances, can be found separately with findFragmentByTag.
     */
    private val TAG_FRAGMENT_REMINDER_DEVIS = "TAG_FRAGMENT_REMINDER_DEVIS"
    private val TAG_FRAGMENT_REMINDER = Fragments.ReminderFragment::class.java.simpleName

    /**
     * Null until initRecyclerView runs; every later use goes through a safe call, so work done
     * before then does nothing.
     */
    protected var adapter: MaintenanceTimelineAdapterPCD? = null

    /**
     * Key under which onSaveInstanceState stores the selected car.
     */
    private val EXTRA_CAR = "EXTRA_CAR"
    /**
     * EXTRA carries the clicked step or check, and STEP carries the declarable flag, to the detail
     * activities.
     */
    private val EXTRA = "EXTRA"
    private val STEP = "STEP"

    /**
     * Set to true whenever a detail screen is launched from the list.
     */
    private var hasOpenedDetails: Boolean = false
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * False after initRecyclerView and true once the user pulls to refresh.
     */
    private var forceGetForfait: Boolean = false

    /**
     * Chooses between the adapter's setItems and setPerformedItems, decides whether category 5
     * steps are dropped, and gates the tagging in onFragmentSelected.
     */
    protected var isPerformed = false
    private var isVisited = false

    /**
     * Latest value from carMileageData; starts at 0, so alerts handled before the first emission
     * are built with a mileage of 0 rather than skipped.
     */
    private var commonMileage : Long = 0

    /**
     * Handed to the adapter in refreshTimeline each time a timeline with steps is shown.
     */
    private val onClickAdapterV2Listener = object : OnClickAdapterV2Listener {
        override fun onMaintenanceItemClickListener(position: Int, stepDeclarable: Boolean) {
            // Only a MaintenanceStepBO at that position opens details; any other item kind, or a
            // null item list, makes the click do nothing.
            if (adapter?.items?.get(position)?.item is MaintenanceStepBO) {
                hasOpenedDetails = true
                // The detail screen may change the data, so the flag makes onResume run a forced
                // reload on return.
                MaintenanceConstants.MAINTENANCE_FORCE_RELOAD = true
                val intent = Intent(requireContext(), MaintenanceDetailActivity::class.java)
                intent.putExtra(EXTRA, adapter?.items?.get(position)?.item as MaintenanceStepBO)
                // Technical checks always send false under the same key.
                intent.putExtra(STEP, stepDeclarable)
                startActivity(intent)
            }
        }

        override fun onTechnicalCheckItemClickListener(position: Int) {
            if (adapter?.items?.get(position)?.item is TechnicalCheckBO) {
                // The tag is pushed before navigation, so it is recorded even if the activity
                // fails to start.
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        eVar32 = "CLICK_MAINTENANCE_DETAIL",
                        eVar33 = "LABEL_OPEN_MAINTENANCE_MANUALLY",
                        eVar3 = "MAINTENANCE_PERFORM",
                    )
                )
                hasOpenedDetails = true
                MaintenanceConstants.MAINTENANCE_FORCE_RELOAD = true
                val intent = Intent(requireContext(), TechnicalControlActivity::class.java)
                intent.putExtra(EXTRA, adapter?.items?.get(position)?.item as TechnicalCheckBO)
                intent.putExtra(STEP, false)
                startActivity(intent)
            }
        }

        override fun onContactClickListener(
            price: Int,
            operationBOs: List<OperationBO>?,
            maintenanceStepBO: MaintenanceStepBO?,
            alertBOs: List<AlertBO>?
        ) {
            // With a non-null alert list the alert overload is used; otherwise the maintenance
            // step overload. A null operation list becomes empty and the integer price becomes a
            // Float.
            val dialogContactSheetFragment = alertBOs?.let {
                ContactSheetFragment.
                    newInstance(price.toFloat(), operationBOs ?: listOf(), it)
            }
                ?: ContactSheetFragment.
                newInstance(price.toFloat(), operationBOs ?: listOf(), maintenanceStepBO)

            dialogContactSheetFragment.show(childFragmentManager, ContactSheetFragment.javaClass.simpleName)
        }

        override fun onAlertsClickListener(
            alertBOs: List<AlertBO>?,
            title: String?,
            price: Int,
            operationBOs: List<OperationBO>?
        ) {
            // The click tag is pushed only when a title is present; the alert details screen opens
            // either way.
            title?.let {
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        eVar32 = "CLICK_ALERTS",
                        eVar3 = "MAINTENANCE_ALERTS",
                    )
                )
            }
            hasOpenedDetails = true
            // Unlike the other handlers this one does not raise the force-reload flag, so onResume
            // does a non-forced refresh on return.
            AlertDetailsActivity.launchActivity(context, alertBOs, price, operationBOs)
        }

        override fun onMileageClickListener(mileage: Long) {
            MaintenanceConstants.MAINTENANCE_FORCE_RELOAD = true
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    eVar32 = "CLICK_ALERTS",
                    eVar33 = "OPEN_ALERTS",
                    eVar3 = "MAINTENANCE_ALERTS",
                )
            )
            // The mileage dialog needs the selected car's VIN; without it the click only pushes
            // the tag and raises the reload flag.
            baseFragmentViewModel.getSelectedCar()?.vin?.let {
                val dialog = EditCarMileageDialogFragment.newInstance(
                    it,
                    mileage,
                    getString(R.string.Vehicle_Mileage_Message)
                )
                // Once the dialog reports a change, the timeline is fetched again, ignoring any
                // cached data.
                dialog.setListener { refreshData(true) }
                dialog.show(childFragmentManager, "dialog-mileage")
                // Asks for the soft keyboard so the user can type the mileage straight away.
                requireView().findViewById<RecyclerView>(Id.recyclerView).openKeyboard()
            }
        }

        override fun onCalendarClickListener() {
            MaintenanceConstants.MAINTENANCE_FORCE_RELOAD = true
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    eVar32 = "CLICK_CALENDAR_BUTTON",
                    eVar33 = "LABEL_OPEN_MAINTENANCE_CALENDAR",
                    eVar3 = "MAINTENANCE_PERFORM",
                )
            )
            val intent = Intent(requireContext(), MaintenanceCalendarTimelineActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Set in onCreateView; showEmpty looks up the already inflated empty group through it.
     */
    private lateinit var root: View
    /**
     * Null until showEmpty first runs; refreshData and refreshTimeline hide it with safe calls, so
     * they are harmless before any empty panel exists.
     */
    private var containerEmpty: ViewGroup? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        root = inflater.inflate(-2080178170, container, false)
        return root
    }

    /**
     * Builds the list and its adapter before wiring the swipe and reload handlers that trigger
     * refreshes.
     */
    override fun initViews(view: View) {
        initRecyclerView()
        initListeners()
    }

    /**
     * Dependency modules for the data, domain and view model layers that this fragment declares to
     * its base class.
     */
    override fun getModulesList(): List<Module> {
        return listOf(
            dataVehicleMaintenanceModules,
            domainVehicleMaintenanceModules,
            vmMaintenanceViewModules
        )
    }

    override fun onStart() {
        super.onStart()

        // No car selected: show the empty panel with its add-vehicle button.
        if (baseFragmentViewModel.getSelectedCar() == null) {
            showEmpty(true)
        }
    }

    /**
     * While false, refreshTimeline and refreshData's failure path skip their error messages.
     */
    private var isFragmentVisible: Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both branches need a selected car whose isOrder is non-null; otherwise every result,
        // including the add-car one, is ignored.
        baseFragmentViewModel.getSelectedCar()?.isOrder?.let { isOrder ->
            // 1456: dealer chooser, 1015: add car
            if (1456 == requestCode && Activity.RESULT_OK == resultCode && isOrder != true) {
                // refreshData does not turn the spinner on itself, so it is started here first.
                requireView().findViewById<SwipeRefreshLayout>(Id.swipeRefreshLayout).isRefreshing =
                    true
                refreshData(true)
            } else if (requestCode == Activities.AddCarActivity.REQUEST_CODE_ACTION_ADD_CAR) {
                // A newly added car needs its old items cleared before the reload.
                refreshDataOnNewCar()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Cleared on pause; refreshTimeline only checks for the congratulations dialog while this
        // flag is set.
        baseFragmentViewModel.setDIMBOAlertVisible(false)
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saved after the base state so the selected car survives recreation under EXTRA_CAR.
        outState.putParcelable(EXTRA_CAR, baseFragmentViewModel.getSelectedCar())
    }

    override fun initObservers() {
        (baseFragmentViewModel as MaintenanceViewModel).maintenanceBO.observe(viewLifecycleOwner) {
            // Each new maintenance value redraws the timeline with no operation list.
            refreshTimeline((baseFragmentViewModel as MaintenanceViewModel).maintenanceBO.value, null)
        }
        (baseFragmentViewModel as MaintenanceViewModel).maintenanceError.observe(viewLifecycleOwner) {
            // Failures go to showError, which picks the call-button message or the empty panel by
            // error code.
            showError(it)
        }
        (baseFragmentViewModel as MaintenanceViewModel).removeMaintenancePerformedSuccess.observe(viewLifecycleOwner) {
            // After a performed maintenance is removed, reload ignoring cache so the timeline
            // reflects it.
            maintenancePerformedSuccessEvent()
        }
        (baseFragmentViewModel as MaintenanceViewModel).removeMaintenancePerformedError.observe(viewLifecycleOwner) {
            // The current event value, possibly null, decides the error message.
            maintenancePerformedErrorEvent((baseFragmentViewModel as MaintenanceViewModel).removeMaintenancePerformedError.value)
        }
        (baseFragmentViewModel as MaintenanceViewModel).boCarDataSuccessEvent.observe(viewLifecycleOwner) {
            // Fresh car data: stop the spinner and reload the timeline.
            maintenanceCarDataSuccess()
        }
        (baseFragmentViewModel as MaintenanceViewModel).boCarDataErrorEvent.observe(viewLifecycleOwner) {
            maintenanceCarDataError((baseFragmentViewModel as MaintenanceViewModel).boCarDataErrorEvent.value)
        }
        (baseFragmentViewModel as MaintenanceViewModel).showDimboCongratulations.observe(viewLifecycleOwner) {
            // The dialog appears only on true emissions; false ones are ignored.
            if (it) {
                DimboCongratsDialog.newInstance().show(childFragmentManager, "Dimbo-Congrats-Dialog")
            }
        }
        (baseFragmentViewModel as MaintenanceViewModel).subscribeToNewTrips().observe(viewLifecycleOwner) {
            // New trips trigger a refresh without forcing a reload.
            refreshData(false)
        }
        (baseFragmentViewModel as MaintenanceViewModel).o2xConnectionChecked.observe(viewLifecycleOwner) { data ->
            setAdapterItems(
                data.maintenanceBO,
                data.isMileageEditable,
                data.mileage,
                data.alertBOToDisplay,
                data.operationBOs,
                data.firstTime
            )
        }

        (baseFragmentViewModel as MaintenanceViewModel).currentAlertsData.observe(viewLifecycleOwner) {
            // Emitted after refreshTimeline calls getCurrentAlerts; continues the pipeline with
            // alert filtering.
            getCurrentAlert(
                it.alertList,
                it.maintenanceBO,
                it.operationBOs,
                it.isMileageEditable,
                it.firstTime,
                it.o2xAlertList
            )
        }
        (baseFragmentViewModel as MaintenanceViewModel).carMileageData.observe(viewLifecycleOwner) {
            // Cached for getCurrentAlert, which passes it on as the mileage for the adapter.
            this.commonMileage = it
        }
    }

    /**
     * Clearing first keeps the previous car's items from showing while the new car's data loads.
     */
    private fun refreshDataOnNewCar(){
        adapter?.removeAll()
        // The spinner is switched on only if the layout holds a swipe view.
        if (requireView().findViewById<SwipeRefreshLayout>(Id.swipeRefreshLayout) != null) {
            requireView().findViewById<SwipeRefreshLayout>(Id.swipeRefreshLayout).isRefreshing = true
        }
        refreshData(true)
    }

    /**
     * Entry point for every refresh. forceReload is passed to getMaintenance; results arrive later
     * through the maintenanceBO and maintenanceError observers. The outer try logs any failure
     * instead of crashing, including requireView throwing once the view is gone.
     */
    fun refreshData(forceReload: Boolean) {
        baseFragmentViewModel.getMileageFlagUpdatedManually()
        baseFragmentViewModel.updatePreferredDealer()

        // Hides the reload group before retrying; showReloadButton reveals it again if this
        // attempt fails.
        if (requireView().findViewById<CustomButton>(Id.btnReload) != null) {
            requireView().findViewById<Group>(Id.groupVisibilty).visibility = View.GONE
        }

        try {
            // Both no car and a car still on order lead to showEmpty(true), which shows the
            // add-vehicle button and default text.
            if (baseFragmentViewModel.getSelectedCar() == null || baseFragmentViewModel.getCarIsInOrder()) {
                showEmpty(true)
            } else {
                // The two reminder children are refreshed or created before the list itself is
                // reloaded.
                refreshReminderFragment()
                refreshReminderDevisFragment()

                // Undoes any earlier empty state: list visible, empty panel hidden,
                // pull-to-refresh enabled again.
                requireView().findViewById<RecyclerView>(Id.recyclerView).visibility = View.VISIBLE
                containerEmpty?.visibility = View.INVISIBLE

                requireView().findViewById<SwipeRefreshLayout>(Id.swipeRefreshLayout).isEnabled = true
                try {
                    // Any exception thrown here is handled in the inner catch, not the outer one.
                    baseFragmentViewModel.getMaintenance(forceReload)
                } catch (e: Exception) {
                    (baseFragmentViewModel as MaintenanceViewModel).maintenanceBO.value?.run {
                        // If a maintenance value is already cached, the timeline is redrawn from
                        // it; with none, the reload button is shown instead.
                        refreshTimeline((baseFragmentViewModel as MaintenanceViewModel).maintenanceBO.value, null)
                    }
                        ?: showReloadButton()
                    // The network error is shown only while the fragment counts as visible.
                    if (isFragmentVisible) {
                        (this@MaintenanceFuturePasTimelineFragment).showNetworkError()
                    }
                    // The spinner is stopped after 1100 ms rather than at once.
                    Handler().postDelayed({
                        requireView().findViewById<SwipeRefreshLayout>(Id.swipeRefreshLayout).isRefreshing =
                            false
                    }, 1100)
                }
            }
        } catch (e: Exception) {
            // Reached when a view lookup or the empty-state path throws; the error is only logged.
            MyMLogger.e(e, "Could not refresh data")
        }
    }

    private fun showReloadButton() {
        // The reload button sits in this group, so showing the group makes it tappable.
        requireView().findViewById<Group>(Id.groupVisibilty).visibility = View.VISIBLE
    }

    /**
     * vinAvailable true shows the add-vehicle button and default text; false hides the button and
     * explains why maintenance is missing.
     */
    private fun showEmpty(vinAvailable: Boolean) {
        MyMLogger.e(
            LogComponentName.MAINTENANCE,
            LogCategory.API,
            "Maintenance empty view is displayed"
        )

        // Safe calls let this run even if these views are absent from the layout.
        requireView().findViewById<SwipeRefreshLayout>(Id.swipeRefreshLayout)?.isRefreshing = false
        requireView().findViewById<SwipeRefreshLayout>(Id.swipeRefreshLayout)?.isEnabled = false

        requireView().findViewById<RecyclerView>(Id.recyclerView)?.visibility = View.INVISIBLE
        // Emptying the adapter keeps stale items from reappearing when the list is shown again.
        adapter?.removeAll()

        // After a ViewStub inflates it leaves the hierarchy, so later calls find no stub (or one
        // without a parent) and reuse the inflated layout by its group_empty id instead of
        // inflating again.
        if (requireView().findViewById<ViewStub>(Id.stub_empty) == null || requireView().findViewById<ViewStub>(Id.stub_empty)?.parent == null) {
            // Reuse of the layout the stub inflated earlier, made visible again since refreshData
            // may have hidden it.
            containerEmpty =
                root.findViewById<View>(Id.group_empty) as ViewGroup
            containerEmpty?.visibility = View.VISIBLE
        } else {
            // First call: inflating the stub replaces it with the empty layout, which is kept in
            // containerEmpty.
            containerEmpty =
                requireView().findViewById<ViewStub>(Id.stub_empty).inflate() as ViewGroup
        }
        // Both views come from the myopel module's resources inside the empty layout.
        val addEmpty = containerEmpty?.findViewById<View>(com.peldeto.mym.myopel.R.id.btn_add) as TextView
        val descriptionEmpty = containerEmpty?.findViewById<View>(com.peldeto.mym.myopel.R.id.txt_empty_description) as TextView
        // The add button starts AddCarActivity for a result; onActivityResult then calls
        // refreshDataOnNewCar with that request code.
        if (vinAvailable) {
            addEmpty.visibility = View.VISIBLE
            addEmpty.setOnClickListener {
                val activity = requireActivity()
                val intent = activity.intentTo(Activities.AddCarActivity)
                baseFragmentViewModel.pushClickEvent(TaggingData(eVar32 = "CLICK_ADD_VEHICLE", eVar33 = "OPEN_ADD_VEHICLE", eVar3 = "NO_VEHICLE"))
                startActivityForResult(intent, Activities.AddCarActivity.REQUEST_CODE_ACTION_ADD_CAR)
            }
            descriptionEmpty.setText(R.string.DefaultContent_Content_Entretien)
        } else {
            addEmpty.visibility = View.INVISIBLE
            // Without the add button, the text says either that an order is in progress or that
            // maintenance is temporarily unavailable.
            if (baseFragmentViewModel.getCarIsInOrder()) {
                descriptionEmpty.setText(R.string.Maintenance_OrderInProgress)
            } else
                descriptionEmpty.setText(R.string.Maintenance_Temporarily_NotAvalaible)
        }
    }

    /**
     * Data is used only when its VIN matches the selected car's, ignoring case: "abc" matches
     * "ABC". A non-null value for another car changes nothing but the spinner; a null value shows
     * the reload button.
     */
    open fun refreshTimeline(maintenanceBO: MaintenanceBO?, operationBOs: List<OperationBO>?) {
        if (maintenanceBO != null && maintenanceBO.vin.equals(selectedCarVin, true)) {
            val steps = maintenanceBO.steps
            // No steps: show a generic error with code -999 when visible, and leave the list as it
            // was.
            if (steps == null || steps.isEmpty()) {
                if (isFragmentVisible) {
                    showError(getString(R.string.Common_Error), -999)
                }
            } else {
                (baseFragmentViewModel as MaintenanceViewModel).getCurrentAlerts(maintenanceBO, operationBOs)
                adapter?.setOnClickListener(onClickAdapterV2Listener)
                // Without the welcome item, the list scrolls so the item before today is at the
                // top: todayPosition 5 goes to position 4, and an 80 px padding dimension gives a
                // 20 px offset. A null todayPosition skips the scroll.
                if (adapter?.showWelcome() == false) {
                    adapter?.todayPosition?.minus(1)?.let {
                        linearLayoutManager?.scrollToPositionWithOffset(
                            it,
                            resources.getDimensionPixelSize(R.dimen.maintenance_padding_to_today) / 4
                        )
                    }
                }
                // Congratulations are checked only while the DIMBO alert flag is set; onPause
                // clears it.
                if(baseFragmentViewModel.isDIMBOAlertVisible()) baseFragmentViewModel.checkDimboCongratulationsAlert()
                requireView().findViewById<RecyclerView>(Id.recyclerView).visibility = View.VISIBLE
                containerEmpty?.visibility = View.INVISIBLE
            }
        } else if (maintenanceBO == null) {
            showReloadButton()
        }
        // Reached on every path, so the spinner always stops here.
        requireView().findViewById<SwipeRefreshLayout>(Id.swipeRefreshLayout).isRefreshing = false
    }

    /**
     * Keeps the alerts whose title is non-empty, appends the O2X alerts, then builds the list
     * either directly or after an O2X eligibility round trip.
     */
    private fun getCurrentAlert(
        alerts: List<AlertBO>,
        maintenanceBO: MaintenanceBO,
        operationBOs: List<OperationBO>?,
        isMileageEditable: Boolean,
        firstTime: String?,
        o2xAlertList: List<AlertBO>?
    ) {
        val newAlertsList = ArrayList<AlertBO>()
        // Titles are looked up only when the selected car has a VIN; without one every regular
        // alert is dropped.
        alerts.forEach { alert ->
            val alertTitle =
                if (baseFragmentViewModel.getSelectedCar()?.vin != null) {
                    baseFragmentViewModel.getAlertTitle(alert)
                } else {
                    null
                }

            alertTitle?.let {
                if (it.isNotEmpty()) newAlertsList.add(alert)
            }
        }

        // O2X alerts are appended after the filtered ones without the title check.
        o2xAlertList?.takeIf { it.isNotEmpty() }?.let { newAlertsList.addAll(it) } //Complete alert list by adjusting O2X alert list
        val isConnectedO2X = baseFragmentViewModel.getO2XEligibility()
        // Only an eligibility of exactly true goes through the view model, whose
        // o2xConnectionChecked observer then calls setAdapterItems; false or null fills the
        // adapter directly.
        if (isConnectedO2X == true) {
            newAlertsList.let { baseFragmentViewModel.isConnectedO2X(
                MaintenanceAdapterData(maintenanceBO, isMileageEditable, commonMileage, it, operationBOs, firstTime)
            ) }
        } else {
            setAdapterItems(
                maintenanceBO, isMileageEditable, commonMileage, newAlertsList, operationBOs, firstTime
            )
        }
    }

    /**
     * Records the alerts shown as the user's last operation list, then fills the adapter in
     * upcoming or performed mode.
     */
    private fun setAdapterItems(
        maintenanceBO: MaintenanceBO,
        isMileageEditable: Boolean,
        mileage: Long?,
        alertBOToDisplay: List<AlertBO>,
        operationBOs: List<OperationBO>?,
        firstTime: String?
    ) {
        val steps = maintenanceBO.steps
        (baseFragmentViewModel as MaintenanceViewModel).setLastUserOperationList(alertBOToDisplay)
        // In upcoming mode, steps with category 5 are removed from maintenanceBO.steps itself
        // before display.
        if (!isPerformed) {
            steps?.removeIf { s -> s.category == 5 }
            // A null mileage leaves the adapter untouched.
            mileage?.let {
                adapter?.setItems(
                    baseFragmentViewModel.getSelectedCar()?.vin,
                    steps,
                    maintenanceBO.technicalChecks,
                    it,
                    alertBOToDisplay,
                    maintenanceBO.date,
                    isMileageEditable,
                    operationBOs,
                    (baseFragmentViewModel as MaintenanceViewModel).preferredDealer.value,
                    firstTime
                )
            }
        } else {
            // Performed mode keeps every step, category 5 included.
            mileage?.let {
                adapter?.setPerformedItems(
                    baseFragmentViewModel.getSelectedCar()?.vin,
                    steps,
                    maintenanceBO.technicalChecks,
                    it,
                    alertBOToDisplay,
                    maintenanceBO.date,
                    isMileageEditable,
                    operationBOs,
                    (baseFragmentViewModel as MaintenanceViewModel).preferredDealer.value,
                    firstTime
                )
            }
        }
    }

    /**
     * Code 108 shows an error with a call button; any other code shows the empty panel without the
     * add button.
     */
    private fun showError(failure: Failure) {
        when (failure.errorCode) {
            108 -> showErrorWithCallButton(
                getString(R.string.Common_Error),
                108
            )
            else -> showEmpty(false)
        }
    }

    /**
     * A forced reload with the spinner on, after a performed maintenance is removed.
     */
    private fun maintenancePerformedSuccessEvent() {
        requireView().findViewById<SwipeRefreshLayout>(Id.swipeRefreshLayout).isRefreshing = true
        refreshData(true)
    }

    private fun maintenancePerformedErrorEvent(event: BORemoveMaintenancePerformedErrorEvent?) {
        // A null event gives a null message, so only the generic title is shown.
        showError(
            getString(R.string.Common_Error),
            event?.let { getErrorMessageByCode(event.errorCode) }
        )
    }

    private fun maintenanceCarDataSuccess() {
        // The spinner is turned off before the forced reload starts, so that reload runs without
        // it.
        requireView().findViewById<SwipeRefreshLayout>(Id.swipeRefreshLayout).isRefreshing = false
        refreshData(true)
    }

    private fun maintenanceCarDataError(errorCode: Int?) {
        // Only stops the spinner; the error code does not change what is shown.
        requireView().findViewById<SwipeRefreshLayout>(Id.swipeRefreshLayout).isRefreshing = false
    }

    /**
     * Reuses the tagged reminder child when it is a BaseFragment; otherwise builds one with
     * EXTRA_ISDEVIS false and type TIMELINE_REMINDER in the reminder_fragment container.
     */
    private fun refreshReminderFragment() {
        val fragment = childFragmentManager.findFragmentByTag(TAG_FRAGMENT_REMINDER)
        if (fragment != null && fragment is BaseFragment<*>) {
            fragment.refresh()
        } else {
            val bundle = Bundle()
            bundle.putBoolean("EXTRA_ISDEVIS", false)
            bundle.putString("type", "TIMELINE_REMINDER")

            val fragmentTemp = getModuleFragment(Fragments.ReminderFragment, bundle)
            // If no fragment is built, nothing is added, and the next refresh tries again.
            fragmentTemp?.let { addChildFragment(Id.reminder_fragment, it, TAG_FRAGMENT_REMINDER) }
        }
    }

    /**
     * Same as the plain reminder but with EXTRA_ISDEVIS true, no type, and its own container and
     * tag.
     */
    private fun refreshReminderDevisFragment() {
        val fragment = childFragmentManager.findFragmentByTag(TAG_FRAGMENT_REMINDER_DEVIS)
        if (fragment != null && fragment is BaseFragment<*>) {
            fragment.refresh()
        } else {
            val bundle = Bundle()
            bundle.putBoolean("EXTRA_ISDEVIS", true)

            val fragmentTemp = getModuleFragment(Fragments.ReminderFragment, bundle)
            fragmentTemp?.let {
                addChildFragment(
                    Id.reminder_devis_fragment,
                    it,
                    TAG_FRAGMENT_REMINDER_DEVIS
                )
            }
        }
    }

    /**
     * Must run before any refresh, since the adapter and layout manager created here are what
     * refreshTimeline and setAdapterItems use.
     */
    private fun initRecyclerView() {
        linearLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(Id.recyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(Id.recyclerView).layoutManager =
            linearLayoutManager
        requireView().findViewById<RecyclerView>(Id.recyclerView).itemAnimator =
            DefaultItemAnimator()
        // The adapter receives the view model, not only the data given to it through setItems.
        adapter =
            MaintenanceTimelineAdapterPCD(
                requireContext(),
                baseFragmentViewModel
            )
        requireView().findViewById<RecyclerView>(Id.recyclerView).adapter = adapter
        // The spinner takes the theme's accent color.
        requireView().findViewById<SwipeRefreshLayout>(Id.swipeRefreshLayout)
            .setColorSchemeColors(MaterialColors.getColor(requireView(), R.attr.colorAccent))
        // With no car at startup the whole pull-to-refresh area is hidden.
        if (baseFragmentViewModel.getSelectedCar() == null) {
            requireView().findViewById<SwipeRefreshLayout>(Id.swipeRefreshLayout).visibility =
                View.INVISIBLE
        }
        forceGetForfait = false
    }

    private fun initListeners() {
        // Pull to refresh marks forceGetForfait and always reloads ignoring cache.
        requireView().findViewById<SwipeRefreshLayout>(Id.swipeRefreshLayout).setOnRefreshListener {
            forceGetForfait = true
            refreshData(true)
        }
        // The reload button shows the spinner itself, since refreshData does not.
        requireView().findViewById<CustomButton>(Id.btnReload).setOnClickListener {
            requireView().findViewById<SwipeRefreshLayout>(Id.swipeRefreshLayout).isRefreshing = true
            refreshData(true)
        }
    }

    override fun onResume() {
        super.onResume()

        // Stops here while the fragment is not flagged visible to the user, so no refresh or
        // screen tag runs.
        if (!userVisibleHint) return

        // The flag is cleared before reloading, so only one resume per raise does a forced reload.
        if (MaintenanceConstants.MAINTENANCE_FORCE_RELOAD) {
            MaintenanceConstants.MAINTENANCE_FORCE_RELOAD = false
            requireView().findViewById<SwipeRefreshLayout>(Id.swipeRefreshLayout).isRefreshing = true
            refreshData(true)
        } else {
            refreshData(false)
        }

        baseFragmentViewModel.pushOpenScreenEvent(
            TaggingData("MAINTENANCE_TODO", "MAINTENANCE_TODO")
        )

        // Runs on every resume, whatever the DIMBO alert flag says.
        baseFragmentViewModel.checkDimboCongratulationsAlert()
    }

    override fun onFragmentSelected() {
        // The screen tag is sent only when the fragment is visible and in performed mode.
        if (isVisible && isPerformed) baseFragmentViewModel.pushOpenScreenEvent(
            TaggingData("MAINTENANCE_TODO", "MAINTENANCE_TODO")
        )
    }

}
