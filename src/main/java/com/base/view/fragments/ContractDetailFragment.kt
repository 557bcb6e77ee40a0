/*
 * Shows the detail card of one connected-service contract, chosen by an integer service type
 * passed in the fragment arguments. newInstance stores the type and an expiry value; onCreate
 * copies the type into the view model, onCreateView reads the expiry, and onStart asks the view
 * model for contract details. Each contractDetail emission clears the container, runs the matching
 * init method and, when only one card exists, expands and locks it. Each init method builds a
 * fresh ItemExpandableView through one of three view builders, which rebind the shared view
 * fields, then sets texts, status-dependent visibility and click handlers. A second observer opens
 * the subscription URL in an in-app web view, an in-app browser or an external app.
 */
package com.base.view.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.base.domain.entities.ContractDetailData
import com.base.domain.entities.FDS
import com.base.domain.entities.StepMYM
import com.base.domain.entities.TaggingData
import com.base.framework.di.vmContractDetailFragment
import com.base.view.activities.EnrolmentStepActivity
import com.base.view.activities.SmartAccessStepsActivity
import com.base.view.viewmodel.ContractDetailViewModel
import com.peldeto.mym.R
import com.peldeto.mym.activity.SamsWebViewActivity
import com.peldeto.mym.activity.home.SlidingCardTutoBSRFFragment
import com.peldeto.mym.activity.home.SlidingCardTutoBTAFragment
import com.peldeto.mym.dialog.ErrorWithCallButtonDialogFragment
import com.peldeto.mym.view.InappBrowser
import com.peldeto.mym.view.InfoContractView
import com.peldeto.mym.view.ItemExpandableView
import org.koin.core.module.Module

/**
 * The view model class is handed to the base class, which exposes the instance as
 * baseFragmentViewModel; every init method reads and writes its state (serviceType, steps,
 * eligibilities, flags).
 */
class ContractDetailFragment : BaseServiceCoFragment<ContractDetailViewModel>(ContractDetailViewModel::class) {
    /**
     * Read only by initFDS for the "REMOTELEV" type; each value becomes one expandable item in
     * llBodyFDS.
     */
    private val mapFDSRemoteLEV = createMapFDSRemoteLEV()
    private val mapFDSRemoteAccess = createMapFDSRemoteAccess()

    /**
     * Rebound by each view builder to the body of the card it just created, so it always refers to
     * the most recently built card.
     */
    lateinit var body: View
    private lateinit var icvContract: InfoContractView
    private lateinit var txtPrice: TextView
    lateinit var txtIntro: TextView
    lateinit var txtMore: TextView
    private lateinit var itemExpandableView: ItemExpandableView
    /**
     * The nullable views below are bound only by some builders; initCommonView leaves llBodyFDS,
     * itemIdentification and btnContinueIdentification as they were, so the null-safe calls on
     * them do nothing while they were never assigned.
     */
    private var llBodyFDS: LinearLayout? = null
    private var itemIdentification: TextView? = null
    private var btnContinueIdentification: Button? = null
    private var cardViewContinueIdentification: CardView? = null
    private var cardViewCTA:TextView?=null


    /**
     * Argument keys shared by newInstance and the lifecycle methods that read them back.
     */
    companion object {
        var SERVICE_TYPE = "service_type"
        var EXPIRED_IN = "expiredIn"
        /**
         * The arguments Bundle is the only channel for these values; onCreate and onCreateView
         * read them back from it.
         */
        fun newInstance(serviceType: Int,expiredIn: Long): ContractDetailFragment {
            val adf = ContractDetailFragment()
            val args = Bundle()
            args.putInt(SERVICE_TYPE, serviceType)
            args.putLong(EXPIRED_IN,expiredIn)
            adf.arguments = args
            return adf
        }
    }
    /**
     * Passed unchanged to every initDateContract call; it stays 0 when the argument is missing.
     */
    var expiredIn = 0L

    /**
     * Supplies the Koin module that provides ContractDetailViewModel to the base class.
     */
    override fun getModulesList(): List<Module> {
        return listOf(vmContractDetailFragment)
    }

    /**
     * Copies the type before onStart triggers loading, so initServiceUI dispatches on it; a
     * missing key yields 0, which matches no branch, and the container stays empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            baseFragmentViewModel.serviceType = it.getInt(SERVICE_TYPE)

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Bundle.getLong returns 0 for a missing key, so the fallback only applies when there are
        // no arguments at all.
        expiredIn = arguments?.getLong(EXPIRED_IN) ?: 0L
        return inflater.inflate(R.layout.fragment_contract_detail, container, false)
    }


    /**
     * Reloads on every start, including returning from the activities opened below; results arrive
     * through the contractDetail observer.
     */
    override fun onStart() {
        super.onStart()
        baseFragmentViewModel.getContractDetails()
    }

