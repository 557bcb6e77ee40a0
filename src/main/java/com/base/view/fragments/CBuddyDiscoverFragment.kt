/*
 * A bottom sheet that invites the user to get the CBuddy app. It logs an open-screen event each
 * time its view is created. The close button logs a click and dismisses the sheet. The store
 * button logs a click, dismisses the sheet, then opens the Play Store page for the package in
 * Cbuddy_AppId. It uses the plain BaseFragmentViewModel and observes nothing.
 */
package com.base.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.domain.entities.TaggingData
import com.base.utils.AppUtils
import com.peldeto.mym.R
import com.peldeto.mym.databinding.FragmentCbuddyDiscoverBinding
import org.koin.android.ext.android.inject

class CBuddyDiscoverFragment : BottomSheetBaseFragment<BaseFragmentViewModel>(BaseFragmentViewModel::class) {

    private var _binding: FragmentCbuddyDiscoverBinding? = null
    private val appUtils: AppUtils by inject()

    // Only valid once onCreateView has run.
    private val binding get() = requireNotNull(_binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // baseFragmentViewModel is already set at this point because the base onCreate runs before
        // onCreateView. The event is sent on every view creation, including recreations.
        baseFragmentViewModel.pushOpenScreenEvent(TaggingData(tagVirtualScreenName = "CBUDDY_DISCOVERY_PAGE", subCategory = "CBUDDY_DISCOVERY_PAGE_CLASS", trackingName = "CBUDDY_VIRTUAL_SCREEN_NAME"))

        _binding = FragmentCbuddyDiscoverBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews(view: View) {
        binding.cbuddyDiscoverClose.setOnClickListener {
            baseFragmentViewModel.pushClickEvent(TaggingData("CBUDDY_DISCOVERY_DOWNLOAD", "CLICK_CBUDDY_DISCOVERY_CROSS_CLOSE", "CBUDDY_DISCOVERY_CLOSE_LAYER", "CBUDDY_DISCOVERY_CLOSE_LAYER", "CBUDDY_DISCOVERY_SCREEN"))

            dismiss()
        }

        binding.cbuddyDiscoverAppStoreButton.setOnClickListener {
            baseFragmentViewModel.pushClickEvent(TaggingData("CBUDDY_DISCOVERY_DOWNLOAD", "CLICK_CBUDDY_DISCOVERY_DOWNLOAD", "CBUDDY_DISCOVERY_OPEN_APP_STORE", "CBUDDY_DISCOVERY_OPEN_APP_STORE", "CBUDDY_DISCOVERY_SCREEN"))

            // The sheet is dismissed first, then the package id is read and the store is launched.
            dismiss()
            val appId = getString(R.string.Cbuddy_AppId)
            appUtils.lauchPlayStoreForPackage(appId)
        }
    }

    override fun initObservers() {
    }

    companion object {
        /**
         * Takes no arguments, so the sheet has no state to pass in.
         */
        fun newInstance(): CBuddyDiscoverFragment {
            return CBuddyDiscoverFragment()
        }
    }
}
