/*
 * Drives a bottom-sheet contact panel that shows appointment, quote, dealer-call and
 * assistance-call actions depending on how it was opened. A companion factory packs one scenario
 * (alerts, maintenance step, dealer, or plain price/assistance) into the arguments Bundle.
 * initViews reads those keys back and routes to the matching setDataFor* method, which stores
 * operations, alert codes and the maintenance step in fields and asks the view model to refresh
 * the preferred dealer. The prefDealerUpdated observer then rebuilds the appointment and quote
 * buttons from those fields and the view model's dealerAPV. Almost every step looks views up
 * through requireView, so these methods must only run while the view exists.
 */
package com.base.view.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.base.domain.entities.TaggingData
import com.base.framework.di.domainContactSheetModule
import com.base.framework.di.vmContactSheetModule
import com.base.utils.PhoneUtils
import com.base.utils.UIUtils
import com.base.view.viewmodel.ContactSheetFragmentViewModel
import com.peldeto.bouser.mym.bo.MaintenanceStepBO
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.car.protocol.icarprotocol.bo.AlertBO
import com.peldeto.mmx.dealers.idealers.bo.DealerBO
import com.peldeto.mym.R
import com.peldeto.mym.R.id.actionForfait
import com.peldeto.mym.R.id.actionRDV
import com.peldeto.mym.R.id.actionTel
import com.peldeto.mym.R.id.call_assistance
import com.peldeto.mym.R.id.divider1
import com.peldeto.mym.R.id.dividerPhone
import com.peldeto.mym.R.id.prdv_no_o2c_divider
import com.peldeto.mym.R.id.prdv_no_o2c_txt
import com.peldeto.mym.R.id.priceView
import com.peldeto.mym.R.id.txt_no_prdv
import com.peldeto.mym.dialog.CallDealerDialogFragment
import com.peldeto.mym.navigation.Activities
import com.peldeto.mym.navigation.intentTo
import com.peldeto.mym.utilities.DealerHelper

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.module.Module

/**
 * Bottom sheet whose view model type is handed to the base class; all per-scenario state lives in
 * the fields below and in baseFragmentViewModel.
 */
class ContactSheetFragment : BottomSheetBaseFragment<ContactSheetFragmentViewModel>(ContactSheetFragmentViewModel::class) {

    private val phoneUtils: PhoneUtils by inject()
    private val uiUtils: UIUtils by inject()

    /**
     * Alert codes as strings, filled only by setDataForAlerts and cleared to null by the
     * maintenance and technical-check paths; passed unchanged to the DealerHelper click handlers.
     */
    private var alertsCodes: ArrayList<String>? = null
    /**
     * Set only by setDataForMaintenanceStep; setDataForAlerts resets it to null.
     */
    private var maintenanceStepBO: MaintenanceStepBO? = null
    /**
     * Created as an ArrayList and only cleared and refilled, never reassigned, so the ArrayList
     * casts in initAppointmentButtons hold.
     */
    private var availableOperationBOs: MutableList<OperationBO> = ArrayList()
    private var countryCode: String? = null

    override fun getModulesList(): List<Module> {
        return listOf(vmContactSheetModule, domainContactSheetModule)
    }

    /**
     * The view model is fetched from Koin here, so every later use of baseFragmentViewModel
     * depends on onCreate having run first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseFragmentViewModel = getViewModel<ContactSheetFragmentViewModel>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.v2_fragment_contact_sheet, container, false)
    }

    /**
     * Each time this sheet resumes while added and visible, it closes its parent sheet when the
     * parent is also a BottomSheetBaseFragment; otherwise nothing is dismissed.
     */
    override fun onResume() {
        super.onResume()
        MyMLogger.i("ParentActivity: ${this.activity}, Fragment: $childFragmentManager")
        if (isAdded && isVisible) {
            (parentFragment as? BottomSheetBaseFragment<*>)?.dismiss()
        }
    }