    override fun initObservers() {
        baseFragmentViewModel.contractDetail.observe(viewLifecycleOwner, {
            // Each init method appends a new card, so without this clear a reload would stack
            // duplicate cards and openView would no longer see exactly one child.
            requireView().findViewById<LinearLayout>(R.id.container).removeAllViews()
            initServiceUI(it)
            // Must run after initServiceUI, because it decides from the number of cards now in the
            // container.
            openView()
        })
        baseFragmentViewModel.serviceSubscriptionInfo.observe(viewLifecycleOwner, {
            // Pushed for every emission, whether the subscription lookup succeeded or not.
            baseFragmentViewModel.pushOpenScreenEvent(TaggingData(dataTag_chapter1 = "OPEN_CONNECTED_SERVICES_WEBVIEW", dataTag_screen =  "HOME_O2X_SERVICES"))
            // Both outcomes send isInWevView to openInWebView; they differ only otherwise: success
            // uses the in-app browser with the toolbar colour and back icon, failure hands the URL
            // to any app that handles ACTION_VIEW.
            when {
                it.isSuccess -> {
                    when {
                        it.isInWevView -> openInWebView(it.subscriptionUrl)
                        else -> {
                            val toolbarColor = R.color.toolbar_background
                            val closeButtonIcon = R.drawable.ic_back
                            InappBrowser(requireContext(),toolbarColor,closeButtonIcon).launchUrl(requireContext(), Uri.parse(it.subscriptionUrl))
                        }
                    }
                }
                else -> {
                    when {
                        it.isInWevView -> openInWebView(it.subscriptionUrl)
                        else -> {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(it?.subscriptionUrl)
                            requireContext().startActivity(intent)
                        }
                    }

                }
            }
        })
    }

    /**
     * The close callback is empty, so dismissing the dialog leaves the screen as already drawn.
     */
    private fun showUnavailableError() {
        showErrorWithCallButton(getString(R.string.Service_Unavailable),getString(R.string.Dysfontionnal_OperationFailed),object : ErrorWithCallButtonDialogFragment.CloseCallBack{
            override fun onClose() {
            }
        })
    }

    /**
     * Maps the service type to its builder, e.g. 5 → initRemoteLev, 7 → initRemoteAccess, 10 →
     * initEvRoutingApp; any other value adds no card.
     */
    private fun  initServiceUI(viewData: ContractDetailData) {
        when(baseFragmentViewModel.serviceType){
            1 -> initNavCo(viewData)
            2 -> initZar(viewData)
            3 -> initTmts(viewData)
            4 -> initNavCoZar(viewData)
            6 -> initDimbo(viewData)
            5 -> initRemoteLev(viewData)
            8 -> initDscp(viewData)
            7 -> initRemoteAccess(viewData)
            9 -> initConnectedAlarm(viewData)
            10 -> initEvRoutingApp(viewData)

        }
    }

