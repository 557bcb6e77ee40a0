/*
 * Shows the same what's-new content as a regular page rather than a bottom sheet. initViews only
 * asks WhatsNewViewModel for the data. The whatsNew observer then builds the list adapter, the
 * version and date line and the brand title. This page has no hidden container to reveal, so it
 * stays visible even when the list is empty. Each resume pushes the same open-screen tagging
 * values that the bottom sheet sends.
 */
package com.base.view.activities.mynotifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.domain.entities.TaggingData
import com.base.view.adapter.mynotifications.WhatsNewListAdapter
import com.base.view.fragments.BaseFragment
import com.base.view.viewmodel.mynotifications.WhatsNewViewModel
import com.peldeto.mym.R
import com.peldeto.mym.databinding.FragmentWhatsNewPageBinding

class WhatsNewPageFragment : BaseFragment<WhatsNewViewModel>(WhatsNewViewModel::class) {

    private var _binding: FragmentWhatsNewPageBinding? = null
    /**
     * Throws IllegalArgumentException if read before onCreateView has set _binding.
     */
    private val binding get() = requireNotNull(_binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWhatsNewPageBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun initViews(view: View) {
        // The request only starts the fetch; the UI is filled when whatsNew emits to the observer
        // set in initObservers.
        baseFragmentViewModel.getWhatsNewData()
    }

    override fun onResume() {
        super.onResume()
        baseFragmentViewModel.pushOpenScreenEvent(
            taggingData = TaggingData(
                screenClass = "WHATS_NEW_SCREEN_CLASS",
                pageSubSection = "HOME_WHATS_NEW",
                pageName = "WHATS_NEW_PAGE"
            )
        )
    }

    override fun initObservers() {
        val viewModel = baseFragmentViewModel as WhatsNewViewModel
        viewModel.whatsNew.observe(viewLifecycleOwner, {
            // The adapter is replaced only when the payload carries a list; otherwise the previous
            // one stays.
            it?.whatsNewList?.let { data ->
                binding.whatsNewList.adapter = WhatsNewListAdapter(data)
            }

            val lastUpdateDate = it?.launchDate.orEmpty()
            // With an empty date, every hyphen in the formatted version line is removed, including
            // any inside the version name itself.
            val versionDateText = if (lastUpdateDate.isNotEmpty()) getString(
                R.string.UserCommunication_VersionDate_text,
                baseFragmentViewModel.getCurrentApplicationVersion(),
                lastUpdateDate
            ) else
                getString(
                    R.string.UserCommunication_VersionDate_text,
                    baseFragmentViewModel.getCurrentApplicationVersion(),
                    lastUpdateDate
                ).replace("-", "")

            binding.whatsNewDateVersion.text = versionDateText
            binding.whatsNewBrandTitle.text = getString(
                R.string.UserCommunication_WhatNews_text,
                baseFragmentViewModel.getCurrentBrandName()
            )
            binding.whatsNewList.layoutManager = LinearLayoutManager(requireContext())
            // A missing payload or list counts as zero, which skips the refresh.
            val count = it?.whatsNewList?.size ?: 0
            if (count > 0) {
                (binding.whatsNewList.adapter as? WhatsNewListAdapter)?.notifyDataSetChanged()
            }
        })
    }
}
