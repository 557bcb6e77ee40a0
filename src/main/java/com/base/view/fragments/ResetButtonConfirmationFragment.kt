/*
 * Shows the confirmation step of the reset flow inside the container bottom sheet. It fills the
 * title with the brand name and the description with the value from getUserEmail(). Its close
 * button dismisses the parent sheet.
 */
package com.base.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.base.view.viewmodel.ResetButtonConfirmationFragmentViewModel
import com.peldeto.mym.R
import com.peldeto.mym.databinding.FragmentResetButtonConfirmationBinding

class ResetButtonConfirmationFragment :
    BaseFragment<ResetButtonConfirmationFragmentViewModel> (ResetButtonConfirmationFragmentViewModel::class) {

    /**
     * Set in onCreateView. Reading it earlier throws, so initViews must run after onCreateView.
     */
    private lateinit var binding : FragmentResetButtonConfirmationBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentResetButtonConfirmationBinding.inflate(inflater)
        return binding.root
    }

    override fun initViews(view: View) {
        initView()
    }

    private fun initView(){
        // Assumes the parent is ResetButtonContainerBottomSheetFragment. Under any other parent,
        // or with no parent, this cast throws.
        binding.resetButtonClose.setOnClickListener {
            (parentFragment as ResetButtonContainerBottomSheetFragment).dismissDialog()
        }
        binding.resetButtonConfirmationTitle.text =
            getString(
                R.string.Reset_Vehicle_Confirmation_Title,
                getString(R.string.brand_name)
            )
        binding.resetButtonConfirmationDescription.text =
            getString(
                R.string.Reset_Vehicle_Confirmation_Text,
                baseFragmentViewModel.getUserEmail()
            )
    }

    override fun initObservers() {

    }

}
