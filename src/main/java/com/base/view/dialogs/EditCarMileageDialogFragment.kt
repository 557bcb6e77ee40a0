/*
 * Dialog that lets the user type a new mileage value and submits it through its view model. The
 * Confirm button's listener is attached in onResume. It launches the view model's edit on a
 * background coroutine scope. The result comes back through the editMileageData LiveData, where
 * the state decides whether the dialog shows an error or closes. On a VALID result it notifies
 * both callback styles (the `listener` lambda, then the `listeners` interface) and asks the
 * activity-shared maintenance view model to refresh. The scope lives until onDestroy cancels it.
 */
package com.base.view.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.base.domain.entities.EditMileageData
import com.base.domain.entities.EditMileageState
import com.base.framework.di.vmEditCarMileageDialogViewModel
import com.base.framework.di.usecaseEditCarMileageDialogUseCase
import com.base.framework.di.usecasedomainTripFuelPriceModules
import com.base.utils.closeKeyboard
import com.base.view.viewmodel.EditCarMileageDialogViewModel
import com.base.view.viewmodel.RefreshMaintenanceSharedViewModel
import com.google.android.material.textfield.TextInputLayout
import com.peldeto.logger.LogCategory
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.view.CustomNumberEditText
import com.peldeto.mym.view.CustomTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Dialog with allowing user to edit Car Mileage Value
 */