    /**
     * Navigation card on the common layout; it never consults the contract status and the price
     * view is hidden in every case.
     */
    private fun initNavCo(viewData: ContractDetailData) {
        initCommonView(R.string.Services_Navigation_Card,R.drawable.ic_carto_connectnav)
        val _contract = viewData.contract
        txtPrice.isGone = true
        if(_contract != null) {
            initDateContract(_contract, "NAVCO", icvContract, txtMore,viewData.servicesConnectedBO,viewData.isSamsEnabled,expiredIn)
            txtPrice.isGone = true
        }
        // Each line is built as "• text\n", so the intro holds four bullet lines and ends with a
        // newline.
        val SPACE_BETWEEN_BULLET = "\n"
        val BULLET = "•"
        val introLib1 = "${BULLET} ${getString(R.string.Services_Navigation_Intro_Lib1_Navco)}${SPACE_BETWEEN_BULLET}"
        val introLib2 = "${BULLET} ${getString(R.string.Services_Navigation_Intro_Lib2_Navco)}${SPACE_BETWEEN_BULLET}"
        val introLib3 = "${BULLET} ${getString(R.string.Services_Navigation_Intro_Lib3_Navco)}${SPACE_BETWEEN_BULLET}"
        val introLib4 = "${BULLET} ${getString(R.string.Services_Navigation_Intro_Lib4_Navco)}${SPACE_BETWEEN_BULLET}"


        txtIntro.text = introLib1 + introLib2 + introLib3 + introLib4
        // Matching the renewal label only decides whether the click is tagged; the subscription
        // call runs on every tap as long as servicesConnectedBO is non-null.
        txtMore.setOnClickListener {
            if(txtMore.text.toString() == getString(R.string.ConnectedServices_Contract_Renewal_Button)) { baseFragmentViewModel.pushClickEvent(TaggingData(dataTag_screen =  "CONNECTED_SERVICES_NAVCO" ,dataTag_categorie = "CLICK_NAVCO_DETAIL_BUTTON" , dataTag_action = "OPEN_RENEW_SAMS_NAVCO")) }
            viewData.servicesConnectedBO?.let {
                baseFragmentViewModel.subscriptionSAMSinSSOInWebview(it,baseFragmentViewModel.isSamsNavcoInWebview)
            }
        }

    }
    /**
     * Same flow as initNavCo with a single intro string; it also reads isSamsNavcoInWebview to
     * choose web view or browser.
     */
    private fun  initZar(viewData: ContractDetailData) {
        initCommonView(R.string.Services_Navigation_Card_Status_Zar,R.drawable.ic_carto_zar)
        txtIntro.text = getString(R.string.Services_Navigation_Intro_Zar)
        val _contract = viewData.contract
        txtPrice.isGone = true
        if(_contract != null) {
            initDateContract(_contract, "ZAR", icvContract, txtMore,viewData.servicesConnectedBO,viewData.isSamsEnabled,expiredIn)
            txtPrice.isGone = true
        }
        txtMore.setOnClickListener {
            if(txtMore.text.toString() == getString(R.string.ConnectedServices_Contract_Renewal_Button)) {
                baseFragmentViewModel.pushClickEvent(TaggingData( dataTag_screen = "CONNECTED_SERVICES_ZAR",dataTag_categorie = "CLICK_ZAR_DETAIL_BUTTON",dataTag_action = "OPEN_RENEW_SAMS_ZAR"))
            }
            viewData.servicesConnectedBO?.let {
                baseFragmentViewModel.subscriptionSAMSinSSOInWebview(it,baseFragmentViewModel.isSamsNavcoInWebview)
            }
        }

    }
    /**
     * Remote card whose content depends on the contract status, which falls back to 0 when the
     * contract or its status is null.
     */
    private fun  initRemoteLev(contractDetail: ContractDetailData) {
        var status = 0
        val _contract = contractDetail.contract
        initRemoteView(getString(R.string.ConnectedServices_REMOTELEV_Title,getString(R.string.LEV_ServiceName)),R.drawable.ic_remotelev)
        if (_contract != null) {
            status = _contract.status ?: 0
        }
        // Statuses 2, 101 and 102 are the ones whose rendering uses the loaded steps; with steps
        // still null the error dialog is shown, yet the card is still built below.
        if((status == 2 || status == 101 || status == 102) &&  baseFragmentViewModel.steps == null) showUnavailableError()
        // Fills the feature list from mapFDSRemoteLEV before the status view is set up.
        initFDS("REMOTELEV")
        initViewWithStatus(status,contractDetail)
        txtIntro.text = getString(R.string.ConnectedServices_REMOTELEV_Intro,getString(R.string.LEV_ServiceName))

        // Unlike the navigation cards, the subscription call sits inside the label check, so a tap
        // does nothing unless the label is the renewal text.
        txtMore.setOnClickListener {
            if(txtMore.text == getString(R.string.ConnectedServices_Contract_Renewal_Button)) {
                baseFragmentViewModel.pushClickEvent(TaggingData( dataTag_screen = "CONNECTED_SERVICES_RLEV",dataTag_categorie = "CLICK_RLEV_DETAIL_BUTTON",dataTag_action = "OPEN_RENEW_SAMS_RLEV"))
                contractDetail.servicesConnectedBO?.let {
                    baseFragmentViewModel.subscriptionSAMSinSSOInWebview(it,baseFragmentViewModel.isSamsRemotelevInWebview)
                }
            }
        }
        // Two click events are pushed, then navigation depends on the status captured when the
        // card was built.
        btnContinueIdentification?.setOnClickListener {
            baseFragmentViewModel.pushClickEvent(TaggingData(dataTag_screen = "CATEGORY_LEV",dataTag_categorie = "CLICK_CONTINUE_ACTIVATION_BUTTON",dataTag_action = "OPEN_CAR_REMOTE_ACTIVATION"))
            baseFragmentViewModel.pushClickEvent(TaggingData("CONNECTED_SERVICES_RLEV", "CLICK_CONNECTED_SERVICES_RLEV_DETAIL_CONTINUE", "CONNECTED_SERVICES_RLEV_START_CCL_MEDIUM", "CONNECTED_SERVICES_RLEV_START_CCL_MEDIUM", "MYSERVICES_RLEV_SCREEN"))
            onClickContinueIdentification(status)
        }
        cardViewCTA?.setOnClickListener {
            showSlidingCardTutoIfNeeded(status,contractDetail)
        }

        // Pushed on every build, so each reload of details reports the screen again.
        baseFragmentViewModel.pushOpenScreenEvent(TaggingData( dataTag_chapter1= "E_REMOTE_CONTROL", dataTag_screen = "CONNECTED_SERVICES_RLEV"))
    }
    /**
     * Same pattern as initRemoteLev with its own title, feature map and tags; the screen event is
     * pushed before the status is read, and only one click event precedes navigation.
     */
    private fun  initRemoteAccess(contractDetail: ContractDetailData) {
        var status = 0
        initRemoteView(getString(R.string.ConnectedServices_RemoteAccess_Title,getString(R.string.RemoteAccess_ServiceName)),R.drawable.ic_remote)
        baseFragmentViewModel.pushOpenScreenEvent(TaggingData(dataTag_chapter1 = "E_REMOTE_CONTROL",  dataTag_screen = "CONNECTED_SERVICES_RACCESS"))

        val _contract = contractDetail.contract
        if (_contract != null) {
            status = _contract.status ?: 0
        }
        if((status == 2 || status == 101 || status == 102) &&  baseFragmentViewModel.steps == null) showUnavailableError()

        initFDS("RACCESS")
        initViewWithStatus(status,contractDetail)
        txtIntro.text = getString(R.string.ConnectedServices_RemoteAccess_Intro,getString(R.string.RemoteAccess_ServiceName), getString(R.string.MyBrand))

        txtMore.setOnClickListener {
            if(txtMore.text == getString(R.string.ConnectedServices_Contract_Renewal_Button)) {
                baseFragmentViewModel.pushClickEvent(TaggingData(dataTag_screen = "CONNECTED_SERVICES_RACCESS",dataTag_categorie = "CLICK_RACCESS_DETAIL_BUTTON",dataTag_action = "OPEN_RENEW_SAMS_RACCESS"))
                contractDetail.servicesConnectedBO?.let {
                    baseFragmentViewModel.subscriptionSAMSinSSOInWebview(it,baseFragmentViewModel.isSamsRemotelevInWebview)
                }
            }
        }
        btnContinueIdentification?.setOnClickListener {
            baseFragmentViewModel.pushClickEvent(TaggingData(dataTag_screen = "CATEGORY_LEV",dataTag_categorie = "CLICK_CONTINUE_ACTIVATION_BUTTON",dataTag_action = "OPEN_CAR_REMOTE_ACTIVATION"))
            onClickContinueIdentification(status)
        }
        cardViewCTA?.setOnClickListener {
            showSlidingCardTutoIfNeeded(status,contractDetail)
        }
    }

