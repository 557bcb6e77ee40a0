/*
 * Shows a non-cancelable alert dialog with a single numeric field. Its title, hint, unit and
 * description come from the arguments bundle that newInstance fills. The builder gives both
 * buttons null listeners, and the real handlers are attached in the show listener, because
 * getButton returns the buttons only after the dialog is shown. Confirm sends non-empty text to
 * DealerAppointmentSharedViewModel.onValidate. Both buttons then close the keyboard and dismiss.
 * The step-4 view model is used only to choose the button colour through isDS.
 */
package com.peldeto.mym.dealer.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.base.utils.UIUtils
import com.base.utils.closeKeyboard
import com.base.utils.openKeyboard
import com.base.view.fragments.BaseDialogFragment
import com.base.view.fragments.BaseFragmentViewModel
import com.base.view.viewmodel.DealerAppointmentSharedViewModel
import com.google.android.material.color.MaterialColors
import com.google.android.material.textfield.TextInputLayout
import com.peldeto.mym.R
import com.peldeto.mym.dealer.R as DealerR
import com.peldeto.mym.dealer.view.viewmodel.DealerAppointmentStep4FragmentViewModel
import com.peldeto.mym.view.CustomNumberEditText
import com.peldeto.mym.view.CustomTextView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.module.Module

class EditValueDialogFragment : BaseDialogFragment<BaseFragmentViewModel>(BaseFragmentViewModel::class) {

    /**
     * Obtained through Koin's sharedViewModel, so this instance is shared with the host rather
     * than owned by the dialog.
     */
    private val dealerAppointmentSharedViewModel: DealerAppointmentStep4FragmentViewModel by sharedViewModel()
    private val dealerSharedViewModel: DealerAppointmentSharedViewModel by sharedViewModel()
    private val uiUtils: UIUtils by inject()

    override fun getLayoutId(): Int {
        return DealerR.layout.dialog_edit_car_mileage_refacto
    }

    override fun getModulesList(): List<Module> {
        return emptyList()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The Dialog returned by super is not used; the one built below is returned instead.
        super.onCreateDialog(savedInstanceState)
        val title = arguments?.getString("EXTRA_TITLE")

        // Because setCancelable is false, back presses and outside taps do not close the dialog,
        // so only the two buttons dismiss it.
        val dialog = AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog)
            .setTitle(title)
            .setPositiveButton(getString(R.string.Common_Confirm), null)
            .setNegativeButton(getString(R.string.Common_Cancel), null)
            .setView(rootView)
            .setCancelable(false)
            .create()

        dialog.setOnShowListener {
            setOnShowListener(dialog)
        }
        return dialog
    }

    private fun setOnShowListener(dialog: Dialog) {
        val alertDialog = dialog as AlertDialog
        // getButton can give null, hence the nullable casts and the let blocks that skip wiring
        // when a button is absent.
        val posButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) as Button?

        posButton?.let {

            // The accent colour is applied only when isDS is false; otherwise the button keeps the
            // colour from its style.
            if (dealerAppointmentSharedViewModel.isDS().not()) {
                it.setTextColor(MaterialColors.getColor(requireView(), R.attr.colorAccent))
            }

            it.setOnClickListener {
                // Empty input is not sent to onValidate, but the dialog still closes, so the view
                // model receives nothing in that case.
                if (requireView().findViewById<CustomNumberEditText>(DealerR.id.olb_step3_edit_fuel_price).text.toString().isNotEmpty()) {
                    dealerSharedViewModel.onValidate(requireView().findViewById<CustomNumberEditText>(DealerR.id.olb_step3_edit_fuel_price).text.toString())
                }
                requireView().findViewById<CustomNumberEditText>(DealerR.id.olb_step3_edit_fuel_price).closeKeyboard()
                dialog.dismiss()
            }
        }

        val negButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) as Button?
        negButton?.let {

            if (dealerAppointmentSharedViewModel.isDS().not()) {
                negButton.setTextColor(MaterialColors.getColor(requireView(), R.attr.colorAccent))
            }

            negButton.setOnClickListener {

                requireView().findViewById<CustomNumberEditText>(DealerR.id.olb_step3_edit_fuel_price).closeKeyboard()
                dialog.dismiss()
            }
        }

        requireView().findViewById<CustomNumberEditText>(DealerR.id.olb_step3_edit_fuel_price).requestFocus()

        // Focus is requested at once, but the keyboard opens 600 ms later on the main looper. The
        // nullable view lookup makes the call do nothing if the view is gone by then.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            view?.findViewById<CustomNumberEditText>(DealerR.id.olb_step3_edit_fuel_price)?.openKeyboard()
        }, 600L)

    }

    override fun initViews(view: View) {

        requireView().findViewById<CustomNumberEditText>(DealerR.id.olb_step3_edit_fuel_price).apply {
            // Assigning the array replaces any filters the field already had, leaving only a
            // 500-character length cap.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))
        }
        // The hint is set only when the argument exists, otherwise the layout's own hint stays.
        arguments?.getString("EXTRA_HINT")?.let {
            requireView().findViewById<TextInputLayout>(DealerR.id.olb_step3_textInputLayout).hint = it
        }
        // The unit row is hidden both when the argument is missing and when it is an empty string.
        arguments?.getString("EXTRA_UNIT")?.let {
            if (it.isNotEmpty()) {
                requireView().findViewById<CustomTextView>(DealerR.id.olb_step3_txt_unit).text = it
            } else {
                requireView().findViewById<CustomTextView>(DealerR.id.olb_step3_txt_unit).visibility = View.GONE
            }
        } ?: run { requireView().findViewById<CustomTextView>(DealerR.id.olb_step3_txt_unit).visibility = View.GONE }
        // The description row follows the same rule: it is hidden when EXTRA_MSG is missing or
        // empty.
        arguments?.getString("EXTRA_MSG")?.let {
            if (it.isNotEmpty()) {
                requireView().findViewById<CustomTextView>(DealerR.id.olb_step3_txt_description).text = it
            } else {
                requireView().findViewById<CustomTextView>(DealerR.id.olb_step3_txt_description).visibility = View.GONE
            }
        } ?: run { requireView().findViewById<CustomTextView>(DealerR.id.olb_step3_txt_description).visibility = View.GONE }
    }

    /**
     * Nothing is observed; results leave only through onValidate in the confirm handler.
     */
    override fun initObservers() {}


    companion object {

        /**
         * Puts all five strings under the keys that onCreateDialog and initViews read back.
         */
        fun newInstance(title: String, initialValue: String, msgDescription: String, unit: String, hint: String): EditValueDialogFragment {
            return EditValueDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("EXTRA_TITLE", title)
                    putString("EXTRA_VALUE", initialValue)
                    putString("EXTRA_MSG", msgDescription)
                    putString("EXTRA_UNIT", unit)
                    putString("EXTRA_HINT", hint)
                }
            }
        }

    }

}
