/*
 * Shows the user's services in one vertical list with two sections, connected services and
 * aftersales services, each backed by its own MyServicesAdapter and joined by a ConcatAdapter.
 * onCreate asks connectedServicesViewModel to fetch the services, and the observer in
 * initObservers splits each emission by category between the two adapters and switches between the
 * list and the empty-state views. A tap on a row goes through onContractClicked, which maps the
 * service type to a numeric route, starts ConnectedServicesDetailActivity with it and sends a
 * tagging event. Flags passed through newInstance are kept in the arguments and open one detail
 * screen each, once, after the first non-empty emission. The adapters are lateinit and created in
 * initViews, so initViews must run before the observer receives data.
 */
package com.base.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.domain.entities.TaggingData
import com.base.framework.di.domainMyServicesFragment
import com.base.framework.di.vmConnectedServicesViewModules
import com.base.framework.di.vmMyServicesFragment
import com.base.view.activities.ConnectedServicesDetailActivity
import com.base.view.adapter.MyServicesAdapter
import com.base.view.model.MyServicesUiModel
import com.base.view.viewmodel.ConnectedServicesViewModel
import com.base.view.viewmodel.MyServicesViewModel
import com.peldeto.mym.R
import com.peldeto.mym.databinding.FragmentServiceListBinding
import com.peldeto.mym.utilities.SharedPreferencesHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.module.Module

/**
 * baseFragmentViewModel comes from BaseFragment and handles tagging, the vehicle-data check and
 * the SAMS account flow. The services list itself comes from a second view model.
 */
class MyServiceListFragment : BaseFragment<MyServicesViewModel>(MyServicesViewModel::class) {
    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws outside that
     * window.
     */
    private var _binding: FragmentServiceListBinding? = null
    private val binding get() = requireNotNull(_binding)

    /**
     * Owns the myServices LiveData and the fetch that fills it. It is resolved through Koin for
     * this fragment.
     */
    private val connectedServicesViewModel: ConnectedServicesViewModel by viewModel()
    /**
     * Koin modules that this fragment hands to BaseFragment, including those for both view models.
     */
    override fun getModulesList(): List<Module> =
        listOf(vmConnectedServicesViewModules, vmMyServicesFragment, domainMyServicesFragment)

