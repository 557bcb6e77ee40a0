/*
 * Shows a CBuddy tile whose label and click action depend on whether the app named by Cbuddy_AppId
 * is installed. When it is installed, a click logs a tagging event, shows the loader and asks the
 * view model for a token. The cvsToken observer then hides the loader and either launches the app
 * with email and token extras or shows a common error. When it is not installed, a click asks the
 * main-tab shared view model to open the discovery sheet. The base class loads this fragment's
 * view-model and domain Koin modules before resolving the view model.
 */
package com.base.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.domain.entities.TaggingData
import com.base.framework.di.domainCbuddyModule
import com.base.framework.di.vmCbuddyModules
import com.base.utils.AppUtils
import com.base.utils.loadImage
import com.base.view.viewmodel.CBuddyContainerViewModel
import com.base.view.viewmodel.MainTabSharedViewModel
import com.peldeto.mym.R
import com.peldeto.mym.databinding.FragmentCbuddyContainerBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.module.Module

class CBuddyContainerFragment : BaseFragment<CBuddyContainerViewModel>(CBuddyContainerViewModel::class) {

    /**
     * Non-null only between onCreateView and onDestroyView, and cleared there so the destroyed
     * view hierarchy is not kept alive.
     */
    private var _binding: FragmentCbuddyContainerBinding? = null

    // Only valid once onCreateView has run.
    private val binding get() = requireNotNull(_binding)
    private val mainTabSharedViewModel: MainTabSharedViewModel by sharedViewModel()
    private val appUtils: AppUtils by inject()

    override fun getModulesList(): List<Module> {
        return listOf(vmCbuddyModules, domainCbuddyModule)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCbuddyContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun initViews(view: View) {
        refresh()
    }

    override fun initObservers() {
        // Every emission hides the loader first, because a null token (failure) needs that as much
        // as a success does.
        baseFragmentViewModel.cvsToken.observe(viewLifecycleOwner) { cvsToken ->
            hideLoader()

            if (cvsToken != null) {
                // The bundle carries the user email and the token under the keys "email" and
                // "token".
                val fragmentData = Bundle()
                fragmentData.putString("email", userEmail)
                fragmentData.putString("token", cvsToken)

                val appId = getString(R.string.Cbuddy_AppId)
                appUtils.launchApplicationByPackageName(appId, fragmentData)
            } else {
                showCommonError()
            }
        }
    }

    /**
     * Returns early when the view does not exist, so it does nothing if called before onCreateView
     * or after onDestroyView. The installed check and the click listener are refreshed only when
     * this runs.
     */
    override fun refresh() {
        if (_binding == null) return
        val appId = getString(R.string.Cbuddy_AppId)
        if (appUtils.isApplicationInstalled(appId)) {
            binding.txtCbuddy.text = getString(R.string.Cbuddy_Go)
            binding.containerCbuddyHome.setOnClickListener {
                baseFragmentViewModel.pushClickEvent(TaggingData("CBUDDY_HOMEPAGE", "CLICK_CBUDDY_HOMEPAGE_BUTTON_1", "CBUDDY_HOMEPAGE_OPEN_CBUDDY_APP", "CBUDDY_HOMEPAGE_OPEN_CBUDDY_APP", "CBUDDY_HOMEPAGE"))

                showLoader()
                // The loader shown here is hidden by the cvsToken observer once a result arrives.
                baseFragmentViewModel.getCvsToken()
            }
        } else {
            binding.txtCbuddy.text = getString(R.string.Cbuddy_Discover)
            binding.containerCbuddyHome.setOnClickListener {
                baseFragmentViewModel.pushClickEvent(TaggingData(tagVirtualScreenName = "CBUDDY_HOMEPAGE", actionName = "CLICK_CBUDDY_HOMEPAGE_BUTTON_2", category = "CBUDDY_HOMEPAGE", subCategory = "CBUDDY_HOMEPAGE_OPEN_DISCOVERY_LAYER"))

                mainTabSharedViewModel.openCbuddySheet()
            }
        }

        // The icon is loaded in both branches, whatever the install state.
        binding.imgCbuddy.loadImage(baseFragmentViewModel.getCbuddyIconUrl())
    }
}
