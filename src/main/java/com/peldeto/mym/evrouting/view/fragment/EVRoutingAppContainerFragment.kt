/*
 * Shows a home card for an external routing app and decides what tapping it does. refresh asks the
 * view model for a navigation state, which comes back through the observed navigation value.
 * redirect maps that value to one action: launching the app, opening the Play Store, showing the
 * discover bottom sheet, opening the service detail screen, starting the shared CCL flow, or
 * showing an error. Three of these actions also push a tagging event. The binding exists only
 * between onCreateView and onDestroyView, and MainTabSharedViewModel lets another screen ask this
 * card to reload.
 */
package com.peldeto.mym.evrouting.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.domain.entities.TaggingData
import com.base.utils.AppUtils
import com.base.utils.loadImage
import com.base.view.activities.ConnectedServicesDetailActivity
import com.base.view.fragments.BaseFragment
import com.base.view.viewmodel.MainTabSharedViewModel
import com.peldeto.mym.evrouting.databinding.FragmentEvroutingappContainerBinding
import com.peldeto.mym.evrouting.domain.entities.EVRoutingAppCardNavigation
import com.peldeto.mym.evrouting.framework.di.domainEVRoutingAppModule
import com.peldeto.mym.evrouting.framework.di.vmEVRoutingAppModule
import com.peldeto.mym.evrouting.view.viewmodel.EVRoutingAppContainerViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.module.Module

class EVRoutingAppContainerFragment :
	BaseFragment<EVRoutingAppContainerViewModel>(EVRoutingAppContainerViewModel::class) {
	private var _binding: FragmentEvroutingappContainerBinding? = null
	/**
	 * The non-null assertion throws if this is read before onCreateView or after onDestroyView,
	 * because _binding is null then.
	 */
	private val binding
		get() = _binding!!
	private val mainTabSharedViewModel: MainTabSharedViewModel by sharedViewModel()
	private val appUtils: AppUtils by inject()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = FragmentEvroutingappContainerBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Releasing the binding stops the fragment holding the destroyed view hierarchy, so any
		// later binding access throws instead of touching stale views.
		_binding = null
	}

	/**
	 * These Koin modules provide this card's view model and domain dependencies.
	 */
	override fun getModulesList(): List<Module> =
		listOf(vmEVRoutingAppModule, domainEVRoutingAppModule)

	override fun initViews(view: View) {
		// This only starts the fetch, and the result is handled by the navigation observer in
		// initObservers.
		refresh()
		if (baseFragmentViewModel.getEVRoutingAppIconUrl().isNotEmpty()) {
			binding.imgEvroutingapp.loadImage(baseFragmentViewModel.getEVRoutingAppIconUrl())
		} else {
			// Bundled fallback logo when no icon URL is available
			binding.imgEvroutingapp.setImageResource(-1979580414)
		}
	}

	override fun initObservers() {
		// Each new value replaces the card's click listener, so a tap always acts on the latest
		// state, and a null value leaves the previous listener in place.
		baseFragmentViewModel.navigation.observe(viewLifecycleOwner) {
			it?.also { nav ->
				binding.containerEvroutingappHome.setOnClickListener {
					redirect(nav)
				}
				// On a deep-link launch the action runs at once, without waiting for a tap.
				if (baseFragmentViewModel.isDeepLinkLaunch()) {
					redirect(nav)
				}
			}
		}
		// Any emission from the shared view model fetches the navigation state again.
		mainTabSharedViewModel.refreshEvRoutingAppCont.observe(viewLifecycleOwner) {
			refresh()
		}
	}

	override fun refresh() {
		baseFragmentViewModel.getNavigationState()
	}

	/**
	 * NAVIGATE_TO_CCL drives the shared view model rather than this fragment, and
	 * OPEN_SERVICE_DETAIL_PAGE and ERROR push no tagging event.
	 */
	private fun redirect(it: EVRoutingAppCardNavigation) {
		when (it) {
			EVRoutingAppCardNavigation.OPEN_EVROUTING_APP -> {
				openEVRoutingApp()
				baseFragmentViewModel.pushClickEvent(TaggingData(screenId = "EVROUTINGAPP_EROUTES_HOME", action = "EVROUTINGAPP_EROUTES_CLICK", content = "EVROUTINGAPP_EROUTES_APP"))
			}
			EVRoutingAppCardNavigation.OPEN_DISCOVER_PAGE -> {
				openDiscoverPage()
				baseFragmentViewModel.pushClickEvent(TaggingData(screenId = "EVROUTINGAPP_EROUTES_HOME", action = "EVROUTINGAPP_EROUTES_CLICK", content = "EVROUTINGAPP_EROUTES_DESCRIPTION"))
			}
			EVRoutingAppCardNavigation.OPEN_SERVICE_DETAIL_PAGE -> {
				openEVRoutingAppServiceDetailPage()
			}
			EVRoutingAppCardNavigation.NAVIGATE_TO_CCL -> {
				mainTabSharedViewModel.startCCLFlowForEvRoutingApp()
				baseFragmentViewModel.pushClickEvent(TaggingData(screenId = "EVROUTINGAPP_EROUTES_HOME", action = "EVROUTINGAPP_EROUTES_CLICK", content = "EVROUTINGAPP_EROUTES_CONNECTED_SERVICES_MY_SERVICE"))
			}

			EVRoutingAppCardNavigation.ERROR -> {
				showCommonError()
			}

			else -> Unit
		}
	}


	override fun onResume() {
		super.onResume()
		// This covers a navigation value that was already set before this resume, so a deep-link
		// launch can act without a new emission.
		baseFragmentViewModel.navigation.value?.let {
			if (baseFragmentViewModel.isDeepLinkLaunch()) {
				redirect(it)
			}
		}
	}

	private fun openDiscoverPage() {
		// The sheet is hosted by this fragment's child fragment manager and tagged with the string
		// form of its KClass.
		EVRoutingAppDiscoverFragment()
			.show(childFragmentManager, EVRoutingAppDiscoverFragment::class.toString())
	}

	private fun openEVRoutingApp() {
		// The same package name is used for both the installed check and the fallback Play Store
		// listing.
		if (appUtils.isApplicationInstalled(baseFragmentViewModel.getEVRoutingAppPackageName())) {
			appUtils.launchApplicationByPackageName(baseFragmentViewModel.getEVRoutingAppPackageName())
		} else {
			appUtils.lauchPlayStoreForPackage(baseFragmentViewModel.getEVRoutingAppPackageName())
		}
	}

	private fun openEVRoutingAppServiceDetailPage() {
		val intent = Intent(context, ConnectedServicesDetailActivity::class.java)
		intent.putExtra(ConnectedServicesDetailActivity.ARG_ROUTE, 10)
		startActivity(intent)
	}

}