    /**
     * Routing card on its own layout: no feature list, no renewal link and no tutorial card are
     * wired.
     */
    private fun initEvRoutingApp(contractDetail: ContractDetailData) {
        var status = 0
        initEvRoutingAppView(getString(R.string.e_Roads),R.drawable.ev_routing_app_service_icon)

        val _contract = contractDetail.contract
        if (_contract != null) {
            status = _contract.status ?: 0
        }
        // Status 2 is left out here because initViewEvRoutingAppWithStatus has no case for it.
        if((status == 101 || status == 102) &&  baseFragmentViewModel.steps == null) showUnavailableError()

        initViewEvRoutingAppWithStatus(status,contractDetail)
        txtIntro.text =  getString(R.string.eroutes_service_description)

        btnContinueIdentification?.setOnClickListener {
            onClickContinueIdentification(status)
        }
    }

    /**
     * Uses the remote layout but calls no initFDS, so the feature list is not filled.
     */
    private fun initConnectedAlarm(viewData: ContractDetailData) {

        var status = 0
        initRemoteView(getString(R.string.Connected_Alarm_Activation_Title),R.drawable.ic_connected_alarm)
        val _contract = viewData.contract
        if (_contract != null) {
            status = _contract.status ?: 0
        }

        if((status == 2 || status == 101 || status == 102) &&  baseFragmentViewModel.steps == null) showUnavailableError()

        initViewWithStatus(status,viewData)
        txtIntro.text = getString(R.string.Connected_Alarm_Activation_desc)

        txtMore.setOnClickListener {
            if (txtMore.text == getString(R.string.ConnectedServices_Contract_Renewal_Button)) {
                baseFragmentViewModel.pushClickEvent(TaggingData(dataTag_screen = "CONNECTED_SERVICES_CONNECTED_ALARM", dataTag_categorie = "CLICK_CONNECTED_ALARM_BUTTON", dataTag_action = "OPEN_RENEW_SAMS_CONNECTED_ALARM"))
                viewData.servicesConnectedBO?.let {
                    baseFragmentViewModel.subscriptionSAMSinSSOInWebview(it, baseFragmentViewModel.isSamsRemotelevInWebview)
                }
            }
        }
        btnContinueIdentification?.setOnClickListener {
            baseFragmentViewModel.pushClickEvent(TaggingData(dataTag_screen = "CATEGORY_LEV",dataTag_categorie = "CLICK_CONTINUE_ACTIVATION_BUTTON",dataTag_action = "OPEN_CAR_REMOTE_ACTIVATION"))
            onClickContinueIdentification(status)
        }
        cardViewCTA?.setOnClickListener {
            showSlidingCardTutoIfNeeded(status,viewData)
        }
    }

    /**
     * Navigates only for statuses 101, 2 and 102; for any other status the tap does nothing.
     */
    private fun onClickContinueIdentification(status:Int) {
        when(status) {
            // For 101 only the single-step enrolment case opens a screen; e.g. stepsToDo 2 does
            // nothing.
            101 -> {
                if (baseFragmentViewModel.stepsToDo == 1 && baseFragmentViewModel.isEnrolement) {
                    val activityEnrolment = Intent(context, EnrolmentStepActivity::class.java)
                    activityEnrolment.putExtra("ARG_ENROLLMENT_ANOTHER_PHONE", true)
                    startActivity(activityEnrolment)
                }
            }
            // e.g. status 102 with stepsToDo 3 opens SmartAccessStepsActivity; with stepsToDo 1
            // and isEnrolement it opens enrolment with the stepper hidden.
            2, 102 -> {
                if (baseFragmentViewModel.stepsToDo == 1 && baseFragmentViewModel.isEnrolement) {
                    val activityEnrolment = Intent(context, EnrolmentStepActivity::class.java)
                    activityEnrolment.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activityEnrolment.putExtra("ARG_HIDE_STEPPER", true)
                    activityEnrolment.putExtra("ARG_ENROLLMENT_ANOTHER_PHONE", true)
                    startActivity(activityEnrolment)
                } else {
                    val activityStrongAuth = Intent(context, SmartAccessStepsActivity::class.java)
                    activityStrongAuth.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(activityStrongAuth)
                }
            }
        }
    }

