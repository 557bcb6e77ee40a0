/*
 * Runs a multi-step dealer appointment or maintenance-package quote flow inside one fragment
 * container. Launch extras are copied into DealerAppointmentActivityViewModel, which holds the
 * flow's state: dealer, operations, date, comment, phone, and the edition and quote flags. Step
 * fragments report choices through DealerAppointmentSharedViewModel LiveData. The observers here
 * update that state and replace the container with the next step: dealer locator, operation
 * selection, date, an optional valet or courtesy-vehicle step, summary, then confirmation.
 * Confirming calls requestAppointment, whose result on boRequestAppointmentResult clears the back
 * stack and adds Step 4, while some dealer types or settings leave the native flow for a browser,
 * dialog or web view activity.
 */
package com.peldeto.mym.dealer.view.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.base.domain.entities.OperationSelectedData
import com.base.domain.entities.Step1SelectedData
import com.base.domain.entities.Step2SelectedData
import com.base.domain.entities.TaggingData
import com.base.domain.entities.toMym
import com.base.utils.PhoneUtils
import com.base.view.activities.FragmentWrapperActivity
import com.base.view.viewmodel.DealerAppointmentSharedViewModel
import com.peldeto.bouser.mym.bo.DealerAppointmentBO
import com.peldeto.bouser.mym.bo.MaintenanceStepBO
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.bo.PackageBO
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.dealers.idealers.bo.DealerBO
import com.peldeto.mmx.user.iuser.event.NoConnectivityException
import com.peldeto.mym.Parameters
import com.peldeto.mym.activity.MainTabActivity
import com.peldeto.mym.activity.dealer.appointment.DealerAppointmentOnlyYouValetStepFragment
import com.peldeto.mym.activity.dealer.appointment.DealerAppointmentStepLocatorFragment
import com.peldeto.mym.activity.dealer.appointment.WebviewAppointmentActivity
import com.peldeto.mym.activity.dealer.appointment.WebviewForfaitActivity
import com.peldeto.mym.dealer.R
import com.peldeto.mym.dealer.view.fragments.DealerAppointmentStep1Fragment
import com.peldeto.mym.dealer.view.fragments.DealerAppointmentStep1SelectedFragment
import com.peldeto.mym.dealer.view.fragments.DealerAppointmentStep2Fragment
import com.peldeto.mym.dealer.view.fragments.DealerAppointmentStep3Fragment
import com.peldeto.mym.dealer.view.fragments.DealerAppointmentStep4Fragment
import com.peldeto.mym.dealer.view.viewmodel.DealerAppointmentActivityViewModel
import com.peldeto.mym.dialog.InfoAndActionDialogFragment
import com.peldeto.mym.navigation.Fragments
import com.peldeto.mym.navigation.getModuleFragment
import com.peldeto.mym.utilities.DealerHelper
import com.peldeto.mym.utilities.SharedPreferencesHelper
import com.peldeto.mym.view.InappBrowser
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.peldeto.mym.R as mymR

/**
 * The step fragment currently shown in dealer_appointment_fragment_container decides both the
 * toolbar navigation icon and what the Up button does, so any new step must be checked against
 * isStep3CurrentFragment and isStep4CurrentFragment.
 */