    /**
     * Alert scenario: shows the assistance row (if a number is configured), hides the price,
     * replaces the operation list and rebuilds alert codes. minPrice is not read here.
     */
    fun setDataForAlerts(minPrice: Float, contextOperations: List<OperationBO>, alertsBOs: List<AlertBO>) {
        initAssistance(true)
        initPrice()
        availableOperationBOs.clear()
        availableOperationBOs.addAll(contextOperations)
        // Capacity equals the input size; null entries are skipped, so two alerts with codes 12
        // and 40 give ["12", "40"].
        alertsCodes = ArrayList(alertsBOs.size)
        alertsBOs.forEach {
            if (it != null) alertsCodes?.add(it.code.toString())
        }
        // Clearing the maintenance step and flag makes the later appointment handlers build an
        // alert-context request, not a maintenance one.
        maintenanceStepBO = null
        baseFragmentViewModel.isMaintenance = false
        baseFragmentViewModel.updatePreferredDealer()
        // checkPRDVOnlyYou returns false both when OnlyYou is not used and when the view model is
        // not DS. The latter case leaves the call button untouched, so callDealerFavorite sets it
        // explicitly.
        if(!checkPRDVOnlyYou()){
            callDealerFavorite()
        }
    }

    /**
     * Points the call button at onClickCall, which opens the dealer locator or the call-dealer
     * dialog depending on dealerAPV.
     */
    private fun callDealerFavorite() {
        requireView().findViewById<TextView>(actionTel)?.setText(R.string.Appointment_ContactButton)
        requireView().findViewById<TextView>(actionTel)?.setOnClickListener { onClickCall() }
    }

    /**
     * Maintenance scenario: same sequence as setDataForAlerts, but it keeps the step, drops alert
     * codes and sets isMaintenance to true before refreshing the dealer.
     */
    fun setDataForMaintenanceStep(minPrice: Float, contextOperations: List<OperationBO>, maintenanceStepBO: MaintenanceStepBO?) {
        initAssistance(false)
        initPrice()
        availableOperationBOs.clear()
        availableOperationBOs.addAll(contextOperations)
        this.maintenanceStepBO = maintenanceStepBO
        alertsCodes = null
        baseFragmentViewModel.isMaintenance = true
        baseFragmentViewModel.updatePreferredDealer()
        if(!checkPRDVOnlyYou()){
            callDealerFavorite()
        }
    }

    /**
     * Unlike the two methods above, this leaves availableOperationBOs and maintenanceStepBO as
     * they were, so earlier values are reused by the appointment buttons.
     */
    fun setDataForTechnicalCheck() {
        initAssistance(false)
        initPrice()
        alertsCodes = null
        baseFragmentViewModel.isMaintenance = true
        baseFragmentViewModel.updatePreferredDealer()
        if(!checkPRDVOnlyYou()){
            callDealerFavorite()
        }
    }

    /*Initialise le ContactSheetFragment à partir du dealer transmis*/
    private fun setDataForDealer(dealerBO: DealerBO, showInfoNoServiceO2X: Boolean) {
        // Buttons are wired with the no-context handlers, which receive only the dealer and no
        // operations, alerts or maintenance step.
        DealerHelper.initPRDVButtons(context, dealerBO, requireView().findViewById(actionRDV), requireView().findViewById(actionForfait),
                DealerHelper.onClickPRDVNoContext(context, dealerBO, true),
                DealerHelper.onClickDevisNoContext(context, dealerBO, true))
        // This tagging event is sent when the dealer is set up, not when the call button is
        // pressed.
        baseFragmentViewModel.pushClickEvent(TaggingData("HOME", "CLICK_CALL_DEALER", "CALL_DEALER", "APP_HOME"))
        baseFragmentViewModel.dealerAPV = dealerBO
        // The no-service message and its divider are shown or hidden together, driven only by the
        // flag from the arguments.
        requireView().findViewById<TextView>(prdv_no_o2c_txt)?.visibility = if (showInfoNoServiceO2X) View.VISIBLE else View.GONE
        requireView().findViewById<View>(prdv_no_o2c_divider)?.visibility = if (showInfoNoServiceO2X) View.VISIBLE else View.GONE

        /*Si les buttons de RDV et de devis sont indisponible cela signifie que le PRDV n'est pas disponible
        * */
        if (!(requireView().findViewById<TextView>(actionRDV)?.visibility == View.GONE &&
                        requireView().findViewById<TextView>(actionForfait)?.visibility == View.GONE)) {
           // Reached when at least one of the RDV and quote buttons is not GONE, or when a lookup
           // returned null, since a null visibility never equals GONE. An OnlyYou setup keeps the
           // brand call button and skips the dealer call wiring.
           if(!checkPRDVOnlyYou()){
               checkPRDVServiceAndCountry(dealerBO)
                requireView().findViewById<TextView>(actionTel)?.setText(R.string.DealerLocator_CallButton)
                requireView().findViewById<TextView>(actionTel)?.setOnClickListener { callDealer(dealerBO) }
            }
            // Returning here skips the fallback below, which is reserved for the case where
            // DealerHelper hid both buttons.
            return
        }
        // Both buttons already hidden means no online booking, so the sheet falls back to a direct
        // dealer call only; OnlyYou is not consulted on this path.
        requireView().findViewById<TextView>(actionForfait)?.visibility = View.GONE
        requireView().findViewById<TextView>(actionRDV)?.visibility = View.GONE
        requireView().findViewById<TextView>(actionTel)?.setText(R.string.DealerLocator_CallButton)
        requireView().findViewById<TextView>(actionTel)?.setOnClickListener { callDealer(dealerBO) }
    }