    /**
     * Created in initRecycleView. The observer calls setData on these, so it must not fire before
     * initRecycleView has run.
     */
    private lateinit var myServicesAdapter: MyServicesAdapter
    private lateinit var afterSalesServicesAdapter: MyServicesAdapter
    private lateinit var concatAdapter: ConcatAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetching here rather than in onCreateView means a recreated view does not fetch again.
        // The new observer gets the last LiveData value instead.
        connectedServicesViewModel.fetchMyServices()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentServiceListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references once the view is gone, while the fragment itself may live
        // on.
        _binding = null
    }

    override fun initViews(view: View) {
        // Sends the open-screen tag every time the view is initialised, including after view
        // recreation.
        baseFragmentViewModel.pushOpenScreenEvent(
            taggingData =
            TaggingData(
                "MY_SERVICE_TAB",
                "HOME_O2X_SERVICES"
            )
        )
        binding.myServiceTabIntroTextView.visibility = View.VISIBLE
        initRecycleView()
        setupValidateClickListener()
        onClickHandleMyaccountService()
    }

    private fun setupValidateClickListener() {
        binding.validateButton.setOnClickListener {
            // Only tells the view model to open the discover tab. The fragment does no navigation
            // itself.
            connectedServicesViewModel.openDiscoverServicesTab(true)
        }
    }

    private fun onClickHandleMyaccountService() {
        binding.btnManageService.setOnClickListener {
            baseFragmentViewModel.pushClickEvent(
                taggingData =
                TaggingData(
                    categoryName = "MY_SERVICES",
                    eventAction = "CLICK_MY_SERVICES_OPEN_SAMS",
                    eventLabel = "LABEL_OPEN_SAMS"
                )
            )
            baseFragmentViewModel.pushOpenScreenEvent(
                taggingData =
                TaggingData(
                    screenName = "CONNECTED_SERVICES_EBOUTIQUE"
                )
            )
            // Read at click time, so the URL stored most recently in shared preferences is the one
            // used.
            val samsUrl =
                SharedPreferencesHelper.getInstance(context).samsMyaccountUrl
            baseFragmentViewModel.handleSAMSAccount(context = context, samsMyAccountUrl = samsUrl)
        }
    }

    /**
     * true shows the no-contract text and the validate button and hides the list and the
     * manage-service layout. false does the reverse. The no-connected-service text is hidden in
     * both cases.
     */
    private fun manageContractViewVisibility(isEmpty: Boolean) {
        if (isEmpty) {
            binding.apply {
                serviceListRecyclerView.visibility = View.GONE
                noContractServiceTextView.visibility = View.VISIBLE
                validateButton.visibility = View.VISIBLE
                layoutManageService.visibility = View.GONE
            }
        } else {
            binding.apply {
                serviceListRecyclerView.visibility = View.VISIBLE
                noContractServiceTextView.visibility = View.GONE
                validateButton.visibility = View.GONE
                layoutManageService.visibility = View.VISIBLE
            }
        }
        binding.noConnectedServiceTextView.visibility = View.GONE
    }

    override fun initObservers() {
        // Trace: with vehicle data available and a fetched list [navco in connected_services,
        // dimbo in aftersales_services], services becomes [placeholder, navco, dimbo]. dimbo goes
        // to the aftersales adapter, navco goes to the connected adapter, and the placeholder goes
        // to whichever section its category matches. An entry with any other category appears in
        // neither adapter but still counts toward services being non-empty.
        connectedServicesViewModel.myServices.observe(viewLifecycleOwner) { detailedServicesList ->
            val services: ArrayList<MyServicesUiModel> = arrayListOf()
            // Added before the fetched entries, so it sits ahead of them within its section.
            if (baseFragmentViewModel.isVehicleDataAvailable()) {
                services.add(MyServicesUiModel())
            }
            if (detailedServicesList.isNotEmpty()) {
                services.addAll(detailedServicesList)
            }
            // On an empty result the adapters keep their previous data. The list is hidden anyway
            // by the visibility call below.
            if (services.isNotEmpty()) {
                services.filter {
                    it?.category == "aftersales_services"
                }.toMutableList().also {
                    afterSalesServicesAdapter.setData(it)
                }
                // Entries without a category are listed with the connected services
                services.filter {
                    it?.category == null ||
                            it?.category == "connected_services"
                }.toMutableList().also {
                    myServicesAdapter.setData(it)
                }

                // Runs on every non-empty emission. Each open flag is removed from the arguments
                // once used, so later emissions do not open the detail screen again.
                manageSpecificService()
            }
            // Runs on every emission, so the empty state follows the latest data.
            manageContractViewVisibility(services.isEmpty())
        }
    }

    /**
     * Searches the raw LiveData value, not the merged list with the placeholder. The type is
     * lowercased, so "NAVCO" matches "navco". If the value is null or nothing matches, nothing
     * opens. A match opens the route with expiredIn 0.
     */
    private fun serviceAction(serviceType: String, idRoute: Int) {
        val detailedServiceSubList =
            connectedServicesViewModel.myServices.value
                ?.find { it.type?.lowercase() == serviceType }
        detailedServiceSubList?.let {
            onClickItemMyServices(idRoute, expiredIn = 0L)
        }
    }

    /**
     * Each flag is checked on its own, so several true flags start several detail activities, in
     * the order navco, tmts, zar, connected alarm. The route ids here are the same ones
     * onContractClicked uses for these types.
     */
    private fun manageSpecificService() {
        if (arguments?.getBoolean("EXTRA_OPEN_NAVCO") == true) {
            serviceAction("navco", 1)
            // Removed whether or not a matching service was found, so a flag with no matching
            // service is not tried again on later emissions.
            arguments?.remove("EXTRA_OPEN_NAVCO")
        }
        if (arguments?.getBoolean("EXTRA_OPEN_TMTS") == true) {
            serviceAction("tmts", 3)
            arguments?.remove("EXTRA_OPEN_TMTS")
        }
        if (arguments?.getBoolean("EXTRA_OPEN_ZAR") == true) {
            serviceAction("zar", 2)
            arguments?.remove("EXTRA_OPEN_ZAR")
        }
        if (arguments?.getBoolean("EXTRA_OPEN_CONNECTED_ALARM") == true) {
            serviceAction("connectedalarm", 9)
            arguments?.remove("EXTRA_OPEN_CONNECTED_ALARM")
        }
    }

    /**
     * Both adapters share the same click callback and differ only in their section title. The
     * ConcatAdapter order puts connected services above aftersales services.
     */
    private fun initRecycleView() {
        myServicesAdapter =
            MyServicesAdapter(
                getString(R.string.Connected_Services_Category_Label),
                ::onContractClicked
            )
        afterSalesServicesAdapter =
            MyServicesAdapter(
                getString(R.string.Aftersales_Services_Category_Label),
                ::onContractClicked
            )
        concatAdapter =
            ConcatAdapter(
                myServicesAdapter,
                afterSalesServicesAdapter
            )
        binding.serviceListRecyclerView.apply {
            layoutManager =
                LinearLayoutManager(requireContext()).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
            // Tells RecyclerView that its own size does not depend on adapter contents. This holds
            // only while the list keeps a fixed size in the layout.
            setHasFixedSize(true)
            adapter = concatAdapter
        }
    }

    /**
     * Route ids: navco 1, zar 2, tmts 3, navcozar 4, any remotelev variant 5, dimbo 6, raccess 7,
     * dscp 8, connectedalarm 9, ev_routing_app 10. A null contract, a null type or an unknown type
     * falls to route 0. Matching is on the lowercased type, and the detail screen starts before
     * the tag is sent.
     */
    fun onContractClicked(
        contract: MyServicesUiModel?,
        expiredIn: Long?
    ) {
        when (contract?.type?.lowercase()) {
            "navco" -> {
                onClickItemMyServices(1, expiredIn)
                pushClickEvent(
                    expireIn = expiredIn,
                    eventCategory = "CONNECTED_SERVICES_NAVCO",
                    eventAction = "CLICK_NAVCO_BUTTON",
                    eventLabelIfExpired = "OPEN_RENEW_SAMS_NAVCO"
                )
            }

            "zar" -> {
                onClickItemMyServices(2, expiredIn)
                pushClickEvent(
                    expireIn = expiredIn,
                    eventCategory = "CONNECTED_SERVICES_ZAR",
                    eventAction = "CLICK_ZAR_BUTTON",
                    eventLabelIfExpired = "OPEN_RENEW_SAMS_ZAR"
                )
            }

            "tmts" -> {
                onClickItemMyServices(3, expiredIn)
                pushClickEvent(
                    expireIn = expiredIn,
                    eventCategory = "CONNECTED_SERVICES_TMTS",
                    eventAction = "CLICK_TMTS_BUTTON",
                    eventLabelIfExpired = "OPEN_RENEW_SAMS_TMTS"
                )
            }

            "navcozar" -> {
                onClickItemMyServices(4, expiredIn)
                pushClickEvent(
                    expireIn = expiredIn,
                    eventCategory = "CONNECTED_SERVICES_NAVCOZAR",
                    eventAction = "CLICK_NAVCOZAR_BUTTON",
                    eventLabelIfExpired = "OPEN_RENEW_SAMS_NAVCOZAR"
                )
            }

            "remotelev_bev",
            "remotelev_phev",
            "remotelev_",
            "remotelev",
                -> {
                onClickItemMyServices(5, expiredIn)

                // Only exactly 0L picks the RLEV action and label. Any other value, null included,
                // picks the car-remote ones.
                val eventAction =
                    when (expiredIn) {
                        0L -> "CLICK_RLEV_BUTTON"
                        else -> "CLICK_CAR_REMOTE_BUTTON"
                    }

                val labelExpired =
                    when (expiredIn) {
                        0L -> "OPEN_RENEW_SAMS_RLEV"
                        else -> "OPEN_CAR_REMOTE_ACTIVATION"
                    }
                // Builds its tag directly instead of through the helper, because both the action
                // and the label depend on expiredIn here.
                baseFragmentViewModel.pushClickEvent(
                    taggingData =
                    TaggingData(
                        categoryCategory = "SERVICE_CONNECTED",
                        categoryName = "CATEGORY_LEV",
                        eventAction = eventAction,
                        eventLabel = labelExpired
                    )
                )
            }

            "dimbo" -> {
                onClickItemMyServices(6, expiredIn)
                pushClickEvent(
                    expireIn = expiredIn,
                    eventCategory = "CONNECTED_SERVICES_AFTER_SALES_DIMBO",
                    eventAction = "CLICK_DIMBO_BUTTON",
                    eventLabelIfExpired = "LABEL_OPEN_SERVICES"
                )
            }

            "raccess" -> {
                onClickItemMyServices(7, expiredIn)
                pushClickEvent(
                    expireIn = expiredIn,
                    eventCategory = "CONNECTED_SERVICES_RACCESS",
                    eventAction = "CLICK_RACCESS_BUTTON",
                    eventLabelIfExpired = "OPEN_RENEW_SAMS_RACCESS"
                )
            }

            "dscp" -> {
                onClickItemMyServices(8, expiredIn)
                // Uses the category field with fixed values, and the label does not depend on
                // expiredIn.
                baseFragmentViewModel.pushClickEvent(
                    taggingData =
                    TaggingData(
                        category = "CATEGORY_LEV",
                        categoryName = "CONNECTED_SERVICES_DSCP",
                        eventAction = "CLICK_DSCLUBPRIVILEDGE_BUTTON",
                        eventLabel = "LABEL_OPEN_WEBVIEW_PRIVILEGE"
                    )
                )
            }

            "connectedalarm" -> {
                onClickItemMyServices(9, expiredIn)
                pushClickEvent(
                    expireIn = expiredIn,
                    eventCategory = "CONNECTED_SERVICES_CONNECTED_ALARM",
                    eventAction = "CLICK_CONNECTED_ALARM_BUTTON",
                    eventLabelIfExpired = "OPEN_RENEW_SAMS_CONNECTED_ALARM"
                )
            }

            "ev_routing_app" -> {
                onClickItemMyServices(10, expiredIn)
                baseFragmentViewModel.pushClickEvent(
                    taggingData =
                    TaggingData(
                        categoryName = "EVROUTINGAPP_EROUTES_CONNECTED_SERVICES_MY_SERVICE",
                        eventAction = "EVROUTINGAPP_EROUTES_CONNECTED_SERVICE_MY_SERVICE_CLICK",
                        eventLabel = "EVROUTINGAPP_EROUTES_CONNECTED_SERVICES_MY_SERVICE"
                    )
                )
            }

            else -> {
                // Unknown types still open the detail screen, with route 0, and send no tag.
                onClickItemMyServices(0, expiredIn)
            }
        }
    }

    /**
     * Picks the label from expireIn. For example, navco with expireIn 0L gets
     * OPEN_RENEW_SAMS_NAVCO, while 30L or null gets LABEL_OPEN_SERVICES. For dimbo both cases give
     * LABEL_OPEN_SERVICES.
     */
    private fun pushClickEvent(
        expireIn: Long?,
        eventCategory: String,
        eventAction: String,
        eventLabelIfExpired: String
    ) {
        val eventLabel = when (expireIn) {
            0L -> eventLabelIfExpired
            else -> "LABEL_OPEN_SERVICES"
        }
        baseFragmentViewModel.pushClickEvent(
            taggingData =
            TaggingData(
                categoryCategory = "SERVICE_CONNECTED",
                categoryName = eventCategory,
                eventAction = eventAction,
                eventLabel = eventLabel
            )
        )
    }

    private fun onClickItemMyServices(
        idRoute: Int,
        expiredIn: Long?
    ) {
        // The detail activity reads the route id and expiredIn from these extras to choose what to
        // show.
        val intent = Intent(activity, ConnectedServicesDetailActivity::class.java)
        intent.putExtra(ConnectedServicesDetailActivity.ARG_ROUTE, idRoute)
        intent.putExtra(ConnectedServicesDetailActivity.ARG_EXPIREDIN, expiredIn)
        startActivity(intent)
    }

    companion object {
        /**
         * Builds the fragment with the four open flags stored in its arguments. Arguments survive
         * fragment recreation, and each flag is consumed once by manageSpecificService after data
         * arrives.
         */
        @JvmStatic
        fun newInstance(
            initWithNavcoOpen: Boolean,
            initWithTmtsOpen: Boolean,
            initWithZarOpen: Boolean,
            initWithConnectedAlarmOpen: Boolean
        ) =
            MyServiceListFragment().apply {
                arguments =
                    Bundle().apply {
                        putBoolean(
                            "EXTRA_OPEN_NAVCO",
                            initWithNavcoOpen
                        )
                        putBoolean(
                            "EXTRA_OPEN_TMTS",
                            initWithTmtsOpen
                        )
                        putBoolean(
                            "EXTRA_OPEN_ZAR",
                            initWithZarOpen
                        )
                        putBoolean(
                            "EXTRA_OPEN_CONNECTED_ALARM",
                            initWithConnectedAlarmOpen
                        )
                    }
            }
    }
}
