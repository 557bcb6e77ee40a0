/*
 * Screen for typing or scanning a VIN to add a car, driven by an AddCarActivityViewModel shared
 * with the host activity. Each text change goes to checkVINPattern. The view model's stateVIN
 * value then sets whether the validate button is enabled and which error the input layout shows,
 * and the button calls addCarVIN. The scan button is shown only when appOcrProvider emits true.
 * The VIN returned from ScanMyVINActivity under the VIN_OCR extra is written into the field, where
 * it goes through the same text-change check. Each packageApp value opens a dialog whose callback
 * hands the value to initObserversAction.
 */
package com.peldeto.mym.vehicle.view.fragments

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.utils.AppUtils
import com.base.utils.afterTextChanged
import com.base.utils.closeKeyboard
import com.base.utils.disableButtonValidate
import com.base.utils.enableButtonValidate
import com.base.utils.scrollToTop
import com.base.utils.setRightImageClickListener
import com.base.view.fragments.BaseFragment
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.vehicle.domain.entities.CheckVinState
import com.peldeto.mym.vehicle.view.activities.AddCarHelpVINActivity
import com.peldeto.mym.vehicle.view.activities.ScanMyVINActivity
import com.peldeto.mym.vehicle.view.viewmodel.AddCarActivityViewModel
import kotlinx.android.synthetic.main.fragment_addcar_vin.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AddCarByVinFragment : BaseFragment<BaseFragmentViewModel>(vmClazz = BaseFragmentViewModel::class) {

    companion object {
        /**
         * Request code for the scan activity, matched in onActivityResult. VIN_OCR is the extra
         * key the scanned VIN is read from.
         */
        var requestCodeVinOcr = 22
        var VIN_OCR = "VIN_OCR"
    }

    /**
     * Koin's sharedViewModel scopes this to the host activity, so validVIN and the LiveData values
     * outlive this fragment's view and are shared with the activity.
     */
    private val addCarActivityViewModel: AddCarActivityViewModel by sharedViewModel()
    internal val appUtils by inject<AppUtils>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.peldeto.mym.vehicle.R.layout.fragment_add_car_vin, container, false)
    }

    override fun onResume() {
        super.onResume()
        MyMLogger.i("ParentActivity: $parentActivity, Fragment: $childFragmentManager")
    }

    override fun initViews(view: View) {
        initVinEditText()
        initButtonValidate()
    }

    override fun initObservers() {

        addCarActivityViewModel.checkAppOcr()
        // The lambda passed to showInfoDialog forwards both this fragment and the emitted value to
        // initObserversAction.
        addCarActivityViewModel.packageApp.observe(viewLifecycleOwner) {
            showInfoDialog(false, "",
                    getString(R.string.AddVehicle_Popin),
                    true,
                    getString(R.string.Register_CGU_Button),
                    getString(R.string.Common_Cancel)) {
                initObserversAction(this, it)
            }
        }

        // States that disable validate also reset or set the error text, and VALID is the only
        // state here that enables the button.
        addCarActivityViewModel.stateVIN.observe(viewLifecycleOwner) {
            when (it) {
                CheckVinState.VALID -> {
                    btn_validate.enableButtonValidate()
                    editVIN.closeKeyboard()
                }
                CheckVinState.INVALID_CHARACTERS -> {
                    btn_validate.disableButtonValidate()
                    textInputLayoutVIN.error = getString(R.string.Common_Error_UnvalidCharacter)
                }
                CheckVinState.INPUT_PROGRESS -> {
                    btn_validate.disableButtonValidate()
                    textInputLayoutVIN.error = null
                }
                // EXIST only notifies the view model, and the field and button are left as they
                // were.
                CheckVinState.EXIST -> addCarActivityViewModel.vinExist()
                CheckVinState.ALREADY_ADDED -> {
                    editVIN
                    textInputLayoutVIN.error = getString(R.string.Common_Error_104)
                    // Result code for a vehicle that is already added
                    activity?.setResult(8888)
                }
                CheckVinState.DOES_NOT_EXIST -> {
                    textInputLayoutVIN.error = getString(R.string.Common_Error_102)
                    MyMLogger.i("Error adding vehicle having VIN: ${editVIN.text} - ${getString(R.string.Common_Error_102)}")
                }

                // All three brand-mismatch states are handled the same way, by asking the view
                // model for a package brand.
                CheckVinState.NOT_PART_OF_BRAND_DS,
                CheckVinState.NOT_PART_OF_BRAND_VX,
                CheckVinState.NOT_PART_OF_BRAND_OP -> addCarActivityViewModel.getPackageBrand()
                CheckVinState.ERROR_NO_NETWORK -> {
                    btn_validate.disableButtonValidate()
                    textInputLayoutVIN.error =  getString(R.string.LEV_NoConnection_Description)
                }
                else -> {
                    editVIN
                    textInputLayoutVIN.error = getString(R.string.Common_Error_0)
                }
            }
        }
    }

    private fun initVinEditText() {

        addCarActivityViewModel.appOcrProvider.observe(viewLifecycleOwner) {
            intScanOcrView(it)
        }

        // The counter shows typed length against 17, and on its own it does not stop longer input.
        // The length limit is left to checkVINPattern.
        textInputLayoutVIN.counterMaxLength = 17
        // configurar la caja de texto
        textInputLayoutVIN.isCounterEnabled = true
        //configurar el editText
        editVIN.setText(addCarActivityViewModel.validVIN)
        editVIN.afterTextChanged {
            addCarActivityViewModel.checkVINPattern(it)
        }

        // Scrolls to the top when the field gains focus, so the input stays in view.
        editVIN.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                scrollView.scrollToTop()
            }
        }

        // Tapping the field's right-hand image opens the VIN help screen.
        editVIN.setRightImageClickListener {
            startActivity(Intent(activity, AddCarHelpVINActivity::class.java))
        }

        vin_scan.setOnClickListener {
            startActivityForResult(Intent(activity, ScanMyVINActivity::class.java), requestCodeVinOcr)
        }

        // A "vin" argument replaces the restored text. Because the listener is already attached,
        // this value is checked like typed input.
        arguments?.let {
            it.getString("vin")?.let { vin ->
                editVIN.setText(vin)
            }
        }
    }

    private fun initButtonValidate() {
        //al iniciar no sea enable mientra nada se escribe
        addCarActivityViewModel.checkVINPattern(editVIN.text.toString())
        // configurar el boton de VALIDAR
        btn_validate.setOnClickListener {
            addCarActivityViewModel.addCarVIN()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the scan request is handled. resultCode is not checked, so any non-null data is
        // used, and a missing extra leaves the field empty.
        if (requestCode == requestCodeVinOcr) {
            if (data != null) {
                editVIN.setText(data.getStringExtra(VIN_OCR))
            }
        }

    }

    /**
     * The button and its label are shown or hidden together. SRC_IN replaces the background's
     * colours with the tint while keeping its alpha shape.
     */
    fun intScanOcrView(ocrApp: Boolean) {
        if (ocrApp) {
            vin_scan.visibility = View.VISIBLE
            tv_scan.visibility = View.VISIBLE
            val color = resources.getColor(R.color.floationg_action_2)
            vin_scan.background.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        } else {
            vin_scan.visibility = View.GONE
            tv_scan.visibility = View.GONE
        }
    }
}