    /**
     * Only status 101 shows a tutorial; a null eligibility list counts as empty.
     */
    private fun showSlidingCardTutoIfNeeded(status:Int,viewData: ContractDetailData){
        val eligibilities = baseFragmentViewModel.eligibilities ?: listOf()
        when (status) {
            101 -> {
                // The two checks are independent: bsrf-eligible with reason "OTA" gets the BSRF
                // tutorial, non-eligible gets the BTA one, and bsrf-eligible with any other reason
                // gets none.
                if ( eligibilities.contains("bsrf") && viewData.contract?.statusReason == "OTA") {
                    showDialog(SlidingCardTutoBSRFFragment.getInstance())
                }

                if (!eligibilities.contains("bsrf")) {
                    showDialog(SlidingCardTutoBTAFragment.getInstance())
                }
            }
        }
    }

    /**
     * Shared by the remote, alarm, TMTS and NavCo bundle cards; the contract info view is hidden
     * first, and in this method only status 2 calls initDateContract.
     */
    private fun initViewWithStatus(status:Int,contractDetailData: ContractDetailData) {
        icvContract.isGone = true

        val steps = baseFragmentViewModel.steps
        // Empty when steps are not loaded, so the size checks below still run safely.
        val toDoSteps : List<StepMYM> = baseFragmentViewModel.steps?.toDoSteps ?: listOf()
        when(status) {
            // With steps loaded and at most one pending step, a single enrolment step shows the
            // enrolment prompt; otherwise the OTA card may replace the button.
            101 -> {
                if(steps != null && toDoSteps.size <= 1) {
                    if (toDoSteps.size == 1 && baseFragmentViewModel.isEnrolement ) {
                        itemIdentification?.isVisible = true
                        itemIdentification?.text= getString(R.string.StrongAuth_OneStepLeft)
                        btnContinueIdentification?.isVisible = true
                        btnContinueIdentification?.text = getString(R.string.StrongAuth_Enrolment)
                    }else if(showCardViewUpdateOTA(contractDetailData)){
                        cardViewContinueIdentification?.isVisible = true
                        btnContinueIdentification?.isGone = true
                    }
                    // Pushed only when steps are loaded and at most one step is pending.
                    baseFragmentViewModel.pushOpenScreenEvent(TaggingData(dataTag_chapter1 = "SERVICE_SUBSCRIPTION_WITH_CONTRAT"))
                }else {
                    if(showCardViewUpdateOTA(contractDetailData)){
                        cardViewContinueIdentification?.isVisible = true
                        btnContinueIdentification?.isGone = true
                    }else {
                        btnContinueIdentification?.isGone = true
                        cardViewContinueIdentification?.isGone = true
                    }
                }

            }
            // Status 2 shows remaining steps only when the list is non-empty: e.g. 3 pending steps
            // show the multi-step text filled with stepsToDo ("3"), 1 step shows one-step-left, or
            // the enrolment text when isEnrolement.
            2 -> {
                val contract = contractDetailData.contract
                if(contract != null) {
                    initDateContract(contract, "REMOTELEV", icvContract, txtMore,contractDetailData.servicesConnectedBO,contractDetailData.isSamsEnabled,expiredIn)
                }
                if(steps != null && toDoSteps.isNotEmpty() ) {
                    if(toDoSteps.size > 1) itemIdentification?.text = getString(R.string.StrongAuth_MultiStepsLeft,baseFragmentViewModel.stepsToDo.toString())
                    else if(!baseFragmentViewModel.isEnrolement)itemIdentification?.setText(R.string.StrongAuth_OneStepLeft) else itemIdentification?.setText(R.string.SDEnrolement)
                    itemIdentification?.isVisible = true
                    btnContinueIdentification?.isVisible = true
                    // The button reads as enrolment only for a single pending step under
                    // enrolment; otherwise it reads continue activation.
                    btnContinueIdentification?.text = getString( if( toDoSteps.size == 1 && baseFragmentViewModel.isEnrolement ) R.string.StrongAuth_Enrolment else R.string.ConnectedServices_RemoteLev_Continue_Activation )
                }
                else {
                    itemIdentification?.isGone = true
                    btnContinueIdentification?.isGone = true
                }
            }
            // Pending subscription only sets the message and touches no button.
            103 -> {
                itemIdentification?.text = getString(R.string.Services_Contrat_Pending_Subscription)
                itemIdentification?.isVisible = true
            }
            // Once steps are loaded the button is shown even with an empty to-do list; the message
            // appears only when steps remain, singular when stepsToDo is 1.
            102 -> {
                if(steps != null) {
                    if(toDoSteps.isNotEmpty() ){
                        if(baseFragmentViewModel.stepsToDo == 1) itemIdentification?.text = getString(R.string.StrongAuth_OneStepLeft) else  itemIdentification?.text = getString(R.string.StrongAuth_MultiStepsLeft,baseFragmentViewModel.stepsToDo.toString())
                        itemIdentification?.isVisible = true
                    }
                    btnContinueIdentification?.isVisible = true
                    btnContinueIdentification?.text = getString(R.string.ConnectedServices_RemoteLev_Continue_Activation)
                }
            }
            else ->{}
        }
    }

