/*
 * Shows the upcoming-maintenance timeline for the selected car, or an error panel in its place.
 * Every load goes through refreshData, which picks the no-car message, the order-in-progress
 * message or a view-model fetch. Results and failures come back through LiveData observers that
 * hide the swipe spinner and then either fill the adapter or call displayError. The adapter's
 * callbacks start view-model requests for mileage and last operations, and their answers arrive in
 * further observers that open the mileage dialog or the alert details. An adapter update that
 * arrives before initViews has set adapterOV is dropped by the safe call.
 */
package com.peldeto.mym.maintenance.view.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.domain.entities.TaggingData
import com.base.framework.network.AbstractErrorEvent
import com.base.view.dialogs.EditCarMileageDialogFragment
import com.base.view.fragments.BaseFragment
import com.base.view.fragments.ContactSheetFragment
import com.base.view.viewmodel.RefreshMaintenanceSharedViewModel
import com.peldeto.mym.R as mymR
import com.peldeto.mym.dialog.DimboCongratsDialog
import com.peldeto.mym.activity.home.AlertDetailsActivity
import com.peldeto.mym.maintenance.framework.di.getDataVehicleMaintenanceModules
import com.peldeto.mym.maintenance.framework.di.getDomainVehicleMaintenanceModules
import com.peldeto.mym.maintenance.framework.di.getVmMaintenanceViewModules
import com.peldeto.mym.maintenance.utils.MaintenanceConstants
import com.peldeto.mym.maintenance.view.FragmentListenerInterface
import com.peldeto.mym.maintenance.view.activities.MaintenanceCalendarTimelineActivity
import com.peldeto.mym.maintenance.view.adapter.MaintenanceTimelineAdapterOV
import com.peldeto.mym.maintenance.view.adapter.OnTimelineOVAdapterListener
import com.peldeto.mym.maintenance.view.viewmodel.MaintenanceHomeViewModel
import com.peldeto.mym.maintenance.view.viewmodel.MaintenanceViewModel
import com.peldeto.mym.navigation.Activities
import com.peldeto.mym.navigation.intentTo
import kotlinx.android.synthetic.main.fragment_maintenance_timeline_ov.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.module.Module

open class MaintenanceFutureInterventionsTimelineFragment :  BaseFragment<MaintenanceViewModel>(MaintenanceViewModel::class),FragmentListenerInterface {

    private var adapterOV : MaintenanceTimelineAdapterOV ?= null

    private val maintenanceHomeViewModel: MaintenanceHomeViewModel by sharedViewModel()

    /**
     * This is shared through the host activity, so a refreshData emission from any sibling screen
     * forces a full reload here.
     */
    private val refreshMaintenanceSharedViewModel: RefreshMaintenanceSharedViewModel by sharedViewModel()

