/*
 * Shows a bottom-sheet dialog whose only behaviour is a close button that dismisses it. It uses
 * the generic BaseFragmentViewModel and observes nothing, so the inflated layout's own content is
 * all it displays.
 */
package com.peldeto.mym.evrouting.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.base.view.fragments.BaseFragmentViewModel
import com.base.view.fragments.BottomSheetBaseFragment
import com.peldeto.mym.R as mymR
import com.peldeto.mym.evrouting.databinding.EvRoutingInfoBullFragmentBinding

class EVRoutingInfoBullFragment : BottomSheetBaseFragment<BaseFragmentViewModel>(BaseFragmentViewModel::class) {

    private var _binding: EvRoutingInfoBullFragmentBinding? = null
    private val binding get() = requireNotNull(_binding)

    companion object {
        fun getInstance(): EVRoutingInfoBullFragment {
            return EVRoutingInfoBullFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because DialogFragment applies it only before the dialog is
        // created.
        setStyle(STYLE_NORMAL, mymR.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = EvRoutingInfoBullFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews(view: View) {
        binding.evRoutingInfoBullClose.setOnClickListener { dismiss() }
    }

    /**
     * Left empty because this sheet has no data to observe.
     */
    override fun initObservers() {}
}