    /**
     * Routing variant of initViewWithStatus: no case for status 2 and no contract info view; the
     * OTA check only hides the button and never shows a card.
     */
    private fun initViewEvRoutingAppWithStatus(status:Int,contractDetailData: ContractDetailData) {
        val steps = baseFragmentViewModel.steps
        val toDoSteps : List<StepMYM> = baseFragmentViewModel.steps?.toDoSteps ?: listOf()
        when(status) {
            103 -> {
                itemIdentification?.text = getString(R.string.Services_Contrat_Pending_Subscription)
                itemIdentification?.isVisible = true
            }
            101 -> {
                if(steps != null && toDoSteps.size <= 1) {
                    if (toDoSteps.size == 1 && baseFragmentViewModel.isEnrolement ) {
                        itemIdentification?.isVisible = true
                        itemIdentification?.text= getString(R.string.StrongAuth_OneStepLeft)
                        btnContinueIdentification?.isVisible = true
                        btnContinueIdentification?.text = getString(R.string.StrongAuth_Enrolment)
                    }else if(showCardViewUpdateOTA(contractDetailData)){ btnContinueIdentification?.isGone = true }
                }else {
                    // Both outcomes hide the button, so for status 101 without a single pending
                    // enrolment step the button is always hidden.
                    if(showCardViewUpdateOTA(contractDetailData)){ btnContinueIdentification?.isGone = true } else { btnContinueIdentification?.isGone = true }
                }
            }
            102 -> {
                if(steps != null) {
                    if(toDoSteps.isNotEmpty() ){
                        if(baseFragmentViewModel.stepsToDo == 1) itemIdentification?.text = getString(R.string.StrongAuth_OneStepLeft) else  itemIdentification?.text = getString(R.string.StrongAuth_MultiStepsLeft,baseFragmentViewModel.stepsToDo.toString())
                        itemIdentification?.isVisible = true
                    }
                    btnContinueIdentification?.isVisible = true
                    btnContinueIdentification?.text = getString(R.string.ConnectedServices_RemoteLev_Continue_Activation)
                }
            }
            else ->{}
        }
    }


    /**
     * Clears first so a rebuild does not duplicate items; types other than the two handled leave
     * the list empty.
     */
    private fun initFDS(typeContract: String) {
        llBodyFDS?.removeAllViews()
        when {
            typeContract == "REMOTELEV" -> {
                fillDFSView(mapFDSRemoteLEV)
            }
            typeContract == "RACCESS" -> {
                fillDFSView(mapFDSRemoteAccess)
            }
        }
    }

    /**
     * HashMap iteration order is not insertion order, so items appear in the map's hash order.
     */
    private fun fillDFSView(mapFDSRemote: HashMap<String, FDS>) {
        mapFDSRemote.values.forEach {
            if (it != null) {
                val itemFDS = ItemExpandableView(context)
                itemFDS.setViewFDS(it.idTitle, it.idDrawable, R.style.fds_title, R.layout.item_fds_detail)
                (itemFDS.body as TextView).setText(it.idDescription)
                llBodyFDS?.addView(itemFDS)
            }
        }
    }


    /**
     * Creates a new card, rebinds the shared fields to its body and appends it to the container,
     * so it needs the fragment view to exist.
     */
    private fun initCommonView(title:Int,drawableId: Int) {
        itemExpandableView = ItemExpandableView(context)
        itemExpandableView.setView(title,drawableId, R.style.expandableService, R.layout.view_expandable_contract_detail)
        body = itemExpandableView.body
        txtMore = body.findViewById(com.peldeto.mym.myopel.R.id.txt_more)
        icvContract = body.findViewById(R.id.icv_info_contract)
        txtPrice = body.findViewById(R.id.txt_price)
        txtIntro = body.findViewById(R.id.txt_intro)
        cardViewContinueIdentification = body.findViewById(R.id.cardView_continue_identification)
        cardViewCTA = body.findViewById(com.peldeto.mym.myopel.R.id.cta_cardView)

        val container = requireView().findViewById<LinearLayout>(R.id.container)
        container.addView(itemExpandableView)

    }
    /**
     * Binds every field except txtPrice, so the remote cards never touch the price view.
     */
    private fun initRemoteView(title:String,drawableId: Int) {
        itemExpandableView = ItemExpandableView(context)
        itemExpandableView.setView(title,drawableId, R.style.expandableService, R.layout.view_expandable_remotelev_refacto)
        body = itemExpandableView.body
        txtMore = body.findViewById(com.peldeto.mym.myopel.R.id.txt_more)
        icvContract = body.findViewById(R.id.icv_info_contract)
        txtIntro = body.findViewById(R.id.txt_intro)
        llBodyFDS = body.findViewById(R.id.ll_body_fds)
        itemIdentification = body.findViewById(R.id.txt_item_identification_remotelev)
        btnContinueIdentification = body.findViewById(R.id.btn_continue_identification)
        cardViewContinueIdentification = body.findViewById(R.id.cardView_continue_identification)
        cardViewCTA = body.findViewById(com.peldeto.mym.myopel.R.id.cta_cardView)

        val container = requireView().findViewById<LinearLayout>(R.id.container)
        container.addView(itemExpandableView)
    }


