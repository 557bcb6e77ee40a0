/*
 * Presents the what's-new notes as a bottom sheet dialog that opens fully expanded. initViews
 * forces the sheet open after the first layout, hides the content, wires the close button and
 * requests the data from WhatsNewViewModel. The whatsNew observer then fills the list, the version
 * and date line and the brand title. It reveals the content only when at least one item arrived.
 * Screen-open tagging runs on every resume.
 */
package com.base.view.activities.mynotifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.domain.entities.TaggingData
import com.base.view.adapter.mynotifications.WhatsNewListAdapter
import com.base.view.fragments.BottomSheetBaseFragment
import com.base.view.viewmodel.mynotifications.WhatsNewViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peldeto.mym.R
import com.peldeto.mym.databinding.FragmentWhatsNewBinding

class WhatsNewFragment :
    BottomSheetBaseFragment<WhatsNewViewModel>(WhatsNewViewModel::class) {
    private var _binding: FragmentWhatsNewBinding? = null
    /**
     * Throws IllegalArgumentException if read before onCreateView has set _binding.
     */
    private val binding get() = requireNotNull(_binding)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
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
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWhatsNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews(view: View) {
        view.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself, so it runs only on the first layout pass, when the
                // dialog's design_bottom_sheet frame can be found.
                view.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                // The nullable cast tolerates a missing dialog; if the dialog or the sheet frame
                // is absent, the sheet keeps its default behaviour.
                val dialog = dialog as BottomSheetDialog?
                val bottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // With skipCollapsed, dragging down from expanded hides the sheet instead of
                    // stopping at the collapsed height.
                    behavior.skipCollapsed = true
                }
            }
        })
        // Stays GONE until the observer sees a non-empty list, so with zero items the user sees no
        // content.
        binding.bottomSheet.visibility = View.GONE
        binding.btnWhatsNewUnderstood.setOnClickListener {
            dismiss()
            // The click event uses HOME_WHATS_NEW_SCREEN and WHATS_NEW_SCREEN, not the values
            // pushed on open.
            baseFragmentViewModel.pushClickEvent(
                taggingData = TaggingData(
                    screenClass = "WHATS_NEW_SCREEN_CLASS",
                    pageSubSection = "HOME_WHATS_NEW_SCREEN",
                    pageName = "WHATS_NEW_SCREEN",
                    clickLabel = "LABEL_CLOSE"
                )
            )
        }
        baseFragmentViewModel.getWhatsNewData()
    }

    override fun initObservers() {
        val viewModel = baseFragmentViewModel as WhatsNewViewModel
        viewModel.whatsNew.observe(viewLifecycleOwner, {
            // A null payload or list leaves any earlier adapter in place.
            it?.whatsNewList?.let { data ->
                binding.whatsNewList.adapter = WhatsNewListAdapter(data)
            }

            // A null payload or launch date becomes an empty string.
            val lastUpdateDate = it?.launchDate.orEmpty()
            // Both branches format the same resource; with an empty date, every hyphen in the
            // result is stripped. For example, version 1.2-beta with no date would show as
            // 1.2beta.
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
            // A new layout manager is attached on every emission.
            binding.whatsNewList.layoutManager = LinearLayoutManager(requireContext())
            val count = it?.whatsNewList?.size ?: 0
            // A missing payload or list counts as zero, which keeps the content hidden.
            if (count > 0) {
                (binding.whatsNewList.adapter as? WhatsNewListAdapter)?.notifyDataSetChanged()
                binding.bottomSheet.visibility = View.VISIBLE
            }
        })
    }
}
