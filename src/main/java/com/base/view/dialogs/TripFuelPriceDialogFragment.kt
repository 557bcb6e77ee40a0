/*
 * A dialog fragment that asks the user for a fuel price and reports a valid one through listener.
 * newInstance places a description in the arguments; onCreateDialog passes it to the view model
 * and builds an AlertDialog around rootView. Once the dialog is shown, initDialogButton replaces
 * the button handlers, so Confirm hands the raw text to the view model without closing the dialog.
 * The view model answers through fuelPriceData, and setFuelPriceData then closes the dialog,
 * closes it and calls listener, or shows an error under the field.
 */
package com.base.view.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.base.domain.entities.FuelPriceData
import com.base.domain.entities.FuelPriceState
import com.base.framework.di.getDomainTripFuelPriceModules
import com.base.framework.di.getVmTripFuelPriceModules
import com.base.utils.closeKeyboard
import com.base.view.fragments.BaseDialogFragment
import com.base.view.viewmodel.TripFuelPriceDialogViewModel
import com.google.android.material.textfield.TextInputLayout
import com.peldeto.mym.R
import com.peldeto.mym.view.CustomNumberEditText
import com.peldeto.mym.view.CustomTextView
import org.koin.core.module.Module

class TripFuelPriceDialogFragment :
    BaseDialogFragment<TripFuelPriceDialogViewModel>(TripFuelPriceDialogViewModel::class) {

    /**
     * Called with validFuelPrice only when the view model reports the VALID state.
     */
    var listener: ((String) -> Unit)? = null

    companion object {
        var EXTRA_MSG = "EXTRA_MSG"

        /**
         * The description goes into the fragment arguments, which are restored when the fragment
         * is recreated.
         */
        fun newInstance(msgDescription: String): TripFuelPriceDialogFragment {
            val dialog = TripFuelPriceDialogFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_MSG, msgDescription)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getLayoutId() = R.layout.dialog_fuel_price_refacto

    /**
     * Supplies the Koin modules for this dialog's view model and its domain layer.
     */
    override fun getModulesList(): List<Module> {
        return listOf(getVmTripFuelPriceModules(), getDomainTripFuelPriceModules())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog returned by super is discarded; the builder below supplies the dialog that is
        // shown.
        super.onCreateDialog(savedInstanceState)
        // Copied into the view model so that initViews can read msgDescription back from it.
        arguments?.getString(EXTRA_MSG)?.let { description ->
            baseFragmentViewModel.setMsgDescription(description)
        }

        return AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog)
            .setTitle(getString(R.string.Vehicle_FuelPricePopup_Title,
                baseFragmentViewModel.unitPricePerConsumption)
            )
            .setPositiveButton(getString(R.string.Common_Confirm), null)
            .setNegativeButton(R.string.Common_Cancel, null)
            .setView(rootView)
            .create()
    }

    override fun initViews(view: View) {
        // getButton returns the buttons only after the dialog has been shown, so wiring them is
        // deferred to the show listener.
        dialog?.setOnShowListener {
            initDialogButton()
        }

        requireView().findViewById<CustomNumberEditText>(R.id.edit_fuel_price).requestFocus()
        requireView().findViewById<CustomTextView>(R.id.txt_fuel_price_description).text =
            baseFragmentViewModel.msgDescription
    }

    override fun initObservers() {
        baseFragmentViewModel.apply {
            fuelPriceUnit.observe(viewLifecycleOwner) {
                requireView().findViewById<CustomTextView>(R.id.txt_fuel_price_currency).text = it
            }
            fuelPriceData.observe(viewLifecycleOwner) {
                setFuelPriceData(it)
            }
        }
    }

    private fun initDialogButton() {
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)?.apply {
            setOnClickListener {
                // The raw text goes to the view model; the dialog stays open until fuelPriceData
                // reports a state.
                baseFragmentViewModel.setFuelPrice(requireView().findViewById<CustomNumberEditText>(R.id.edit_fuel_price).text.toString())
            }
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.Alert_Dialog_Button_Positive
                )
            )
        }
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE)?.apply {
            setOnClickListener {
                // The keyboard is closed first so it does not stay open after the dialog is
                // dismissed.
                closeKeyboard(requireView().findViewById<CustomNumberEditText>(R.id.edit_fuel_price))
                dialog?.dismiss()
            }
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.Alert_Dialog_Button_Negative
                )
            )
        }
    }

    private fun setFuelPriceData(fuelPriceData: FuelPriceData) {
        // EMPTY closes the dialog without calling listener; VALID closes it and then passes the
        // price on; INVALID keeps it open and sets an error on the input layout; any other state
        // is ignored.
        when(fuelPriceData.fuelPriceState) {
            FuelPriceState.EMPTY -> {
                closeKeyboard(requireView().findViewById<CustomNumberEditText>(R.id.edit_fuel_price))
                dialog?.dismiss()
            }
            FuelPriceState.VALID ->{
                closeKeyboard(requireView().findViewById<CustomNumberEditText>(R.id.edit_fuel_price))
                dialog?.dismiss()
                listener?.invoke(fuelPriceData.validFuelPrice)
            }
            FuelPriceState.INVALID -> {
                requireView().findViewById<TextInputLayout>(com.peldeto.mym.R.id.textinputlayout_fuel_price).error =
                    getString(R.string.Common_Error_UnvalidValue)
            }
            else -> {}
        }
    }
}