class DealerAppointmentActivity :
    FragmentWrapperActivity<DealerAppointmentActivityViewModel>(DealerAppointmentActivityViewModel::class) {

    /**
     * Step fragments post their results to this view model, and every transition between steps is
     * triggered by one of its LiveData observers registered in initObservers.
     */
    private val dealerAppointmentSharedViewModel: DealerAppointmentSharedViewModel by viewModel()

    /**
     * Overwritten only by a non-empty EXTRA_ID_RDV_LEADS value, then forwarded to the valet and
     * Step 3 fragments and to requestAppointment.
     */
    private var idRdvLeads: String = ""
    /**
     * Never reassigned, so updateDAOForAppointment receives this initial value on every
     * confirmation.
     */
    private val alertId: String = ""

    /**
     * EXTRA_MAINTENANCE_STEP is read in getArguments, while the other extras in this class are
     * keyed by literal strings, so launchers and getArguments must spell them identically.
     */
    companion object {
        const val EXTRA_COMMENT = "EXTRA_COMMENT"
        const val EXTRA_LIST_APPOINTMENT_STEP_ONE_SELECTED =
            "EXTRA_LIST_APPOINTMENT_STEP_ONE_SELECTED"
        const val EXTRA_IS_IN_EDITION = "EXTRA_IS_IN_EDITION"
        const val EXTRA_MAINTENANCE_STEP = "EXTRA_MAINTENANCE_STEP"

        /**
         * Entry from an operation list; EXTRA_COMING_FROM is fixed to 1, which makes loadFragment
         * replay the Step 1 selection when an appointment is also supplied.
         */
        fun launchActivityFromOperations(
            context: Context,
            selectedOperations: ArrayList<OperationBO>,
            dealerAppointmentBO: DealerAppointmentBO?,
            dealerBO: DealerBO?,
            skipSelectOperations: Boolean,
            isDevis: Boolean
        ) {
            val intent = Intent(context, DealerAppointmentActivity::class.java)
            intent.putExtra("EXTRA_PDV", dealerBO)
            intent.putParcelableArrayListExtra("EXTRA_OPERATIONS", selectedOperations)
            intent.putExtra("EXTRA_APPOINTMENT", dealerAppointmentBO)
            // A known dealer means the locator step is skipped; with a null dealerBO the flow
            // starts on DealerAppointmentStepLocatorFragment unless skipSelectOperations is true.
            intent.putExtra("EXTRA_SKIP_STEP_DEALER_LOCATOR", dealerBO != null)
            intent.putExtra("EXTRA_SKIP_STEP_SELECT_OPERATIONS", skipSelectOperations)
            intent.putExtra("EXTRA_ISDEVIS", isDevis)
            intent.putExtra("EXTRA_COMING_FROM", 1)
            context.startActivity(intent)
        }

        /**
         * Entry for editing an existing appointment; it sends no operations and no
         * select-operations flag, so getArguments leaves skipSelectOperations false and the
         * locator is skipped only when dealerBO is non-null.
         */
        fun launchActivityFromDealerLocatorForEdition(
            context: Context,
            dealerBO: DealerBO?,
            isDevis: Boolean,
            dealerAppointmentBO: DealerAppointmentBO?,
            listInterventionsNotEditables: ArrayList<OperationBO>,
            comingFrom: Int
        ) {
            val intent = Intent(context, DealerAppointmentActivity::class.java)
            intent.putExtra("EXTRA_PDV", dealerBO)
            intent.putExtra("EXTRA_SKIP_STEP_DEALER_LOCATOR", dealerBO != null)
            intent.putExtra("EXTRA_APPOINTMENT", dealerAppointmentBO)
            intent.putExtra("EXTRA_ISDEVIS", isDevis)
            intent.putExtra("EXTRA_COMING_FROM", comingFrom)
            // Operations in this list are passed to the Step 1 fragments as ones the user may not
            // change while editing.
            intent.putParcelableArrayListExtra(
                "EXTRA_INTERVENTIONS_NOT_EDITABLES",
                listInterventionsNotEditables
            )
            context.startActivity(intent)
        }
    }

    /**
     * Sets up the toolbar with an empty title, which getArguments later replaces, then reads the
     * extras and shows the first step.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar("", true, false, false)
        // In the isDS case the container gets a white background behind every step fragment.
        if (baseViewModel.isDS()) {
            findViewById<FrameLayout>(R.id.dealer_appointment_fragment_container)
                .setBackgroundColor(getColor(mymR.color.white))
        }
        getArguments()
    }

    /**
     * Retrieve activity arguments
     * Load the first fragment
     */
    private fun getArguments() {
        // Any failure while reading extras is logged, and loadFragment still runs with whatever
        // view model fields were already set.
        try {
            intent?.let {

                // A failure reading only this optional extra is swallowed so the remaining extras
                // are still read.
                try {
                    val idRdvLeadsFromExtra = it.getStringExtra("EXTRA_ID_RDV_LEADS")
                    // A missing or empty extra keeps the current value of idRdvLeads.
                    if (!idRdvLeadsFromExtra.isNullOrEmpty()) {
                        idRdvLeads = idRdvLeadsFromExtra
                    }
                } catch (e: Exception) {


                }
                baseViewModel.skipDealerLocator = it.getBooleanExtra(
                    "EXTRA_SKIP_STEP_DEALER_LOCATOR",
                    false
                )
                baseViewModel.skipSelectOperations = it.getBooleanExtra(
                    "EXTRA_SKIP_STEP_SELECT_OPERATIONS",
                    false
                )
                // Read as a generic Parcelable and cast, so an extra of another Parcelable type
                // under this key would throw and be caught by the outer try.
                it.getParcelableExtra<Parcelable>("EXTRA_APPOINTMENT")?.let { data ->
                    baseViewModel.dealerAppointmentBO = data as DealerAppointmentBO?
                }

                it.getParcelableArrayListExtra<Parcelable>("EXTRA_INTERVENTIONS_NOT_EDITABLES")?.let { data ->
                    baseViewModel.listOperationsNotEditables =
                        data as ArrayList<OperationBO>
                }

                baseViewModel.isDevis = it.getBooleanExtra("EXTRA_ISDEVIS", false)
                // With no extra the value is 3; this class only branches on 0 (reuse the
                // appointment's time slot) and 1 (replay the Step 1 selection).
                baseViewModel.comingFrom =
                    it.getIntExtra("EXTRA_COMING_FROM", 3)
                baseViewModel.alertCategory = it.getIntExtra("EXTRA_ALERT_CATEGORY", 0)

                // Quote mode and appointment mode use different toolbar titles;
                // boRequestAppointmentSuccess and onClickEditForfaits choose the same way.
                var toolbarTitle = if (baseViewModel.isDevis) {
                    getString(mymR.string.Maintenance_Packages)
                } else {
                    getString(mymR.string.Appointment_Title)
                }
                setToolbarTitle(toolbarTitle)
                // Must run before goToStep1Fragment, which compares the selected dealer id with
                // prefDealerAPDVId.
                baseViewModel.setPrefDealerAPVId()

                // The launch dealer becomes both the initial dealer, which goToDealerLocation
                // reopens, and the current selection.
                it.getParcelableExtra<Parcelable>("EXTRA_PDV")?.let { data ->
                    baseViewModel.initialDealerBO = data as DealerBO?
                    baseViewModel.selectedDealerBO = baseViewModel.initialDealerBO
                }
                it.getParcelableArrayListExtra<Parcelable>("EXTRA_OPERATIONS")?.let { data ->
                    baseViewModel.contextOperationBOs =
                        data as ArrayList<OperationBO>?
                }
                it.getParcelableExtra<Parcelable>(EXTRA_MAINTENANCE_STEP)?.let { data ->
                    baseViewModel.maintenanceStepBO = data as MaintenanceStepBO?
                }
                it.getStringArrayListExtra("EXTRA_ALERT_CODES")?.let { codes ->
                    baseViewModel.alertCodes = codes
                }
                // listContextOperations gets its own ArrayList copy, so later changes to it do not
                // alter contextOperationBOs.
                if (baseViewModel.contextOperationBOs != null) {
                    baseViewModel.listContextOperations = baseViewModel.contextOperationBOs?.let { operations -> ArrayList(operations) }
                }

                // Defaults to false and is passed unchanged to DealerAppointmentStep1Fragment.
                baseViewModel.isMaintenance =
                    it.getBooleanExtra("EXTRA_IS_MAINTENANCE", false)


            }
        } catch (e: Exception) {
            MyMLogger.e(e, "Could not fetch")
        }

        // Runs even when reading extras failed, so the screen always gets a first step.
        loadFragment()
    }

    /**
     * Load the first fragment
     * Choose between Operations selection / Dealer selection
     */
    private fun loadFragment() {
        // Either skip flag avoids the locator. For example, launchActivityFromOperations with a
        // dealer and an appointment reaches the comingFrom == 1 branch, while an edition launch
        // with a dealer and comingFrom 0 reaches onDealerSelected(initialDealerBO, true).
        if (baseViewModel.skipSelectOperations || baseViewModel.skipDealerLocator) {

            if (baseViewModel.dealerAppointmentBO != null) {
                // listReCreation runs before the branches below, which read selectedInterventions
                // and the appointment's comment.
                baseViewModel.listReCreation()
                if (baseViewModel.comingFrom == 1) {
                    val dealerAppointmentBO = baseViewModel.dealerAppointmentBO
                    // Emitting Step1SelectedData here triggers the step1SelectedData observer as
                    // if the user had confirmed operations, so the flow moves straight on to date
                    // selection.
                    dealerAppointmentSharedViewModel.onOperationsStep1Selected(
                        Step1SelectedData(
                            baseViewModel.selectedInterventions,
                            dealerAppointmentBO?.comment
                        )
                    )
                } else {
                    onDealerSelected(baseViewModel.initialDealerBO, true)
                }


            } else {
                // No appointment to edit, so the dealer is handled as a fresh selection with
                // edition off.
                onDealerSelected(baseViewModel.initialDealerBO, false)
            }

        } else {
            // Neither step is skipped, so the user starts by choosing a dealer, with the current
            // selection passed as the starting one.
            val fragment = DealerAppointmentStepLocatorFragment.newInstance(
                baseViewModel.selectedDealerBO,
                baseViewModel.isDevis
            )
            // The locator is added to the back stack, so Back from it pops this entry instead of
            // closing the activity.
            replaceFragment(
                fragment,
                R.id.dealer_appointment_fragment_container,
                true
            )
        }

        // Re-evaluated after every back stack change. Step 3 shows the back arrow only when the
        // only-you feature is available and a close icon otherwise, and every other step shows the
        // back arrow.
        supportFragmentManager.addOnBackStackChangedListener {
            if (isStep3CurrentFragment()) {
                if (baseViewModel.isOnlyYouFeatureAvailable() == true) {
                    setNavigationIcon(mymR.drawable.ic_back)
                } else {
                    setNavigationIcon(mymR.drawable.ic_trips_filter_close)
                }
            } else {
                setNavigationIcon(mymR.drawable.ic_back)
            }
        }
    }

    /**
     * Any exception while reading the current fragment is treated as not being on Step 3.
     */
    private fun isStep3CurrentFragment(): Boolean {
        return try {
            val oldFrag: Fragment? =
                getCurrentFragment(R.id.dealer_appointment_fragment_container)

            oldFrag is DealerAppointmentStep3Fragment
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Same check as isStep3CurrentFragment for the confirmation step, but failures are logged
     * before returning false.
     */
    private fun isStep4CurrentFragment(): Boolean {
        return try {
            val oldFrag: Fragment? =
                getCurrentFragment(R.id.dealer_appointment_fragment_container)

            oldFrag is DealerAppointmentStep4Fragment
        } catch (e: Exception) {
            MyMLogger.e(e, "isStep4CurrentFragment exception ${e.message}")
            false
        }
    }

    /**
     * Layout that provides dealer_appointment_fragment_container, used by every fragment
     * transaction here.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_dealer_appointment_refacto
    }

    /**
     * Repeats the toolbar setup, the isDS background and the argument reading done in onCreate.
     */
    override fun initViews() {
        initToolbar("", true, false, false)
        if (baseViewModel.isDS()) {
            findViewById<FrameLayout>(R.id.dealer_appointment_fragment_container)
                .setBackgroundColor(getColor(mymR.color.white))
        }
        getArguments()
    }

    override fun initObservers() {

        // Step 1 result: stores the chosen operations and comment. In appointment mode with
        // comingFrom 0, the existing appointment's time slot is reused without showing Step 2;
        // otherwise Step 2 is shown. In quote mode, or after converting a quote, a date is emitted
        // directly.
        dealerAppointmentSharedViewModel.step1SelectedData.observe(this, { data ->

            baseViewModel.selectedInterventions = data.selectedOperationPackages

            baseViewModel.comment = data.comment
            if (!baseViewModel.isDevis && !baseViewModel.wasDevisBefore) {
                // Editing with comingFrom 0 takes the existing appointment's timeSlotBO and emits
                // it as the selected date, which leads straight to the step after the date.
                if (baseViewModel.comingFrom == 0) {
                    val dealerAppointmentBO = baseViewModel.dealerAppointmentBO
                    baseViewModel.selectedDate = dealerAppointmentBO?.timeSlotBO
                    dealerAppointmentSharedViewModel.onDateSelected(
                        Step2SelectedData(
                            baseViewModel.selectedDate,
                            baseViewModel.loadedAgendaBO
                        )
                    )
                } else {
                    // Step 2 opens with the current dealer, date and any already loaded agenda, so
                    // reopening it can show the previous state.
                    val fragment = DealerAppointmentStep2Fragment.newInstance(
                        baseViewModel.selectedDealerBO,
                        baseViewModel.selectedDate,
                        baseViewModel.loadedAgendaBO
                    )
                    replaceFragment(
                        newFragment = fragment,
                        layoutId = R.id.dealer_appointment_fragment_container,
                        addToBackStack = true
                    )
                }
            } else {
                // selectedDate and loadedAgendaBO may still be null here, and they are passed on
                // as they are.
                dealerAppointmentSharedViewModel.onDateSelected(
                    Step2SelectedData(
                        baseViewModel.selectedDate,
                        baseViewModel.loadedAgendaBO
                    )
                )
            }
        })

        // Step 2 result: stores the date and agenda, builds the appointment object, splits the
        // operations, then picks the next screen.
        dealerAppointmentSharedViewModel.step2SelectedData.observe(this, { data ->

            baseViewModel.selectedDate = data.date
            baseViewModel.loadedAgendaBO = data.agendaBO

            // A new appointment is filled from view model state with contactOption 0. An existing
            // one is changed in place, flagged as a modification, and edition is switched on.
            var dealerAppointmentBO: DealerAppointmentBO? = DealerAppointmentBO()

            if (baseViewModel.dealerAppointmentBO == null) {
                dealerAppointmentBO?.comment = baseViewModel.comment
                dealerAppointmentBO?.timeSlotBO = baseViewModel.selectedDate
                dealerAppointmentBO?.contactPhone = baseViewModel.phone
                dealerAppointmentBO?.contactOption = 0
                dealerAppointmentBO?.isWithMobilitySolution = baseViewModel.withMobility
                dealerAppointmentBO?.dealerBO = baseViewModel.selectedDealerBO
            } else {
                dealerAppointmentBO = baseViewModel.dealerAppointmentBO
                dealerAppointmentBO?.isModificationRdv = true
                dealerAppointmentBO?.timeSlotBO = baseViewModel.selectedDate
                dealerAppointmentBO?.comment = baseViewModel.comment
                baseViewModel.isInEdition = true
            }

            val listSelectedInterventionFiltered =
                ArrayList<OperationBO>()
            val selectedInterventionToPut = ArrayList<OperationBO>()

            // Type 2 operations with a non-null but empty packages list go to the second list. For
            // example, operations of type 2 with [] packages, type 2 with null packages and type 1
            // end up as one filtered and two kept, because the null packages case counts as kept.
            if (baseViewModel.selectedInterventions.isNotEmpty()) {
                for (operationBO in baseViewModel.selectedInterventions) {
                    // Type 2 interventions without packages are passed separately
                    if (2 == operationBO.type && operationBO.packages != null && operationBO.packages?.isEmpty() == true) {
                        listSelectedInterventionFiltered.add(operationBO)
                    } else {
                        selectedInterventionToPut.add(operationBO)
                    }
                }
            }
            // The valet screen takes priority over the courtesy-vehicle step, which takes priority
            // over going straight to Step 3.
            if (baseViewModel.isValetScreenEnabled()) {
                replaceFragment(
                    newFragment = DealerAppointmentOnlyYouValetStepFragment.newInstance(
                        ArrayList(selectedInterventionToPut),
                        ArrayList(listSelectedInterventionFiltered),
                        dealerAppointmentBO,
                        baseViewModel.isDevis,
                        !baseViewModel.wasDevisBefore,
                        baseViewModel.isInEdition,
                        idRdvLeads
                    ),
                    layoutId = R.id.dealer_appointment_fragment_container,
                    addToBackStack = true
                )
            } else if (baseViewModel.isVehicleCourtesyEnabled() == true) {
                // The courtesy step is shown with addFragment rather than replaceFragment, and
                // only when getModuleFragment returns a fragment; when it returns null, nothing
                // changes on screen.
                baseViewModel.pushOpenScreenEvent(TaggingData("APPOINTMENT_DISPLAY_PAGE", "APPOINTMENT_SCREEN"))
                getModuleFragment(Fragments.DealerAppointmentVehicleCourtesyStepFragment)?.let {
                    addFragment(  newFragment = it,
                        layoutId  = R.id.dealer_appointment_fragment_container,
                        addToBackStack= true)
                }

            } else {
                // Step 3 receives the valet and loyalty choices already stored in the view model,
                // which may be values left from an earlier pass.
                replaceFragment(
                    newFragment = DealerAppointmentStep3Fragment.newInstance(
                        ArrayList(selectedInterventionToPut),
                        ArrayList(listSelectedInterventionFiltered),
                        dealerAppointmentBO,
                        baseViewModel.isDevis,
                        !baseViewModel.wasDevisBefore,
                        baseViewModel.isInEdition,
                        idRdvLeads,
                        baseViewModel.valetServiceSelected,
                        baseViewModel.selectedLoyaltyService
                    ),
                    layoutId = R.id.dealer_appointment_fragment_container,
                    addToBackStack = true
                )
            }

            // A close icon is set right away; the back stack listener then adjusts it once the
            // transaction commits.
            setNavigationIcon(mymR.drawable.ic_trips_filter_close)
        })

        dealerAppointmentSharedViewModel.operationSelectedData.observe(this, { operationSelected ->
            onOperationSelected(operationSelected)
        })

        dealerAppointmentSharedViewModel.dealerSelectedData.observe(this, { dealerBOData ->
            onDealerSelected(dealerBOData.dealerBO, dealerBOData.isInEdition)
        })
        dealerAppointmentSharedViewModel.editDealerData.observe(this, { data ->
            onClickEditDealer(data.phone, data.withMobilitySolution, data.comment)
        })
        dealerAppointmentSharedViewModel.confirmedData.observe(this, { data ->
            onConfirmed(
                data.phone,
                data.withMobilitySolution,
                data.comment,
                data.valetService,
                data.loyaltyService
            )
        })
        dealerAppointmentSharedViewModel.editForfaitData.observe(this, { data ->
            onClickEditForfaits(
                data.phone,
                data.withMobilitySolution,
                data.comment
            )
        })
        dealerAppointmentSharedViewModel.editDateForCreationData.observe(this, { data ->
            onClickEditDateForCreation(
                data.phone,
                data.reloadAgenda,
                data.withMobilitySolution,
                data.comment
            )
        })
        dealerAppointmentSharedViewModel.isClicked.observe(this, { isClicked ->
            if (isClicked == true) {
                onClickQuotationToAppointment()
            }
        })
        dealerAppointmentSharedViewModel.comment.observe(this, { comment ->
            onCommentChanged(comment)
        })

        // A non-zero errorCode with an appointment present leads to the confirmation step, and an
        // errorCode of 0 is reported to the shared view model as a request error.
        baseViewModel.boRequestAppointmentResult.observe(
            this, { result ->
                if (result.errorCode != 0) {
                    result.dealerAppointmentBO?.let {
                        boRequestAppointmentSuccess(it)
                    }
                } else {
                    dealerAppointmentSharedViewModel.onBORequestError(true)
                }
            }
        )

        // Valet step result: builds the appointment object and splits the operations exactly as
        // the step2SelectedData observer does, then opens Step 3 with the valet chosen in this
        // event.
        dealerAppointmentSharedViewModel.onlyYouValetSelected.observe(this, { data ->
            var dealerAppointmentBO: DealerAppointmentBO? = DealerAppointmentBO()
            if (baseViewModel.dealerAppointmentBO == null) {
                dealerAppointmentBO?.comment = baseViewModel.comment
                dealerAppointmentBO?.timeSlotBO = baseViewModel.selectedDate
                dealerAppointmentBO?.contactPhone = baseViewModel.phone
                dealerAppointmentBO?.contactOption = 0
                dealerAppointmentBO?.isWithMobilitySolution = baseViewModel.withMobility
                dealerAppointmentBO?.dealerBO = baseViewModel.selectedDealerBO
            } else {
                dealerAppointmentBO = baseViewModel.dealerAppointmentBO
                dealerAppointmentBO?.isModificationRdv = true
                dealerAppointmentBO?.timeSlotBO = baseViewModel.selectedDate
                dealerAppointmentBO?.comment = baseViewModel.comment
                baseViewModel.isInEdition = true
            }

            val listSelectedInterventionFiltered =
                ArrayList<OperationBO>()
            val selectedInterventionToPut = ArrayList<OperationBO>()

            if (baseViewModel.selectedInterventions.isNotEmpty()) {
                for (operationBO in baseViewModel.selectedInterventions) {
                    // Same type 2, empty packages split as in the step2SelectedData observer; both
                    // places must change together.
                    if (2 == operationBO.type && operationBO.packages != null && operationBO.packages?.isEmpty() == true) {
                        listSelectedInterventionFiltered.add(operationBO)
                    } else {
                        selectedInterventionToPut.add(operationBO)
                    }
                }
            }
            replaceFragment(
                newFragment = DealerAppointmentStep3Fragment.newInstance(
                    ArrayList(selectedInterventionToPut),
                    ArrayList(listSelectedInterventionFiltered),
                    dealerAppointmentBO,
                    baseViewModel.isDevis,
                    !baseViewModel.wasDevisBefore,
                    baseViewModel.isInEdition,
                    idRdvLeads,
                    data.selectedValet,
                    baseViewModel.selectedLoyaltyService
                ),
                layoutId = R.id.dealer_appointment_fragment_container,
                addToBackStack = true
            )
        })

        // Loyalty service result: same build and split again, then Step 3 with an empty valet
        // value and the loyalty service from this event.
        dealerAppointmentSharedViewModel.selectedLoyaltyService.observe(this, { data ->
            var dealerAppointmentBO: DealerAppointmentBO? = DealerAppointmentBO()
            if (baseViewModel.dealerAppointmentBO == null) {
                dealerAppointmentBO?.comment = baseViewModel.comment
                dealerAppointmentBO?.timeSlotBO = baseViewModel.selectedDate
                dealerAppointmentBO?.contactPhone = baseViewModel.phone
                dealerAppointmentBO?.contactOption = 0
                dealerAppointmentBO?.isWithMobilitySolution = baseViewModel.withMobility
                dealerAppointmentBO?.dealerBO = baseViewModel.selectedDealerBO
            } else {
                dealerAppointmentBO = baseViewModel.dealerAppointmentBO
                dealerAppointmentBO?.isModificationRdv = true
                dealerAppointmentBO?.timeSlotBO = baseViewModel.selectedDate
                dealerAppointmentBO?.comment = baseViewModel.comment
                baseViewModel.isInEdition = true
            }

            val listSelectedInterventionFiltered =
                ArrayList<OperationBO>()
            val selectedInterventionToPut = ArrayList<OperationBO>()

            if (baseViewModel.selectedInterventions.isNotEmpty()) {
                for (operationBO in baseViewModel.selectedInterventions) {
                    if (2 == operationBO.type && operationBO.packages != null && operationBO.packages?.isEmpty() == true) {
                        listSelectedInterventionFiltered.add(operationBO)
                    } else {
                        selectedInterventionToPut.add(operationBO)
                    }
                }
            }
            replaceFragment(
                newFragment = DealerAppointmentStep3Fragment.newInstance(
                    ArrayList(selectedInterventionToPut),
                    ArrayList(listSelectedInterventionFiltered),
                    dealerAppointmentBO,
                    baseViewModel.isDevis,
                    !baseViewModel.wasDevisBefore,
                    baseViewModel.isInEdition,
                    idRdvLeads,
                    "",
                    data.selectedService
                ),
                layoutId = R.id.dealer_appointment_fragment_container,
                addToBackStack = true
            )
        })

        // Reopens operation selection, passing the event's edition flag on to goToStep1Fragment; a
        // null selection is ignored.
        dealerAppointmentSharedViewModel.editSelectedData.observe(this) { selection ->
            selection?.let {
                goToStep1Fragment(it.isEdition)
            }
        }

        // Reopens date selection with the stored dealer, date and agenda; a null selection is
        // ignored.
        dealerAppointmentSharedViewModel.editSelectedAppoinmentDate.observe(this) { selection ->
            selection?.let {
                goToStep2Fragment()
            }
        }
    }

    /**
     * Shows the confirmation after a request succeeds: clears the back stack, resets the toolbar,
     * saves the appointment through the view model, then adds Step 4 on top.
     */
    private fun boRequestAppointmentSuccess(dealerAppointmentBO: DealerAppointmentBO) {
        // popBackStack is asynchronous, so this queues one pop for each entry counted at the
        // start, and the pops run in order before the add transaction below.
        for (i in 0 until supportFragmentManager.backStackEntryCount) {
            supportFragmentManager.popBackStack()
        }

        setNavigationIcon(mymR.drawable.ic_trips_filter_close)
        val titleBar =
            if (baseViewModel.isDevis) getString(mymR.string.Maintenance_Packages) else getString(mymR.string.Appointment_Title)
        title = titleBar

        // Stores the confirmed appointment before Step 4 is built, because the intervention list
        // for Step 4 is read from the view model next.
        baseViewModel.updateDAOForAppointment(dealerAppointmentBO, alertId)

        val newintervention: List<OperationBO> = baseViewModel.getInterventionListForStep4()
        val fragment = DealerAppointmentStep4Fragment.newInstanceAsStep4(
            dealerAppointmentBO.id,
            ArrayList(baseViewModel.selectedForfaits),
            newintervention,
            baseViewModel.isInEdition,
            true,
            "OLB_CREATION"
        )

        // Step 4 is added without a back stack entry, so a later onBackPressed finds an empty back
        // stack and uses the default handling.
        supportFragmentManager
            .beginTransaction()
            .add(
                R.id.dealer_appointment_fragment_container,
                fragment
            )
            .commit()
    }

    /**
     * Stores the operations chosen on Step 1 and shows their summary. The lists are cast to
     * ArrayList or List, and a null selectedIntervention becomes an empty list.
     */
    private fun onOperationSelected(operationSelected: OperationSelectedData) {
        baseViewModel.selectedForfaits =
            operationSelected.selectedOperationBOs as ArrayList<OperationBO>
        baseViewModel.selectedInterventions = operationSelected.selectedIntervention ?: ArrayList()
        baseViewModel.dealerListInterventions =
            operationSelected.dealerListInterventions as ArrayList<OperationBO>
        baseViewModel.dealerListPackages =
            operationSelected.dealerListPackages as ArrayList<OperationBO>
        baseViewModel.listContextOperations =
            operationSelected.contextOperations as List<OperationBO>

        // The summary shows the stored comment and the not-editable operations, so edits keep what
        // was entered earlier.
        val fragment = DealerAppointmentStep1SelectedFragment.newInstance(
            baseViewModel.selectedInterventions,
            baseViewModel.comment,
            baseViewModel.isInEdition,
            baseViewModel.listOperationsNotEditables
        )
        replaceFragment(
            fragment,
            R.id.dealer_appointment_fragment_container,
            true
        )
    }

    /**
     * Sends the chosen dealer down one of three paths: an online form for ERCS dealers, a call
     * dialog for RI dealers, or the native flow, which may still hand over to a web view activity.
     */
    private fun onDealerSelected(newDealerBO: DealerBO?, isInEdition: Boolean) {
        if (DealerHelper.isDealerERCS(newDealerBO)) {
            baseViewModel.pushClickEvent(
                TaggingData(
                    evtCategory = "HOME_O2X_PRDV_ERCS_SELECTED",
                    evtAction = "CLICK_O2X_APPOINTMENT",
                    chapter1 = "OPEN_O2X_CHOOSE_THIS_GARAGE"
                )
            )

            val browser: InappBrowser = InappBrowser(this, mymR.color.toolbar_background)

            // The ERCS dealer's onlineFormUrl is opened in the in-app browser, and the activity
            // stays where it was.
            val uri: Uri = Uri.parse(newDealerBO?.onlineFormUrl)

            browser.launchUrl(this, uri)
        } else if (DealerHelper.isDealerRI(newDealerBO)) {
            baseViewModel.pushClickEvent(
                TaggingData(
                    evtCategory = "HOME_O2X_PRDV_RI_SELECTED",
                    evtAction = "CLICK_O2X_APPOINTMENT",
                    chapter1 = "OPEN_O2X_CHOOSE_THIS_GARAGE"
                )
            )

            // RI dealers cannot book here; the dialog's first action logs a click and calls the
            // dealer's phone number when there is one, and the second action only dismisses.
            showDialog(
                InfoAndActionDialogFragment.newInstance(
                    null,
                    0,
                    false,
                    getString(mymR.string.O2C_Appointment_DealerLocator_WarningRI),
                    mymR.style.styleTextInfoRiO2C,
                    getString(mymR.string.DealerLocator_CallButton),
                    null,
                    getString(mymR.string.Common_Close),
                    null,
                    false,
                    null
                ).setOneActionListener { _, _ ->
                    baseViewModel.pushClickEvent(
                        TaggingData(
                            evtCategory = "HOME_O2X_PRDV_RI_SELECTED",
                            evtAction = "CLICK_O2X_APPOINTMENT",
                            chapter1 = "OPEN_O2X_CALL_THIS_GARAGE"
                        )
                    )
                    // A dealer without a phone number makes the call button do nothing after
                    // logging the click.
                    newDealerBO?.phoneNumber?.let {
                        phoneUtils.callNumber(it)
                    }
                }.setTwoActionListener { dialog, _ ->
                    dialog.dismiss()
                }
            )


        } else {
            // When the native appointment setting is off, the appointment flow moves to
            // WebviewAppointmentActivity with the same dealer and context, and this activity
            // finishes.
            if (!baseViewModel.isDevis && !SharedPreferencesHelper.getInstance(this).isPrdvNative()) {
                WebviewAppointmentActivity.launchActivity(
                    this,
                    newDealerBO,
                    false,
                    baseViewModel.contextOperationBOs as ArrayList<OperationBO>?,
                    baseViewModel.maintenanceStepBO, baseViewModel.alertCodes, true
                )
                finish()
                return
            }
            // In quote mode with the native package setting off, WebviewForfaitActivity takes over
            // using only the dealer id, and this activity finishes.
            if (baseViewModel.isDevis && !Parameters.getInstance(this)
                    .isForfaitNative()
            ) {
                WebviewForfaitActivity.launchActivity(this, newDealerBO?.id)
                finish()
                return
            }

            // Packages are reloaded for the new dealer before it becomes selectedDealerBO and Step
            // 1 is shown.
            baseViewModel.reloadPackages(newDealerBO)

            baseViewModel.selectedDealerBO = newDealerBO
            goToStep1Fragment(isInEdition)
        }
    }

    /**
     * Shows operation selection for the selected dealer, passing every stored list and flag so
     * earlier choices appear again.
     */
    private fun goToStep1Fragment(isInEdition: Boolean) {
        baseViewModel.isInEdition = isInEdition

        val selectedDealerBO = baseViewModel.selectedDealerBO

        // Case-insensitive id comparison; with a null dealer, Kotlin's String?.equals is true only
        // when prefDealerAPDVId is also null.
        val isPrefAPDV: Boolean =
            selectedDealerBO?.id.equals(baseViewModel.prefDealerAPDVId, ignoreCase = true)

        val fragment = DealerAppointmentStep1Fragment.newInstance(
            baseViewModel.contextOperationBOs,
            selectedDealerBO?.toMym(),
            isPrefAPDV,
            baseViewModel.maintenanceStepBO,
            baseViewModel.alertCodes,
            baseViewModel.dealerListPackages,
            baseViewModel.dealerListInterventions,
            baseViewModel.selectedForfaits,
            baseViewModel.selectedInterventions,
            baseViewModel.comment,
            baseViewModel.isDevis,
            baseViewModel.isInEdition,
            baseViewModel.listOperationsNotEditables,
            baseViewModel.appointmentList,
            baseViewModel.alertCategory,
            baseViewModel.isMaintenance
        )
        replaceFragment(
            newFragment = fragment,
            layoutId = R.id.dealer_appointment_fragment_container,
            addToBackStack = true
        )
    }

    /**
     * Up button handling: on Step 3 it goes back when the only-you feature is available and
     * otherwise closes the flow; on Step 4 it goes to the main tabs; elsewhere it acts as Back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (android.R.id.home == item.itemId) {

            if (isStep3CurrentFragment()) {
                if (baseViewModel.isOnlyYouFeatureAvailable() == true) {
                    onBackPressed()
                } else {
                    finish()
                }
            } else {
                if (isStep4CurrentFragment()) {
                    callMainTabActivity()

                } else {
                    onBackPressed()
                }
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * With an empty back stack the default handling runs. Otherwise the fragment in the container
     * is removed and one entry is popped, and any exception falls back to the default handling.
     */
    override fun onBackPressed() {
        hideLoader()
        setNavigationIcon(mymR.drawable.ic_back)

        try {
            if (supportFragmentManager.backStackEntryCount == 0) {
                super.onBackPressed()
            } else {
                val transaction = supportFragmentManager.beginTransaction()
                val currentFragment =
                    supportFragmentManager.findFragmentById(R.id.dealer_appointment_fragment_container)
                // With no fragment in the container, nothing is removed or popped, so the Back
                // press has no effect.
                if (currentFragment != null) {
                    transaction.remove(currentFragment)
                    transaction.commit()
                    supportFragmentManager.popBackStack()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            super.onBackPressed()
        }
    }

    /**
     * NEW_TASK with CLEAR_TOP brings the main tabs to the front and clears activities above it,
     * then this flow finishes.
     */
    private fun callMainTabActivity() {
        val intent = Intent(this, MainTabActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * Sends the booking request: packages first, then the other operations, with the basket id and
     * modification flag taken from an existing appointment, or 0 and false for a new one.
     */
    private fun onConfirmed(
        phone: String?,
        withMobilitySolution: Boolean,
        comment: String?,
        valetService: String,
        loyaltyService: String
    ) {
        baseViewModel.phone = phone
        // A copy of selectedForfaits, so adding the interventions does not change the stored
        // package list.
        val finalOperationList: MutableList<OperationBO> = ArrayList(baseViewModel.selectedForfaits)
        finalOperationList.addAll(baseViewModel.selectedInterventions)

        baseViewModel.valetServiceSelected = valetService
        baseViewModel.selectedLoyaltyService = loyaltyService

        var basketId = 0
        var checkFreeLocation = false
        baseViewModel.dealerAppointmentBO?.let {
            basketId = it.basketId
            checkFreeLocation = it.isModificationRdv
        }

        // The outcome arrives later on boRequestAppointmentResult; here only a
        // NoConnectivityException is handled, by showing the network error.
        try {
            baseViewModel.requestAppointment(
                finalOperationList,
                comment,
                phone,
                0,
                withMobilitySolution,
                basketId,
                checkFreeLocation,
                idRdvLeads,
                baseViewModel.valetServiceSelected,
                baseViewModel.selectedLoyaltyService
            )
        } catch (e: NoConnectivityException) {
            showNetworkError()
        }
    }

    /**
     * Goes back to operation selection from the summary, keeping phone and mobility choice. A
     * quote that was converted into an appointment switches back to quote mode.
     */
    private fun onClickEditForfaits(
        phone: String?,
        withMobilitySolution: Boolean,
        comment: String?
    ) {
        baseViewModel.phone = phone
        baseViewModel.withMobility = withMobilitySolution
        baseViewModel.isDevis = baseViewModel.wasDevisBefore || baseViewModel.isDevis
        // Flag 0 pops the entries above the one recorded as DealerAppointmentStep1Fragment and
        // keeps that entry, so this only works if Step 1 was added under that name.
        supportFragmentManager.popBackStackImmediate("DealerAppointmentStep1Fragment", 0)
        setNavigationIcon(mymR.drawable.ic_back)
        setTitle(
            if (baseViewModel.isDevis) {
                getString(mymR.string.Maintenance_Packages)
            } else {
                getString(mymR.string.Appointment_Title)
            }
        )
    }

    /**
     * Goes back to dealer selection from the summary. A quote flow is expected to have 2 entries
     * above the locator and an appointment flow 3.
     */
    private fun onClickEditDealer(
        phone: String?,
        withMobilitySolution: Boolean,
        comment: String?
    ) {
        baseViewModel.phone = phone
        baseViewModel.withMobility = withMobilitySolution
        val dealerFragmentDepth =
            if (baseViewModel.isDevis) 2 else 3

        setNavigationIcon(mymR.drawable.ic_back)

        // Deeper stacks pop back to the entry recorded under the locator's simple class name and
        // keep it. For example, 4 entries in appointment mode go through this branch, exactly 3
        // pop three times, and fewer than the depth do nothing.
        if (supportFragmentManager.backStackEntryCount > dealerFragmentDepth) {
            supportFragmentManager.popBackStackImmediate(
                DealerAppointmentStepLocatorFragment::class.java.simpleName,
                0
            )

            goToDealerLocation()

        } else {
            if (supportFragmentManager.backStackEntryCount == dealerFragmentDepth) {

                supportFragmentManager.popBackStack()
                supportFragmentManager.popBackStack()

                // Quote mode (depth 2) pops two entries and appointment mode pops a third.
                if (dealerFragmentDepth > 2) {
                    supportFragmentManager.popBackStack()
                }
                goToDealerLocation()
            }
        }
    }

    /**
     * Opens the locator from the launch dealer, not the current selection, without adding a back
     * stack entry.
     */
    private fun goToDealerLocation() {
        val fragment = DealerAppointmentStepLocatorFragment.newInstance(
            baseViewModel.initialDealerBO,
            baseViewModel.isDevis
        )
        replaceFragment(
            newFragment = fragment,
            layoutId = R.id.dealer_appointment_fragment_container,
            addToBackStack = false
        )
    }

    /**
     * Goes back one step from the summary to change the date. The cached agenda is dropped, and
     * when asked, Step 2 is told to reload it.
     */
    private fun onClickEditDateForCreation(
        phone: String?,
        reloadAgenda: Boolean,
        withMobilitySolution: Boolean,
        comment: String?
    ) {
        baseViewModel.phone = phone
        baseViewModel.loadedAgendaBO = null
        baseViewModel.withMobility = withMobilitySolution
        // Pops synchronously so the fragment checked below is already the one that was underneath.
        supportFragmentManager.popBackStackImmediate()
        setNavigationIcon(mymR.drawable.ic_back)

        var currentFragment =
            supportFragmentManager.findFragmentById(R.id.dealer_appointment_fragment_container)
        // The agenda is invalidated only when a reload was requested and the revealed fragment is
        // Step 2.
        if (reloadAgenda && currentFragment is DealerAppointmentStep2Fragment) {
            currentFragment =
                supportFragmentManager.findFragmentById(R.id.dealer_appointment_fragment_container)
            (currentFragment as DealerAppointmentStep2Fragment).invalidateAgenda()
        }
    }

    /**
     * Turns a quote into an appointment: quote mode is switched off, wasDevisBefore records the
     * change for later steps, and Step 2 opens to pick a date.
     */
    private fun onClickQuotationToAppointment() {
        baseViewModel.isDevis = false
        baseViewModel.wasDevisBefore = true
        setTitle(getString(mymR.string.Appointment_Title))
        replaceFragment(
            DealerAppointmentStep2Fragment.newInstance(
                baseViewModel.selectedDealerBO,
                baseViewModel.selectedDate,
                baseViewModel.loadedAgendaBO
            ),
            R.id.dealer_appointment_fragment_container,
            true
        )
        // Sends false back through the shared view model after handling; the isClicked observer
        // acts only on true.
        dealerAppointmentSharedViewModel.onClickQuotationToAppointment(false)
    }

    /**
     * Keeps the latest comment so later steps and the booking request use it.
     */
    private fun onCommentChanged(comment: String?) {
        baseViewModel.comment = comment
    }

    /**
     * Reopens Step 2 with the stored dealer, date and loaded agenda, adding it to the back stack.
     */
    private fun goToStep2Fragment() {
        replaceFragment(
            DealerAppointmentStep2Fragment.newInstance(
                baseViewModel.selectedDealerBO,
                baseViewModel.selectedDate,
                baseViewModel.loadedAgendaBO
            ),
            R.id.dealer_appointment_fragment_container,
            true
        )
    }

    /**
     * Resolved by Koin lazily on first use, which happens in the RI dealer call action.
     */
    private val phoneUtils: PhoneUtils by inject()
}