    /**
     * Tags dealers that DealerHelper reports as RI before dialing; every dealer is then called on
     * its stored phone number through PhoneUtils.
     */
    private fun callDealer(dealerBO: DealerBO) {
        if (DealerHelper.isDealerRI(dealerBO)) {
            baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                            eventCategory = "HOME_O2X_RI_SELECTED",
                            eventAction = "CLICK_O2X_APPOINTMENT",
                            eventLabel = "OPEN_O2X_MAKE_APPOINTMENT"
                    )
            )
        }
        val numPhone = dealerBO.phoneNumber
        phoneUtils.callNumber(numPhone)
    }

    /* Vérification du service, si prdv, bouton prendre RDV */
    private fun checkPRDVServiceAndCountry(dealerBO: DealerBO) {
        // A true result means booking is blocked. Both booking buttons are hidden and the reason
        // text is shown instead.
        if (baseFragmentViewModel.checkPRDVServiceAndCountry(dealerBO)) {
            requireView().findViewById<TextView>(txt_no_prdv)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(actionRDV)?.visibility = View.GONE
            requireView().findViewById<TextView>(actionForfait)?.visibility = View.GONE
            // The first matching reason wins: RI before foreign country before missing booking
            // service. If none matches, the text view is shown with whatever text it already had.
            when {
                baseFragmentViewModel.isDealerRI(dealerBO) ->
                    requireView().findViewById<TextView>(txt_no_prdv)?.setText(R.string.O2C_Appointment_DealerLocator_WarningRI)
                !baseFragmentViewModel.isDealerSameCountry(dealerBO) ->
                    requireView().findViewById<TextView>(txt_no_prdv)?.setText(R.string.Appointment_Country_NotAllowed)
                !baseFragmentViewModel.isDealerPRDV(dealerBO) ->
                    requireView().findViewById<TextView>(txt_no_prdv)?.setText(R.string.Appointment_DealerLocator_NoRdv_Text)
            }

        } else {
            // Booking is allowed, so the buttons are re-shown according to their enabled state.
            initWithPRDVAvailable()
        }
    }

    /**
     * Re-shows only buttons that DealerHelper left enabled, and never un-hides a disabled one.
     */
    private fun initWithPRDVAvailable() {
        requireView().findViewById<TextView>(txt_no_prdv)?.visibility = View.GONE
        if (requireView().findViewById<TextView>(actionRDV)?.isEnabled == true) {
            requireView().findViewById<TextView>(actionRDV)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(actionRDV).setTextColor(uiUtils.getTextColor(R.style.contact_text_colored))
        }
        // The quote button also needs the view model's quote switch. With the switch off, it stays
        // in whatever visibility it had.
        if (requireView().findViewById<TextView>(actionForfait)?.isEnabled == true && baseFragmentViewModel.isPrdvQuoteEnabled()) {
            requireView().findViewById<TextView>(actionForfait)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(actionForfait)?.setTextColor(uiUtils.getTextColor(R.style.contact_text_colored))
        }
        requireView().findViewById<View>(dividerPhone)?.visibility = View.VISIBLE

    }

    /* Pour DS, si la prise de RDV passe par OnlyYou, le bouton d'appel contacte la marque */
    private fun checkPRDVOnlyYou(): Boolean{
        // Not DS: the method changes no views and reports false, leaving the caller to set up the
        // call button.
        if(!baseFragmentViewModel.isDS()){
            return false
        }

        // The OnlyYou branch replaces the booking buttons with an explanatory text and turns the
        // call button into a brand-contact call.
        return if (baseFragmentViewModel.isPrdvOnlyYou()) {
            requireView().findViewById<TextView>(txt_no_prdv)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(actionRDV)?.visibility = View.GONE
            requireView().findViewById<TextView>(actionForfait)?.visibility = View.GONE
            requireView().findViewById<TextView>(txt_no_prdv)?.setText(R.string.PRDV_Via_OnlyYou)
            requireView().findViewById<TextView>(actionTel)?.setText(R.string.Contact_Brand_Title)
            // The number comes from the view model at tap time. An empty result makes the tap do
            // nothing, with no tagging and no call.
            requireView().findViewById<TextView>(actionTel)?.setOnClickListener {
                val phoneNumber = baseFragmentViewModel.telHelp()
                if (!TextUtils.isEmpty(phoneNumber)) {
                    baseFragmentViewModel.pushClickEvent(TaggingData(eventCategory = "HOME_ONLYYOU",
                            eventAction = "CLICK_CALL_BUTTON",
                            eventLabel = "CALL_ONLYYOU"))
                    phoneUtils.callNumber(phoneNumber)
                }
            }
            // INVISIBLE rather than GONE keeps the divider's space in the layout.
            requireView().findViewById<View>(dividerPhone)?.visibility = View.INVISIBLE
            true
        } else {
            // Non-OnlyYou DS path: restores available buttons and the default contact button, then
            // returns false. Callers still run their own non-OnlyYou setup afterwards.
            initWithPRDVAvailable()
            requireView().findViewById<TextView>(actionTel)?.setText(R.string.Appointment_ContactButton)
            requireView().findViewById<TextView>(actionTel)?.setOnClickListener { onClickCall() }
            false
        }
    }

    /**
     * Default wiring run first in initViews. The scenario methods called later may replace this
     * listener with one that sends no OPEN_APPOINTMENT event.
     */
    private fun setDataForHome() {
        if(!checkPRDVOnlyYou()){
            requireView().findViewById<TextView>(actionTel)?.setText(R.string.Appointment_ContactButton)
            requireView().findViewById<TextView>(actionTel)?.setOnClickListener {
                baseFragmentViewModel.pushClickEvent(TaggingData(eventCategory = "HOME", eventAction = "CLICK_BUTTON",
                        eventLabel = "OPEN_APPOINTMENT"))
                onClickCall()
            }
        }
    }

    /**
     * Switches back to the non-maintenance context before refreshing, so a later button rebuild
     * uses isMaintenance = false.
     */
    fun onDealerChanged() {
        baseFragmentViewModel.isMaintenance = false
        baseFragmentViewModel.updatePreferredDealer()
    }

    fun hideQuotationButton() {
        requireView().findViewById<TextView>(actionForfait)?.visibility = View.GONE
    }

    /**
     * The assistance row appears only when requested and Assistance_PhoneNumber is a non-empty
     * string; otherwise the row and its divider are removed.
     */
    private fun initAssistance(show: Boolean) {
        if (show && !TextUtils.isEmpty(getString(R.string.Assistance_PhoneNumber))) {
            requireView().findViewById<TextView>(call_assistance)
                    ?.text = getString(R.string.Alerts_Assistance, getString(R.string.brand_name))
            requireView().findViewById<TextView>(call_assistance)?.visibility = View.VISIBLE
            requireView().findViewById<View>(divider1)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(call_assistance)
                    ?.setOnClickListener {
                        onClickAssistance()
                    }
        } else {
            requireView().findViewById<TextView>(call_assistance)?.visibility = View.GONE
            requireView().findViewById<View>(divider1)?.visibility = View.GONE
        }
    }

    private fun initPrice() {
        requireView().findViewById<ConstraintLayout>(priceView)?.visibility = View.GONE
    }

    /**
     * Called from the prefDealerUpdated observer. It wires booking and quote buttons with the full
     * context (dealerAPV, operations, maintenance step, alert codes, maintenance flag) and passes
     * null as the dealer to initPRDVButtons.
     */
    private fun initAppointmentButtons(checkPRDVService: Boolean) {
        DealerHelper.initPRDVButtons(context,
                null,
                requireView().findViewById(actionRDV),
                requireView().findViewById(actionForfait),
                DealerHelper.onClickPRDVWithContext(context, baseFragmentViewModel.dealerAPV,
                        availableOperationBOs as ArrayList<OperationBO>, maintenanceStepBO,
                        alertsCodes, baseFragmentViewModel.isMaintenance),
                DealerHelper.onClickDevisWithContext(context, baseFragmentViewModel.dealerAPV,
                        availableOperationBOs as ArrayList<OperationBO>, maintenanceStepBO,
                        alertsCodes))

        // The country and service check needs a dealer, so it is skipped when dealerAPV is null
        // even if requested.
        if (checkPRDVService && baseFragmentViewModel.dealerAPV != null) checkPRDVServiceAndCountry(baseFragmentViewModel.dealerAPV!!)
    }

    private fun onClickAssistance() {
        val phoneNumber = getString(R.string.Assistance_PhoneNumber)
        phoneUtils.callNumber(phoneNumber)
        baseFragmentViewModel.pushClickEvent(TaggingData(eventCategory = "CONTACT_ASSISTANCE",
                eventAction = "CLICK_PHONE",
                eventLabel = "CALL_ASSISTANCE"))
    }

    /**
     * Without a dealer, the tap sends the user to the dealer locator; with one, it shows a dialog
     * for calling that dealer.
     */
    private fun onClickCall() {
        if (baseFragmentViewModel.dealerAPV == null) {
            baseFragmentViewModel.pushClickEvent(TaggingData(eventCategory = "MAINTENANCE_STEP", eventAction = "CLICK_DEALER_SEARCH",
                    eventLabel = "OPEN_DEALER_LOCATOR"))
            val intent = requireActivity().intentTo(Activities.DealerLocatorActivity)
            requireActivity().startActivity(intent)
        } else {
            // dealerAPV is read again into a local because a mutable property cannot be smart-cast
            // after the null check.
            val currentDealer = baseFragmentViewModel.dealerAPV
            if (currentDealer != null) {
                val dialog = CallDealerDialogFragment.newInstance(currentDealer)
                showDialog(dialog)
            }
        }
    }

    /**
     * Order matters: default call wiring first, then the dealer-locator switch, then the scenario
     * from the arguments, and the assistance row last.
     */
    override fun initViews(view: View) {
        setDataForHome()
        countryCode = baseFragmentViewModel.getSavedCountry()

        // When the dealer locator is disabled, the call button is hidden here. None of the later
        // steps in this method change its visibility.
        if (!baseFragmentViewModel.isDealerLocatorEnable()) {
            requireView().findViewById<TextView>(actionTel)?.visibility = View.GONE
        }

        initPrice()
        // Keys are tested alerts, dealer, maintenance in that order. Each factory sets at most one
        // of them, so the price/assistance factory lands in the else branch and only refreshes the
        // preferred dealer. Without arguments, no branch runs.
        arguments?.also { arguments ->
            when {
                arguments.containsKey(EXTRA_ALERTS) -> {
                    comeWithAlerts()
                }
                arguments.containsKey(EXTRA_DEALER) -> {
                    comeWithDealer()
                }
                arguments.containsKey(EXTRA_MAINTENANCE) -> {
                    comeWithMaintenance()
                }
                else -> {
                    baseFragmentViewModel.updatePreferredDealer()
                }
            }
        }
        // This runs after the scenario methods, so it decides the final assistance visibility.
        // Factories other than the price/assistance one never set the key, so it reads false.
        initAssistance(arguments?.getBoolean(EXTRA_SHOW_ASSISTANCE, false) ?: false)
    }

    private fun comeWithMaintenance() {
        arguments?.also { arguments ->
            val prices = arguments.getFloat(EXTRA_PRICE)
            // A missing list becomes empty rather than null, so setDataForMaintenanceStep always
            // gets a list.
            val operations: MutableList<OperationBO> = arguments.getParcelableArrayList(EXTRA_OPERATIONS) ?: ArrayList()
            val maintenanceStep: MaintenanceStepBO? = arguments.getParcelable(EXTRA_MAINTENANCE)
            setDataForMaintenanceStep(prices, operations, maintenanceStep)
        }
    }

    private fun comeWithDealer() {
        arguments?.also { arguments ->
            val dealer = arguments.getParcelable<DealerBO?>(EXTRA_DEALER)
            val showInfoNoServiceO2X = arguments.getBoolean(EXTRA_NO_SERVICE, false)
            // A null dealer leaves the sheet with only the defaults from initViews; the dealer is
            // not refreshed.
            if (dealer != null)
                setDataForDealer(dealer, showInfoNoServiceO2X)
        }
    }

    private fun comeWithAlerts() {
        arguments?.also { arguments ->
            val prices = arguments.getFloat(EXTRA_PRICE)
            val operations: MutableList<OperationBO> = arguments.getParcelableArrayList(EXTRA_OPERATIONS) ?: ArrayList()
            // The alerts factory stores an empty list even for null alerts, so this default is
            // only reached for Bundles built elsewhere.
            val alerts: MutableList<AlertBO> = arguments.getParcelableArrayList(EXTRA_ALERTS) ?: ArrayList<AlertBO>()
            setDataForAlerts(prices, operations, alerts)
        }
    }

    override fun initObservers() {
        // Tied to the view lifecycle, so updates stop when the view is destroyed. Every emission
        // rebuilds the buttons, and the view model decides whether the country and service check
        // also runs.
        baseFragmentViewModel.prefDealerUpdated.observe(this.viewLifecycleOwner) {
            initAppointmentButtons(baseFragmentViewModel.initAppointmentButtons())
        }
    }

    companion object {
        /**
         * Argument keys shared by the factories and the comeWith* readers; renaming one on only
         * one side breaks routing in initViews.
         */
        private const val EXTRA_PRICE = "EXTRA_PRICE"
        private const val EXTRA_SHOW_ASSISTANCE = "EXTRA_SHOW_ASSISTANCE"
        private const val EXTRA_DEALER = "ExtraDealer"
        private const val EXTRA_OPERATIONS = "Operations"
        private const val EXTRA_MAINTENANCE = "Maintenance"
        private const val EXTRA_ALERTS = "alerts"
        private const val EXTRA_NO_SERVICE = "NoServiceO2X"

        /**
         * Maintenance factory. putParcelable stores the key even when the step is null, so
         * containsKey is still true and initViews takes the maintenance path with a null step.
         */
        fun newInstance(minPrice: Float, operations: List<OperationBO>, maintenanceStepBO: MaintenanceStepBO?): ContactSheetFragment {
            val args = Bundle().apply {
                putFloat(EXTRA_PRICE, minPrice)
                putParcelableArrayList(EXTRA_OPERATIONS, ArrayList(operations))
                putParcelable(EXTRA_MAINTENANCE, maintenanceStepBO)
            }
            return ContactSheetFragment().also { fragment ->
                fragment.arguments = args
            }
        }

        fun newInstance(minPrice: Float, operations: List<OperationBO>, alerts: List<AlertBO>?): ContactSheetFragment {
            val args = Bundle().apply {
                putFloat(EXTRA_PRICE, minPrice)
                putParcelableArrayList(EXTRA_OPERATIONS, ArrayList(operations))
                // A null alerts list is stored as an empty list, so the key exists and initViews
                // chooses the alerts path.
                putParcelableArrayList(EXTRA_ALERTS, ArrayList(alerts.orEmpty()))
            }
            return ContactSheetFragment().also { fragment ->
                fragment.arguments = args
            }
        }

        /**
         * Price/assistance factory: sets none of the routing keys, so only the default home wiring
         * and the assistance flag apply.
         */
        fun newInstance(price: Float, withAssistance: Boolean): ContactSheetFragment {
            val args = Bundle().apply {
                putFloat(EXTRA_PRICE, price)
                putBoolean(EXTRA_SHOW_ASSISTANCE, withAssistance)

            }
            return ContactSheetFragment().also { fragment ->
                fragment.arguments = args
            }
        }

        /**
         * Dealer factory: no price is stored, and the no-service flag controls the prdv_no_o2c
         * text and divider in setDataForDealer.
         */
        fun newInstance(dealerBO: DealerBO, showInfoNoServiceO2X: Boolean): ContactSheetFragment {
            val args = Bundle().apply {
                putBoolean(EXTRA_NO_SERVICE, showInfoNoServiceO2X)
                putParcelable(EXTRA_DEALER, dealerBO)
            }
            return ContactSheetFragment().also { fragment ->
                fragment.arguments = args
            }
        }
    }
}