    /**
     * Binds only the intro, identification text and button; txtMore, icvContract and cardViewCTA
     * keep their earlier values.
     */
    private fun initEvRoutingAppView(title:String,drawableId: Int) {
        itemExpandableView = ItemExpandableView(context)
        itemExpandableView.setView(title,drawableId, R.style.expandableService, R.layout.view_expandable_ev_routing_app)
        body = itemExpandableView.body
        txtIntro = body.findViewById(R.id.txt_intro)
        itemIdentification = body.findViewById(R.id.txt_item_identification_ev_routing)

        btnContinueIdentification = body.findViewById(R.id.btn_continue_identification)

        val container = requireView().findViewById<LinearLayout>(R.id.container)
        container.addView(itemExpandableView)
    }

    /**
     * The intro is split at the first "\n•": the head gets one colour and the rest, bullets
     * included, another; e.g. "Intro\n• A\n• B" colours 0..5 then 5..end.
     */
    private fun initTmts(contractDetailData: ContractDetailData) {
        initCommonView(R.string.ConnectedServices_TMTS_Title,R.drawable.ic_tmts)
        val intro = getString(R.string.ConnectedServices_TMTS_Intro)
        // A limit of 0 means no limit in Kotlin's split; only words[0] is used.
        val words = intro.split(Regex("\\n•"), 0)
        val spannableString = SpannableString(intro)
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.tmts_text_1)),
            0,
            words[0].length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(),
            R.color.tmts_text_2)), words[0].length, intro.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        txtIntro.text = spannableString

        var status = 0
        val _contract = contractDetailData.contract
        if(_contract != null) {
            status = _contract.status ?: 0
        }

        // Runs before initDateContract, so the contract info view is hidden before the date setup
        // below runs.
        initViewWithStatus(status,contractDetailData)

        txtPrice.isGone = true
        if(_contract != null) {
            initDateContract(_contract, "TMTS",icvContract,txtMore,contractDetailData.servicesConnectedBO,contractDetailData.isSamsEnabled,expiredIn)
            txtPrice.isGone = true
        }

        txtMore.setOnClickListener {
            if(txtMore.text.toString() == getString(R.string.ConnectedServices_Contract_Renewal_Button)) {
                baseFragmentViewModel.pushClickEvent(TaggingData(dataTag_screen =  "CONNECTED_SERVICES_TMTS",dataTag_categorie =  "CLICK_TMTS_DETAIL_BUTTON",dataTag_action =  "OPEN_RENEW_SAMS_TMTS"))
            }
            contractDetailData.servicesConnectedBO?.let {
                baseFragmentViewModel.subscriptionSAMSinSSOInWebview(it,baseFragmentViewModel.isSamsTmtsInWebview)

            }
        }
        // A val copy of the var status, so the listener uses the status as it was at build time.
        val status1 = status
        cardViewCTA?.setOnClickListener {
            showSlidingCardTutoIfNeeded(status1,contractDetailData)

        }

    }
    /**
     * Bundled navigation card; unlike initNavCo it applies the status view and wires the tutorial
     * card.
     */
    private fun  initNavCoZar(viewData: ContractDetailData) {
        initCommonView(R.string.Services_Navigation_Card_Status_Navco_Bundle,R.drawable.ic_carto_connectnav)

        val _contract = viewData.contract
        var status = 0
        if (_contract != null) {
            status = _contract.status ?: 0
        }
        initViewWithStatus(status,viewData)
        txtPrice.isGone = true
        if(_contract != null) {
            initDateContract(_contract, "NAVCOZAR", icvContract, txtMore,viewData.servicesConnectedBO,viewData.isSamsEnabled,expiredIn)
            txtPrice.isGone = true
        }

        // Same "• text\n" pattern as initNavCo, with five lines.
        val SPACE_BETWEEN_BULLET = "\n"
        val BULLET = "•"

        val introLib1 = "${BULLET} ${getString(R.string.Services_Navigation_Intro_Lib1_Navco_Bundle)}${SPACE_BETWEEN_BULLET}"
        val introLib2 = "${BULLET} ${getString(R.string.Services_Navigation_Intro_Lib2_Navco_Bundle)}${SPACE_BETWEEN_BULLET}"
        val introLib3 = "${BULLET} ${getString(R.string.Services_Navigation_Intro_Lib3_Navco_Bundle)}${SPACE_BETWEEN_BULLET}"
        val introLib4 = "${BULLET} ${getString(R.string.Services_Navigation_Intro_Lib4_Navco_Bundle)}${SPACE_BETWEEN_BULLET}"
        val introLib5 = "${BULLET} ${getString(R.string.Services_Navigation_Intro_Lib5_Navco_Bundle)}${SPACE_BETWEEN_BULLET}"

        txtIntro.text = introLib1 + introLib2 + introLib3 + introLib4 + introLib5
        txtMore.setOnClickListener {
            if(txtMore.text.toString() == getString(R.string.ConnectedServices_Contract_Renewal_Button)) {
                baseFragmentViewModel.pushClickEvent(TaggingData(dataTag_screen = "CONNECTED_SERVICES_NAVCOZAR",dataTag_categorie = "CLICK_NAVCOZAR_DETAIL_BUTTON",dataTag_action = "OPEN_RENEW_SAMS_NAVCOZAR"))
            }
            viewData.servicesConnectedBO?.let {
                baseFragmentViewModel.subscriptionSAMSinSSOInWebview(it,baseFragmentViewModel.isSamsNavcoInWebview)
            }
        }
        cardViewCTA?.setOnClickListener {
            showSlidingCardTutoIfNeeded(status,viewData)

        }
    }

    /**
     * Only the text before the first "\n•" is coloured; the bullet lines keep the default colour.
     */
    private fun  initDimbo(viewData: ContractDetailData) {
        initCommonView(R.string.AfterSales_Dimbo_Title,R.drawable.ic_dimbo)
        val intro = getString(R.string.Aftersales_Services_Dimbo_Contract_Intro)
        val words = intro.split(Regex("\\n•"), 0)
        val spannableString = SpannableString(intro)
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(),
            R.color.dimbo_text_color)), 0, words[0].length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        txtIntro.text = spannableString

        val _contract = viewData.contract
        txtPrice.isGone = true
        if(_contract != null) {
            initDateContract(_contract, "dimbo", icvContract, txtMore,viewData.servicesConnectedBO,viewData.isSamsEnabled,expiredIn)
            txtPrice.isGone = true
        }
        txtMore.setOnClickListener {
            if(txtMore.text.toString() == getString(R.string.ConnectedServices_Contract_Renewal_Button)) {
                baseFragmentViewModel.pushClickEvent(TaggingData( dataTag_screen = "CONNECTED_SERVICES_TMTS",dataTag_categorie = "CLICK_TMTS_DETAIL_BUTTON",dataTag_action = "OPEN_RENEW_SAMS_TMTS"))
            }
            viewData.servicesConnectedBO?.let {
                // The web view choice here comes from isDimboWebviewEnabled.
                baseFragmentViewModel.subscriptionSAMSinSSOInWebview(it,baseFragmentViewModel.isDimboWebviewEnabled)
            }

        }
    }
    /**
     * No click listener is set on txtMore for this card.
     */
    private fun  initDscp(viewData: ContractDetailData) {
        initCommonView(R.string.OLYPrivilegeMessage_Title,R.drawable.ic_privilege_dscp)
        val intro = getString(R.string.OLYPrivilegeMessage_Desc)
        val words = intro.split(Regex("\\n•"), 0)
        val spannableString = SpannableString(intro)
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(),
            R.color.dimbo_text_color)), 0, words[0].length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        txtIntro.text = spannableString

        val _contract = viewData.contract
        txtPrice.isGone = true
        if(_contract != null) {
            initDateContract(_contract, "dscp", icvContract, txtMore,viewData.servicesConnectedBO,viewData.isSamsEnabled,expiredIn)
            txtPrice.isGone = true
        }
    }


    /**
     * The URL is passed as given, null included, and the title is always the vehicle data link
     * string.
     */
    private fun openInWebView(url:String?){
        val intent = Intent(requireContext(), SamsWebViewActivity::class.java)
        intent.putExtra("arg_title", getString(R.string.VehicleDataLink_Title))
        intent.putExtra("arg_url", url)
        startActivity(intent)
    }
    private fun openView() {
        val container = requireView().findViewById<LinearLayout>(R.id.container)

        // Only a lone card is expanded and locked; with several cards each keeps its own expand
        // state, and with none nothing happens.
        if(container.childCount == 1) {
            val view = container.getChildAt(0)
            // Every builder adds exactly one ItemExpandableView, so the single child has that
            // type.
            val itemExpandableView  = view as ItemExpandableView
            itemExpandableView.openView()
            itemExpandableView.disableExpandable()
        }
    }

    /**
     * Checked in order: bsrf-eligible with reason "OTA" → true, bsrf-eligible otherwise → false,
     * else true only for contract type "REMOTELEV"; e.g. empty eligibilities and type "RACCESS" →
     * false.
     */
    private fun showCardViewUpdateOTA(contractDetailData: ContractDetailData) :Boolean {
        // A null eligibility list counts as empty, so the decision falls through to the contract
        // type.
        val eligibilities = baseFragmentViewModel.eligibilities ?: listOf()
        return when {
            eligibilities.contains("bsrf") && contractDetailData.contract?.statusReason == "OTA" -> true
            eligibilities.contains("bsrf") -> false
            contractDetailData.contract?.type == "REMOTELEV" -> true
            else -> false
        }
    }


}
