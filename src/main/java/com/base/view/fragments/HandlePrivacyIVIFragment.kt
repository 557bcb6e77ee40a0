/*
 * Inflates its layout into a view binding in onCreateView and drops the binding in onDestroyView,
 * so the sheet keeps no views once they are destroyed; initViews wires the understood button to
 * dismiss().
 */
package com.base.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.peldeto.mym.R
import com.peldeto.mym.databinding.FragmentHandlePrivacyIviBinding

/**
 * Bottom sheet telling how the infotainment system (IVI) handles privacy, with a button that
 * closes it. Reached by class name through Fragments.HandlePrivacyIVIFragment.
 */
class HandlePrivacyIVIFragment : BottomSheetBaseFragment<BaseFragmentViewModel>(BaseFragmentViewModel::class) {

    private var _binding: FragmentHandlePrivacyIviBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only use it between the two.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built, or the bottom sheet style
        // is not applied.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHandlePrivacyIviBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews(view: View) {
        binding.btnUnderstood.setOnClickListener { dismiss() }
    }

    override fun initObservers() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the views can be freed even while the fragment object lives on.
        _binding = null
    }
}