class EditCarMileageDialogFragment : com.base.view.fragments.BaseDialogFragment<EditCarMileageDialogViewModel>(
    EditCarMileageDialogViewModel::class
) {

    companion object {

        /**
         * Argument keys: newInstance writes them into the bundle, and onCreateDialog and
         * setTextDescription read them back.
         */
        var EXTRA_VIN = "EXTRA_VIN"
        var EXTRA_VALUE = "EXTRA_VALUE"
        var EXTRA_MSG = "EXTRA_MSG"

        fun newInstance(vin: String, initialValue: Long, msgDescription: String): EditCarMileageDialogFragment {
            val mDialogFragment = EditCarMileageDialogFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_VIN, vin)
            bundle.putLong(EXTRA_VALUE, initialValue)
            bundle.putString(EXTRA_MSG, msgDescription)
            mDialogFragment.arguments = bundle
            return mDialogFragment
        }

    }

    fun interface EditCarMileageDialogFragmentListener {
        fun onValidate(newMileage: Long)
    }

    var listener: ((Long) -> Unit)? = null

    private var listeners: EditCarMileageDialogFragmentListener? = null

    var vin : String? = null

    /**
     * Work launched here runs off the main thread and is cancelled in onDestroy.
     */
    private var scope = CoroutineScope(Dispatchers.Default)

    /**
     * Koin's sharedViewModel resolves this from the host activity, so the refresh request reaches
     * whoever else holds that activity-scoped instance.
     */
    private val refreshMaintenanceSharedViewModel: RefreshMaintenanceSharedViewModel by sharedViewModel()

    override fun getModulesList(): List<org.koin.core.module.Module> =
        listOf(vmEditCarMileageDialogViewModel, usecaseEditCarMileageDialogUseCase, usecasedomainTripFuelPriceModules)

    /**
     * The base result is discarded and only called for its side effects, and rootView comes from
     * the base class. Both buttons get null listeners here because the real ones are attached in
     * onResume.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        vin = arguments?.getString(EXTRA_VIN)

        return AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog)
            .setTitle(getString(R.string.VehicleSpecs_Mileage))
            .setPositiveButton(getString(R.string.Common_Confirm), null)
            .setNegativeButton(R.string.Common_Cancel, null)
            .setView(rootView).create()
    }

    /**
     * unitService comes from the base class, so the unit label follows whatever distance unit it
     * reports.
     */
    private fun setTextUnit() {
        requireView().findViewById<CustomTextView>(R.id.txt_unit).text = unitService.getDistanceUnit()
    }

    private fun setTextDescription() {
        requireView().findViewById<CustomTextView>(R.id.txt_description).text = arguments?.getString(EXTRA_MSG)
    }

    /**
     * This replaces the button's own click handling, so tapping Confirm does not close the dialog
     * by itself. Closing waits for the state sent back through editMileageData.
     */
    private fun setPositiveButtonListener(dialog: Dialog) {
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)?.let {
            it.setOnClickListener {
                val textFuelPrice =
                    requireView().findViewById<CustomNumberEditText>(R.id.edit_fuel_price).text.toString()
                // Inside this let, `it` is the entered text, so launchEditMileage receives the raw
                // string.
                textFuelPrice?.let {
                    // An empty field such as "" has length 0, so nothing is launched and the
                    // layout shows the invalid-value error instead.
                    if (requireView().findViewById<CustomNumberEditText>(R.id.edit_fuel_price).text.toString().length > 0) {
                        baseFragmentViewModel.showLoader()
                        scope.launch {
                            baseFragmentViewModel.launchEditMileage(this@EditCarMileageDialogFragment, it)
                        }
                        // This logs right after the coroutine is started, not after the edit
                        // finishes.
                        MyMLogger.i(LogComponentName.VEHICLE, LogCategory.UX, "Edit Mileage Value is " + requireView().findViewById<CustomNumberEditText>(R.id.edit_fuel_price).text)
                    } else {
                        requireView().findViewById<TextInputLayout>(R.id.textInputLayout)
                            .error = getString(R.string.Common_Error_UnvalidValue)
                    }
                }
            }
            it.setTextColor(ContextCompat.getColor(requireContext(), R.color.Alert_Dialog_Button_Positive))
        }
    }

    /**
     * The keyboard is closed before dismissing so it does not stay on screen once the dialog is
     * gone.
     */
    private fun setNegativeButtonListener(dialog: Dialog) {
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE)?.let {
            it.setOnClickListener {
                val textEdit = requireView().findViewById<CustomNumberEditText>(R.id.edit_fuel_price)
                closeKeyboard(textEdit)
                dialog.dismiss()

            }
            it.setTextColor(ContextCompat.getColor(requireContext(), R.color.Alert_Dialog_Button_Negative))

        }
    }


    /**
     * setFuelPriceFocus only registers an on-show listener. If `dialog` is null at this point,
     * nothing is registered.
     */
    override fun initViews(view: View) {
        setFuelPriceFocus()
        setTextUnit()
        setTextDescription()
    }

    override fun initObservers() {

        (baseFragmentViewModel as EditCarMileageDialogViewModel).editMileageData.observe(viewLifecycleOwner) {
            // setEditMileageData runs first, so on VALID the dialog is already dismissed and the
            // lambda listener already called before the refresh and the interface callback below.
            setEditMileageData(it)
            // This runs only for the VALID state. The
            // Float step drops any fraction (12345.7 becomes 12345). Values above 16777216 can
            // also be rounded by Float.
            if (it.editMileageState == EditMileageState.VALID) {
                // The refresh is requested before the interface listener is told the new mileage.
                refreshMaintenanceSharedViewModel.refreshMaintenance(true)
                listeners?.onValidate(it.validMileageData.toFloat().toLong())
            }
        }

        (baseFragmentViewModel as EditCarMileageDialogViewModel).editMileageError.observe(viewLifecycleOwner) {
            dialog?.dismiss()

            showErrorDialog(getString(R.string.Common_Error_0))
        }
    }

    /**
     * EMPTY and VALID both close the keyboard and dismiss the dialog. INVALID leaves it open with
     * an error under the field, so the user can retry.
     */
    private fun setEditMileageData(editMileageData: EditMileageData) {
        when (editMileageData.editMileageState) {
            EditMileageState.EMPTY -> {
                val textEdit = requireView().findViewById<CustomNumberEditText>(R.id.edit_fuel_price)
                closeKeyboard(textEdit)
                dialog?.dismiss()
            }
            EditMileageState.INVALID -> {
                requireView().findViewById<TextInputLayout>(R.id.textInputLayout).error =
                    getString(R.string.Common_Error_UnvalidValue)
            }
            EditMileageState.VALID -> {
                val textEdit = requireView().findViewById<CustomNumberEditText>(R.id.edit_fuel_price)
                closeKeyboard(textEdit)
                dialog?.dismiss()

                val value: Long = editMileageData.validMileageData.toFloat().toLong()

                // This is the lambda callback; the interface callback is sent separately from the
                // observer in initObservers.
                listener?.invoke(value)

            }

        }
    }

    /**
     * The listener runs every time the dialog is shown: it forces the soft keyboard open and
     * focuses the input.
     */
    private fun setFuelPriceFocus() {
        dialog?.setOnShowListener {
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            requireView().findViewById<CustomNumberEditText>(R.id.edit_fuel_price).requestFocus()
        }
    }

    /**
     * The log line is written even when the message is empty. TextUtils.isEmpty treats null and ""
     * alike, and in that case no popup appears.
     */
    private fun showErrorDialog(message: String, title: String = getString(R.string.Common_Error)) {
        MyMLogger.i("Error popup displayed with error title " + title + " and error message " + message )
        if (!TextUtils.isEmpty(message)) {
            val alertDialogError = android.app.AlertDialog.Builder(requireContext())
            alertDialogError.setTitle(title)
            alertDialogError.setMessage(message)
            alertDialogError.setPositiveButton(android.R.string.ok) { _, _ -> }
            alertDialogError.create().show()
        }
    }

    /**
     * Only one interface listener is kept; a later call replaces the earlier one.
     */
    fun setListener(_listener: EditCarMileageDialogFragmentListener) {
        listeners = _listener

    }

    /**
     * Buttons are looked up here because AlertDialog returns null from getButton until it has been
     * shown. setOnClickListener replaces any previous listener, so each resume simply reattaches
     * them.
     */
    override fun onResume() {
        super.onResume()
        setPositiveButtonListener(dialog ?: throw NullPointerException("null cannot be cast to non-null type androidx.appcompat.app.AlertDialog"))
        setNegativeButtonListener(dialog ?: throw NullPointerException("null cannot be cast to non-null type androidx.appcompat.app.AlertDialog"))
    }

    override fun getLayoutId(): Int = R.layout.dialog_edit_car_mileage

    /**
     * The scope is cancelled first, so a pending edit stops and no new launch can start once the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

}
