/*
 * Shows a vertical list of services the user can discover, split into a connected-services section
 * followed by an after-sales section. The list comes from ConnectedServicesViewModel: it is
 * requested once in onCreate and delivered through LiveData to both section adapters. Tapping an
 * item goes through onServiceClicked to a handler for its service ID. Most handlers push a click
 * tagging event, then pass the service to the base view model when it has a subscription URL, or
 * show an error dialog when it has none. A separate observer of the base view model's subscription
 * info opens the URL it carries, either in SamsWebViewActivity, in an in-app browser, or through
 * an ACTION_VIEW intent.
 */
package com.base.view.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.domain.entities.TaggingData
import com.base.framework.di.domainConnectedServices
import com.base.framework.di.vmConnectedServicesViewModules
import com.base.framework.di.vmServiceToDiscoverFragment
import com.base.view.adapter.ServiceToDiscoverAdapter
import com.base.view.model.ServiceToDiscoverUiModel
import com.base.view.viewmodel.ConnectedServicesViewModel
import com.base.view.viewmodel.ServiceToDiscoverViewModel
import com.peldeto.logger.LogCategory
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.activity.SamsWebViewActivity
import com.peldeto.mym.databinding.FragmentServiceToDiscoverBinding
import com.peldeto.mym.view.InappBrowser
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.module.Module

