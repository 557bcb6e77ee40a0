/*
 * Collects the vehicle's mileage as one step of adding a car, using a view model shared with the
 * host activity. The shared view model supplies the car's model and image and the VIN shown on
 * screen. When Validate is tapped, the button is disabled, the typed value is converted from miles
 * to km if needed, and the value is sent with clickOnValidate. The addCarState observer then
 * either moves navigation to home or re-enables the button and shows an error.
 */
package com.peldeto.mym.vehicle.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.base.domain.entities.AddCarState
import com.base.domain.entities.TaggingData
import com.base.utils.afterTextChanged
import com.base.utils.closeKeyboard
import com.base.utils.disableButtonValidate
import com.base.utils.enableButtonValidate
import com.base.utils.loadImage
import com.base.utils.scrollToTop
import com.base.utils.setRightImageClickListener
import com.base.view.fragments.BaseFragment
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.vehicle.domain.entities.FromAddCarNavigate
import com.peldeto.mym.vehicle.domain.entities.MileageAddCarModel
import com.peldeto.mym.vehicle.view.viewmodel.AddCarActivityViewModel
import com.peldeto.mym.vehicle.R
import com.peldeto.mym.R as baseR
import kotlinx.android.synthetic.main.fragment_add_car_mileage.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AddCarMileageFragment : BaseFragment<BaseFragmentViewModel>(BaseFragmentViewModel::class) {

    /**
     * Koin's sharedViewModel scopes this view model to the host activity, so vehicleInfo,
     * addCarState and navigation are the same instances other screens in the activity see.
     */
    private val addCarActivityViewModel: AddCarActivityViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_car_mileage, container, false)
    }

    override fun initViews(view: View) {
        initEditTexts()
        initButtonValidate()
    }

    override fun initObservers() {
        addCarActivityViewModel.vehicleInfo.observe(viewLifecycleOwner) {
            it?.let {
                initVehicleInfo(it)
            }
        }
        // Any state other than SUCCESS counts as a failure; it re-enables the button that the
        // validate click disabled and shows a generic error under the field.
        addCarActivityViewModel.addCarState.observe(viewLifecycleOwner) {
            when (it) {
                AddCarState.SUCCESS -> {
                    // Success is reported only by writing TO_HOME into the shared navigation
                    // value; this fragment starts no transaction itself.
                    addCarActivityViewModel.navigation.value = FromAddCarNavigate.TO_HOME
                }
                else -> {
                    btn_validate.enableButtonValidate()
                    val error = getString(baseR.string.Common_Error_0)
                    textInputLayoutMileage.error = error
                }
            }
        }
    }

    private fun initVehicleInfo(vehicleInfo: MileageAddCarModel) {
        // DS vehicles show the model name alone; others get the brand string, a space, then the
        // model name.
        tv_car_model.text = if (vehicleInfo.isDS) vehicleInfo.modelName else resources.getString(baseR.string.brand_name_display)+" "+vehicleInfo.modelName
        iv_car.visibility = View.VISIBLE
        // A null or empty URL still calls loadImage, with an empty string, so the image view is
        // reset rather than left showing an older image.
        if (!vehicleInfo.imageUrl.isNullOrEmpty())
            iv_car.loadImage(vehicleInfo.imageUrl)
        else
            iv_car.loadImage("")

    }


    private fun initEditTexts() {
        with(textInputLayoutMileage) {
            isCounterEnabled = true
            // The counter only shows the length; the same limit of 6 closes the keyboard in
            // afterTextChanged below.
            counterMaxLength = 6
        }

        tv_vin.text = addCarActivityViewModel.getValidVIN()

        // A press on the background container hides the keyboard; the listener returns the
        // container's own onTouchEvent result, or true if no view is given.
        cl_containter.setOnTouchListener { v, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                view?.closeKeyboard()
            }
            v?.performClick()
            v?.onTouchEvent(event) ?: true
        }

        edit_mileage.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                scrollView.scrollToTop()
            }
        }

        // Closes the keyboard once 6 characters are typed, and scrolls to the top after every
        // change.
        edit_mileage.afterTextChanged {
            if (it.length == 6)
                edit_mileage.closeKeyboard()
            scrollView.scrollToTop()
        }

        edit_mileage.setRightImageClickListener {
            showInfoDialog(
                    true,
                    getString(baseR.string.AddVehicle_Help_Title),
                    getString(baseR.string.AddVehicle_Help_Text),
                    false, getString(baseR.string.Common_Close))
            baseFragmentViewModel.pushClickEvent(TaggingData(clickAction = "CLICK_HELP_KM", pageName = "ADD_CAR", clickEvent = "OPEN_HELP_KM"))
        }
    }


    override fun onResume() {
        super.onResume()
        // Sent on every resume, not only when the screen is first created.
        baseFragmentViewModel.pushOpenScreenEvent(TaggingData("ADD_VEHICLE_VIN", "ADD_CAR"))
        baseFragmentViewModel.pushCustomEvent(TaggingData(screenEvent = "ADD_VIN"))
    }

    private fun initButtonValidate() {
        btn_validate.setOnClickListener {
            // Disabled first to block repeated taps; only a non-success addCarState turns it back
            // on.
            btn_validate.disableButtonValidate()
            edit_mileage.closeKeyboard()
            var mileage = edit_mileage.text.toString()
            // In miles mode a non-empty value is parsed and converted to km; text that cannot be
            // parsed as a Long is logged and passed on unconverted.
            if (addCarActivityViewModel.isMileageMile && mileage.isNotEmpty()) {
                try {
                    mileage = addCarActivityViewModel.getMileageConvertedKM(mileage.toLong()).toString()
                } catch (e: NumberFormatException) {
                    MyMLogger.e(e,"Cannot convert mileage $mileage to long. Error: ${e.message}")
                }
            }
            // In km mode, or when the field is empty, the text goes on exactly as typed.
            addCarActivityViewModel.clickOnValidate(mileage)
        }
    }
}
