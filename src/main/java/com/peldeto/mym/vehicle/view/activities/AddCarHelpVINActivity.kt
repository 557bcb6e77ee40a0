/*
 * Shows help for locating the VIN: on start it pushes a screen event and asks the view model for a
 * help image URL. The observer loads that URL into the image view, or reveals the error text when
 * the URL is null, empty or fails to load. The toolbar uses the cross icon.
 */
package com.peldeto.mym.vehicle.view.activities

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.base.domain.entities.TaggingData
import com.base.utils.loadImage
import com.base.view.activities.FragmentWrapperActivity
import com.peldeto.mym.R
import com.peldeto.mym.vehicle.framework.di.dataModules
import com.peldeto.mym.vehicle.framework.di.domainModules
import com.peldeto.mym.vehicle.framework.di.vmVehicleModules
import com.peldeto.mym.vehicle.view.viewmodel.AddCarHelpVINViewModel
import com.peldeto.mym.view.CustomTextView
import org.koin.core.module.Module

class AddCarHelpVINActivity :
    FragmentWrapperActivity<AddCarHelpVINViewModel>(AddCarHelpVINViewModel::class) {

    override fun getModulesList(): List<Module> {
        return listOf(vmVehicleModules, domainModules, dataModules)
    }

    override fun onStart() {
        super.onStart()
        baseViewModel.pushOpenScreenEvent(TaggingData(page = "ADD_VEHICLE_VIN"))
        // Because the request is made in onStart, it repeats each time the activity becomes
        // visible, and the observer then loads the image again.
        baseViewModel.getVinHelpUrl()
    }

    override fun initViews() {
        initToolbar(R.string.AddVehicle_HelpTitle, isCrossIconDisplayed = true)
        // For the Citroen brand the close drawable is set after initToolbar has run, so it is the
        // last navigation icon applied.
        if (baseViewModel.isCitroen()) findViewById<Toolbar>(com.peldeto.mym.myopel.R.id.toolbar).setNavigationIcon(R.drawable.ic_close)
    }

    override fun getLayoutId() = com.peldeto.mym.vehicle.R.layout.activity_help_vin_refactoring

    override fun initObservers() {
        baseViewModel.vinHelpUrlLiveData.observe(this) {
            // A null and an empty URL are handled the same way: no image load is attempted, and
            // only the error text is shown.
            if (it.isNullOrEmpty()) {
                findViewById<CustomTextView>(com.peldeto.mym.vehicle.R.id.add_car_help_error_tv).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(com.peldeto.mym.vehicle.R.id.img_vin).loadImage(it) { _ ->
                    // Image could not be loaded: show the error text instead
                    run {
                        findViewById<CustomTextView>(com.peldeto.mym.vehicle.R.id.add_car_help_error_tv).visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