    /**
     * Each callback only starts work. Mileage and alert clicks trigger view-model requests whose
     * results are handled in initObservers, not inline.
     */
    private val onTimelineOVAdapterListener = object : OnTimelineOVAdapterListener{
        override fun onClickEditMileage() {
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    clickFunnel = "MAINTEANCE_EIDT",
                    clickType = "CLICK_KM_EDIT",
                    clickAction = "EDIT_KM_VEHICULE"
                )
            )
            // This does not open a dialog directly. It asks the view-model for the current
            // mileage, and the dialog is shown when carMileage emits.
            displayEditMileageDialog()
        }

        override fun onClickAlert() {
            // The alert details screen opens from the lastUpdateOperations observer once these
            // operations arrive.
            baseFragmentViewModel.getLastUserOperations()
        }

        override fun onTechnicalCheckItemClickListener() {
            ContactSheetFragment.newInstance(-1.0f, false)
                .show(childFragmentManager, ContactSheetFragment.javaClass.simpleName)
        }

        override fun onCalendarListener() {
            val intent = Intent(requireContext(), MaintenanceCalendarTimelineActivity::class.java)
            startActivity(intent)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.peldeto.mym.maintenance.R.layout.v2_fragment_tab_timeline_ov, container, false)
    }

    /**
     * Supplies the maintenance data, domain and view-model Koin modules this screen's dependencies
     * are resolved from.
     */
    override fun getModulesList(): List<Module> = listOf(
        getDataVehicleMaintenanceModules(),
        getDomainVehicleMaintenanceModules(),
        getVmMaintenanceViewModules()
    )

    override fun onResume() {
        super.onResume()
        // With no car, only the add-vehicle panel is shown and no fetch or screen tag is sent. The
        // congratulations check below still runs.
        if (selectedCar == null) {
            displayError(
                mymR.string.DefaultContent_Title_Entretien,
                mymR.string.DefaultContent_Content_Entretien,
                mymR.string.AddVehicle_PageTitle,
                action = 0
            )
        } else {
            baseFragmentViewModel.pushOpenScreenEvent(
                TaggingData(
                    "MAINTENANCE_TODO",
                    "MAINTENANCE_TODO"
                )
            )

            if (!baseFragmentViewModel.getCarIsInOrder()) {
                // refreshData already turns the spinner on, and this re-asserts it after 100 ms.
                // The hide in swipeRefreshLoader is posted 200 ms after a result, so it still
                // lands after this show.
                Handler().postDelayed({
                    swipeRefreshLayout?.isRefreshing = true
                }, 100)
            }
            refreshData(false)
        }
        // The congratulations check runs only while the fragment is marked visible to the user.
        if (!userVisibleHint) return
        baseFragmentViewModel.checkDimboCongratulationsAlert()
    }

    override fun initViews(view: View) {
        // A manual swipe passes true, while resume passes false. The flag goes through to
        // getMaintenance.
        swipeRefreshLayout?.setOnRefreshListener { refreshData(true) }

        recyclerView?.setHasFixedSize(true)
        val linearLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
        recyclerView?.layoutManager = linearLayoutManager
        adapterOV = MaintenanceTimelineAdapterOV(onTimelineOVAdapterListener, baseFragmentViewModel)
        recyclerView?.adapter = adapterOV
    }

    override fun initObservers() {
        // The timeline is hidden in refreshData while loading and shown again here. The spinner is
        // turned off 200 ms later rather than at once.
        baseFragmentViewModel.adapterUpdateOVFUture.observe(viewLifecycleOwner, Observer {
            swipeRefreshLoader(false)
            rl_timeline?.visibility =  View.VISIBLE

            adapterOV?.refreshAdapter(it.list,it.isZoom,it.isMileageEditable)
        })

        // The view-model's alert list is passed with 0 as the starting position.
        baseFragmentViewModel.lastUpdateOperations.observe(viewLifecycleOwner, Observer { opList ->
            AlertDetailsActivity.launchActivity(context, baseFragmentViewModel.alertList, 0, opList)
        })

        baseFragmentViewModel.maintenanceError.observe(viewLifecycleOwner,Observer{ it ->
            swipeRefreshLoader(false)
            // Only the no-network code gets its own message, and every other error code shows the
            // temporary-unavailability text. Title and button are both 0, so neither is shown.
            if (it.errorCode != AbstractErrorEvent.ERROR_NO_NETWORK)  displayError(0, mymR.string.Maintenance_Temporarily_NotAvalaible, 0, -1)
            else displayError(0, mymR.string.Common_Error_NoNetwork, 0, -1)
        })

        refreshMaintenanceSharedViewModel.refreshData.observe(viewLifecycleOwner, Observer {
            refreshData(true)
        })

        baseFragmentViewModel.boCarDataSuccessEvent.observe(viewLifecycleOwner, Observer {
            refreshData(false)
        })

        // The dialog needs the VIN and is skipped when the car or its VIN is null. A null mileage
        // opens the dialog at 0.
        baseFragmentViewModel.carMileage.observe(viewLifecycleOwner, Observer{ mileage ->
           selectedCar?.vin?.let { vine ->
                EditCarMileageDialogFragment.newInstance(vine, mileage ?: 0L, getString(mymR.string.Vehicle_Mileage_Message))
                    .apply {
                        // The inner mileage is the value the user entered and shadows the observed
                        // one.
                        this.setListener { mileage ->
                            baseFragmentViewModel.pushClickEvent(
                                TaggingData(
                                    clickFunnel = "MAINTENANCE_ALERTS",
                                    clickType = "CLICK_ALERTS",
                                    clickAction = "OPEN_ALERTS"
                                )
                            )
                            // The fragment must be named explicitly because inside apply a bare
                            // this is the dialog. The view-model calls run in this order, and then
                            // the timeline is reloaded with true.
                            this@MaintenanceFutureInterventionsTimelineFragment.baseFragmentViewModel.updateMileage(mileage)
                            this@MaintenanceFutureInterventionsTimelineFragment.baseFragmentViewModel.sendRealMileageSalesForce(mileage.toString())
                            this@MaintenanceFutureInterventionsTimelineFragment.baseFragmentViewModel.getCarDataSuccessEvent()
                            this@MaintenanceFutureInterventionsTimelineFragment.baseFragmentViewModel.setMileage(mileage)
                            refreshData(true)
                        }
                    }.show(childFragmentManager, "dialog-mileage")
            }
        })

        // Only a true value opens the dialog, and false emissions are ignored.
        baseFragmentViewModel.showDimboCongratulations.observe(viewLifecycleOwner, Observer { show ->
            if (show) {
                DimboCongratsDialog.newInstance().show(childFragmentManager, "Dimbo-Congrats-Dialog")
            }
        })
    }

    private fun displayEditMileageDialog() {
        baseFragmentViewModel.getCarMileage_2()
    }

    private fun startAddCarActivity() {
        val addCarIntent = intentTo(requireActivity(), Activities.AddCarActivity)
        baseFragmentViewModel.pushClickEvent(
            TaggingData(
                clickFunnel = "NO_VEHICLE",
                clickType = "CLICK_ADD_VEHICLE",
                clickAction = "OPEN_ADD_VEHICLE"
            )
        )
        // The add-car screen is started for a result tagged with REQUEST_CODE_ACTION_ADD_CAR.
        startActivityForResult(addCarIntent, Activities.AddCarActivity.REQUEST_CODE_ACTION_ADD_CAR)
    }

    /**
     * Precedence: no car, then car in order, then a real load. The spinner is switched on first and
     * hidden again on the error branches.
     */
    internal fun refreshData(isFromRefreshPage: Boolean) {
        // Any earlier error panel is cleared before the branch decides what to show. Only the
        // fetch branch leaves the spinner running, until an observer hides it.
        swipeRefreshLayout?.isRefreshing = true
        swipeRefreshLayout.isEnabled = true
        ll_error?.visibility = View.GONE
        if (selectedCar == null) {
            swipeRefreshLayout?.isRefreshing = false
            displayError(
                mymR.string.DefaultContent_Title_Entretien,
                mymR.string.DefaultContent_Content_Entretien,
                mymR.string.AddVehicle_PageTitle,
                action = 0
            )
        } else if ( baseFragmentViewModel.getCarIsInOrder()) {
            swipeRefreshLayout?.isRefreshing = false
            displayError(
                mymR.string.DefaultContent_Title_Entretien,
                mymR.string.Maintenance_OrderInProgress,
                0
            )
        } else {
            // The timeline stays hidden until adapterUpdateOVFUture or maintenanceError answers
            // this request.
            rl_timeline?.visibility = View.GONE
            baseFragmentViewModel.getMaintenance(isFromRefreshPage)
        }
    }

    /**
     * A zero title or button resource hides that view. The message is always applied, so it must
     * be a real string resource.
     */
    private fun displayError(
        @StringRes
        errorTitle: Int,
        @StringRes
        errorMsg: Int,
        @StringRes
        errorButtonMsg: Int,
        action: Int = -1
    ) {
        rl_timeline?.visibility = View.GONE
        ll_error?.visibility = View.VISIBLE
        if (errorTitle != 0) {
            tv_title_error?.visibility = View.VISIBLE
            tv_title_error?.setText(errorTitle)
        }
        else tv_title_error?.visibility = View.GONE
        tv_msg_error?.setText(errorMsg)
        if (errorButtonMsg != 0) {
            btn_error?.visibility = View.VISIBLE
            btn_error?.setText(errorButtonMsg)
            btn_error?.setOnClickListener {
                // Action 0 opens add-car and 1 reloads with true. Any other value, including the
                // default -1, leaves the button doing nothing when tapped.
                when (action) {
                    0 -> startAddCarActivity()
                    1 -> {
                        refreshData(true)
                    }
                }
            }
        } else {
            btn_error?.visibility = View.GONE
        }
    }

    private fun swipeRefreshLoader(isLoaded: Boolean) {
        // The Handler is bound to the calling thread's looper, which is the main thread for these
        // observers. The state change therefore runs 200 ms later on that thread.
        Handler().postDelayed({
            swipeRefreshLayout?.isRefreshing = isLoaded
        }, 200)
    }

    override fun onFragmentSelected() {
        // This clears a process-wide flag each time this tab is selected, which affects any other
        // code that reads it.
        MaintenanceConstants.MAINTENANCE_FORCE_RELOAD = false
    }
}