class ServiceToDiscoverListFragment :
    BaseFragment<ServiceToDiscoverViewModel>(ServiceToDiscoverViewModel::class) {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the view binding does not outlive the
     * view while the fragment itself stays alive.
     */
    private var _binding: FragmentServiceToDiscoverBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so every use must stay within the
     * view's lifecycle.
     */
    private val binding get() = requireNotNull(_binding)

    /**
     * Resolved through Koin on first access, which happens in onCreate, so it is created before
     * any view exists.
     */
    private val connectedServicesViewModel: ConnectedServicesViewModel by lazy {
        getViewModel<ConnectedServicesViewModel>()
    }

    /**
     * Assigned in initViews; any read before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var concatAdapter: ConcatAdapter
    private lateinit var connectedServicesAdapter: ServiceToDiscoverAdapter
    private lateinit var afterSalesServicesAdapter: ServiceToDiscoverAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance rather than once per view, so a recreated view does not
        // trigger a new request; LiveData hands the latest list to the new view's observer.
        connectedServicesViewModel.getServicesToDiscover()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentServiceToDiscoverBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun initObservers() {
        // Relies on both section adapters already being assigned in initViews, since they are
        // lateinit.
        connectedServicesViewModel.servicesToDiscover.observe(viewLifecycleOwner) { data ->
            afterSalesServicesAdapter.setData(data.filter { it.category == "aftersales_services" })
            // Items are split by exact category string: with categories "connected_services",
            // "aftersales_services" and "other", each section gets one item and the third appears
            // in neither.
            connectedServicesAdapter.setData(data.filter { it.category == "connected_services" })
        }
        baseFragmentViewModel.serviceSubscriptionInfo.observe(viewLifecycleOwner) {
            // A null value is ignored, so nothing opens until real subscription info arrives.
            it ?: return@observe
            // When isInWevView is set, success and failure behave the same and both open the web
            // view; the flag only changes the non-web-view path.
            if (it.isSuccess) {
                if (it.isInWevView) {
                    openInWebView(it.subscriptionUrl)
                } else {
                    // On success the URL opens in InappBrowser, styled with the toolbar background
                    // colour and a back icon.
                    val uri = Uri.parse(it.subscriptionUrl)
                    InappBrowser(
                        requireContext(),
                        R.color.toolbar_background, R.drawable.ic_back,
                    ).launchUrl(
                        requireContext(),
                        uri,
                    )
                }
            } else {
                if (it.isInWevView) {
                    openInWebView(it.subscriptionUrl)
                } else {
                    // On failure the URL is handed to whichever app handles ACTION_VIEW for it,
                    // rather than to the in-app browser.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(it?.subscriptionUrl)
                    requireContext().startActivity(intent)
                }
            }
        }
    }

    override fun initViews(view: View) {
        // Records the screen view under page name "CONNECTED_SERVICES", while click events from
        // getTaggingData use "SERVICE_CONNECTED".
        baseFragmentViewModel.pushOpenScreenEvent(taggingData = TaggingData(pageName = "CONNECTED_SERVICES"))

        // connected SERVICES Adapter
        connectedServicesAdapter = ServiceToDiscoverAdapter(getString(R.string.Connected_Services_Category_Label)){ onServiceClicked(it) }
        // Both adapters send taps to the same onServiceClicked, so the section an item is in does
        // not affect routing.
        afterSalesServicesAdapter = ServiceToDiscoverAdapter(getString(R.string.Aftersales_Services_Category_Label)){ onServiceClicked(it) }
        // ConcatAdapter shows its adapters in the order given, so connected services always come
        // first, whichever adapter receives data first.
        concatAdapter = ConcatAdapter(connectedServicesAdapter, afterSalesServicesAdapter)

        // RecyclerView
        binding.serviceToDiscoverRecyclerView.apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            // Fixed size means content changes do not trigger a re-measure of the RecyclerView
            // itself.
            setHasFixedSize(true)
            adapter = concatAdapter
        }
    }

    /**
     * Koin modules that provide this fragment's view models and their domain dependencies.
     */
    override fun getModulesList(): List<Module> =
            listOf(vmConnectedServicesViewModules, domainConnectedServices, vmServiceToDiscoverFragment)

    fun onServiceClicked(service: ServiceToDiscoverUiModel) {
        MyMLogger.d(LogCategory.UX, "On Service to discover Clicked ${service}")
        // Lowercasing makes the match case-insensitive, so "NAVCO" and "navco" both reach
        // discoverServiceNavco. A null or unknown ID matches no branch, and the tap is only
        // logged. All four remotelev variants share one handler.
        when (service.serviceID?.lowercase()) {
            "remotelev_bev", "remotelev_phev", "remotelev_", "remotelev" -> discoverServiceRemoteLev(service)
            "zar" -> discoverServiceZar(service)
            "dscp" -> discoverServiceDscp(service)
            "tmts" -> discoverServiceTmts(service)
            "dimbo" -> discoverServiceDimbo(service)
            "navco" -> discoverServiceNavco(service)
            "raccess"-> discoverServiceRaccess(service)
            "connectedalarm" -> discoverServiceConnectedAlarm(service)
            "ev_routing_app" -> discoverServiceEVRoutingApp(service)
            "navcozar" -> discoverServiceNavCoZar(service)
        }
    }

    /**
     * The title extra is always the vehicle data link title, whatever service is opened; a null
     * URL is passed through as a null extra.
     */
    private fun openInWebView(url: String?) {
        val intent = Intent(requireContext(), SamsWebViewActivity::class.java)
        intent.putExtra("arg_title", getString(R.string.VehicleDataLink_Title))
        intent.putExtra("arg_url", url)
        intent.putExtra("arg_from_fragment_name", "ServiceToDiscoverListFragment")
        startActivity(intent)
    }

    /**
     * Every click event built here carries page name "SERVICE_CONNECTED"; only the three event
     * fields vary.
     */
    private fun getTaggingData(eventCategory: String?, eventAction: String?, eventLabel: String?): TaggingData {
        return TaggingData(eventCategory = eventCategory, eventAction = eventAction, eventLabel = eventLabel, pageName = "SERVICE_CONNECTED")
    }
    private fun discoverServiceTmts(service: ServiceToDiscoverUiModel) {
        baseFragmentViewModel.pushClickEvent(taggingData = getTaggingData(
                                                "CONNECTED_SERVICES_TMTS",
                                                "CLICK_TMTS_BUTTON",
                                                "OPEN_WEBVIEW_SAMS_TMTS"))
        // The click event is pushed before this check, so a tap is tracked even when the URL is
        // missing and the error dialog is shown.
        if (service.subscriptionURL.isNullOrEmpty().not()) {
            baseFragmentViewModel.subscriptionSAMSinSSOInWebView(
                service, baseFragmentViewModel.isSamsTmtsInWebview()
            )
        } else {
            showErrorDialog(R.string.Services_Navigation_Subscribe_Error_Popin)
        }
    }

    private fun discoverServiceNavco(service: ServiceToDiscoverUiModel) {
        baseFragmentViewModel.pushClickEvent(taggingData = getTaggingData(
                                                "CONNECTED_SERVICES_NAVCO",
                                                "CLICK_NAVCO_BUTTON",
                                                "OPEN_WEBVIEW_SAMS_NAVCO"))
        if (service.subscriptionURL.isNullOrEmpty().not()) {
            baseFragmentViewModel.subscriptionSAMSinSSOInWebView(
                service, baseFragmentViewModel.isSamsNavcoInWebview()
            )
        } else {
            showErrorDialog(R.string.Services_Navigation_Subscribe_Error_Popin)
        }
    }

    private fun discoverServiceZar(service: ServiceToDiscoverUiModel) {
        baseFragmentViewModel.pushClickEvent(taggingData = getTaggingData(
                                                "CONNECTED_SERVICES_ZAR",
                                                "CLICK_ZAR_BUTTON",
                                                "OPEN_WEBVIEW_SAMS_ZAR"))
        if (service.subscriptionURL.isNullOrEmpty().not()) {
            // The second argument picks web view or browser; here it comes from
            // isSamsNavcoInWebview.
            baseFragmentViewModel.subscriptionSAMSinSSOInWebView(
                service, baseFragmentViewModel.isSamsNavcoInWebview()
            )
        } else {
            showErrorDialog(R.string.Services_Navigation_Subscribe_Error_Popin)
        }
    }

    private fun discoverServiceNavCoZar(service: ServiceToDiscoverUiModel) {
        baseFragmentViewModel.pushClickEvent(taggingData = getTaggingData(
                                                "CONNECTED_SERVICES_NAVCOZAR",
                                                "CLICK_NAVCOZAR_BUTTON",
                                                "OPEN_WEBVIEW_SAMS_NAVCOZAR"))
        if (service.subscriptionURL.isNullOrEmpty().not()) {
            baseFragmentViewModel.subscriptionSAMSinSSOInWebView(
                service, baseFragmentViewModel.isSamsNavcoInWebview()
            )
        } else {
            showErrorDialog(R.string.Services_Navigation_Subscribe_Error_Popin)
        }
    }

    private fun discoverServiceRemoteLev(service: ServiceToDiscoverUiModel) {
        baseFragmentViewModel.pushClickEvent(taggingData = getTaggingData(
                                                "CONNECTED_SERVICES_RLEV",
                                                "CLICK_RLEV_BUTTON",
                                                "OPEN_WEBVIEW_SAMS_RLEV"))
        if (service.subscriptionURL.isNullOrEmpty().not()) {
            baseFragmentViewModel.subscriptionSAMSinSSOInWebView(
                service, baseFragmentViewModel.isSamsRemotelevInWebview()
            )
        } else {
            showErrorDialog(R.string.Services_Navigation_Subscribe_Error_Popin)
        }
    }

    private fun discoverServiceDimbo(service: ServiceToDiscoverUiModel) {
        baseFragmentViewModel.pushClickEvent(taggingData = getTaggingData(
            "CONNECTED_SERVICES_AFTER_SALES_DIMBO",
            "CLICK_DIMBO_BUTTON",
            "LABEL_DIMBO_OPEN_SAMS_WEBVIEW"
        ))
        // When Dimbo is disabled, the tap only records the click event; no dialog or subscription
        // follows.
        if (baseFragmentViewModel.isDimboEnable()) {
            if (service.subscriptionURL.isNullOrEmpty().not()) {
                baseFragmentViewModel.subscriptionSAMSinSSOInWebView(
                    service, baseFragmentViewModel.isDimboWebviewEnabled()
                )
            } else {
                showErrorDialog(R.string.Services_Navigation_Subscribe_Error_Popin)
            }
        }
    }

    /**
     * Unlike most handlers, this one pushes no click event and always asks for the web view.
     */
    private fun discoverServiceDscp(service: ServiceToDiscoverUiModel) {
        if (service.subscriptionURL.isNullOrEmpty().not()) {
            baseFragmentViewModel.subscriptionSAMSinSSOInWebView(
                service, true
            )
        } else {
            showErrorDialog(R.string.Services_Navigation_Subscribe_Error_Popin)
        }
    }

    private fun discoverServiceRaccess(service: ServiceToDiscoverUiModel) {
        baseFragmentViewModel.pushClickEvent(taggingData = getTaggingData(
            "CONNECTED_SERVICES_RACCESS",
            "CLICK_RACCESS_BUTTON",
            "OPEN_WEBVIEW_SAMS_RACCESS"))
        // When Raccess is disabled, the same error dialog is shown as for a missing URL; the
        // enable flag is also passed as the web-view flag.
        if (baseFragmentViewModel.isRaccessEnable()) {
            if (service.subscriptionURL.isNullOrEmpty().not()) {
                baseFragmentViewModel.subscriptionSAMSinSSOInWebView(
                    service, baseFragmentViewModel.isRaccessEnable()
                )
            } else {
                showErrorDialog(R.string.Services_Navigation_Subscribe_Error_Popin)
            }
        } else {
            showErrorDialog(R.string.Services_Navigation_Subscribe_Error_Popin)
        }
    }

    private fun discoverServiceConnectedAlarm(service: ServiceToDiscoverUiModel) {
        baseFragmentViewModel.pushClickEvent(taggingData = getTaggingData(
            "CONNECTED_SERVICES_CONNECTED_ALARM",
            "CLICK_CONNECTED_ALARM_BUTTON",
            "OPEN_WEBVIEW_SAMS_CONNECTED_ALARM"))
        if (service.subscriptionURL.isNullOrEmpty().not()) {
            baseFragmentViewModel.subscriptionSAMSinSSOInWebView(
                service, true
            )
        } else {
            showErrorDialog(R.string.Services_Navigation_Subscribe_Error_Popin)
        }
    }

    private fun discoverServiceEVRoutingApp(service: ServiceToDiscoverUiModel) {
        // The click event is pushed only on the success path and after the subscription call; it
        // builds TaggingData directly, so it has no page name.
        if (service.subscriptionURL.isNullOrEmpty().not()) {
            baseFragmentViewModel.subscriptionSAMSinSSOInWebView(
                service, true
            )
            baseFragmentViewModel.pushClickEvent(
                taggingData = TaggingData(
                    eventCategory =
                    "EVROUTINGAPP_EROUTES_CONNECTED_SERVICES_SERVICE_DISCOVER",
                    eventAction = "EVROUTINGAPP_EROUTES_CONNECTED_SERVICE_SERVICE_DISCOVER_CLICK",
                    eventLabel = "EVROUTINGAPP_EROUTES_CONNECTED_SERVICES_SERVICE_DISCOVER",
                )
            )
        } else {
            showErrorDialog(R.string.Services_Navigation_Subscribe_Error_Popin)
        }
    }

    /**
     * Takes a string resource ID; the OK button only dismisses the dialog. requireContext throws
     * if the fragment is not attached.
     */
    private fun showErrorDialog(resIDMessage: Int) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(getString(resIDMessage))
            .setPositiveButton(getString(R.string.Common_Ok)) { dialog, _ -> dialog.dismiss() }
        builder.create().show()
    }

    companion object {
        /**
         * Creates the fragment with the scroll-to-bottom flag stored in its arguments under
         * "EXTRA_SCROLL_BOTTOM".
         */
        @JvmStatic
        fun newInstance(scrollToBottom: Boolean) =
            ServiceToDiscoverListFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("EXTRA_SCROLL_BOTTOM", scrollToBottom)
                }
            }
    }
}
