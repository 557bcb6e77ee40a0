/*
 * Shows a bottom sheet of plug type information with one interaction: the close button dismisses
 * it. It is styled as a bottom-sheet dialog and observes nothing from its view model.
 */
package com.peldeto.mym.evrouting.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

import com.base.view.fragments.BottomSheetBaseFragment
import com.peldeto.mym.R
import com.peldeto.mym.evrouting.databinding.EvRoutingPlugTypeInfoFragmentBinding
import com.peldeto.mym.evrouting.view.viewmodel.EVRoutingChargingStopDetailsViewModel

class EVRoutingPlugTypeInfoFragment :
    BottomSheetBaseFragment<EVRoutingChargingStopDetailsViewModel>(
        EVRoutingChargingStopDetailsViewModel::class
    ) {
    companion object {
        /**
         * Builds a new fragment on every access, so each caller gets its own instance.
         */
        val instance: EVRoutingPlugTypeInfoFragment
            get() = EVRoutingPlugTypeInfoFragment()
    }

    private var _binding: EvRoutingPlugTypeInfoFragmentBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = requireNotNull(_binding)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before the dialog is created, so it must stay in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

   override  fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = EvRoutingPlugTypeInfoFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews(view: View) {
        binding.evRoutingPreferencesClose.setOnClickListener {
            dismiss()
        }
    }

    override fun initObservers() {

    }


}
