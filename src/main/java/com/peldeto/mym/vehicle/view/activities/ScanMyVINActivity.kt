/*
 * Captures a VIN by camera. ScanVinFragment's listener launches the camera and keeps the returned
 * file path; when the photo comes back with RESULT_OK, the path goes to the view model. The vin
 * observer then shows the analysing fragment or the error fragment, or finishes with the
 * recognised VIN as result. A refused permission opens a dialog that leads to the settings.
 */
package com.peldeto.mym.vehicle.view.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.base.domain.entities.TaggingData
import com.base.utils.deleteFileFromDevice
import com.base.utils.dispatchTakePictureIntent
import com.base.utils.openPermissionIntent
import com.base.view.activities.FragmentWrapperActivity
import com.peldeto.mym.R
import com.peldeto.mym.vehicle.domain.entities.ScanVinState
import com.peldeto.mym.vehicle.framework.di.dataModules
import com.peldeto.mym.vehicle.framework.di.domainModules
import com.peldeto.mym.vehicle.framework.di.vmVehicleModules
import com.peldeto.mym.vehicle.view.fragments.AddCarByVinFragment
import com.peldeto.mym.vehicle.view.fragments.AnalysePhotoFragment
import com.peldeto.mym.vehicle.view.fragments.ErrorScanFragment
import com.peldeto.mym.vehicle.view.fragments.ScanVinFragment
import com.peldeto.mym.vehicle.view.viewmodel.ScanMyVINActivityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.module.Module

class ScanMyVINActivity :
    FragmentWrapperActivity<ScanMyVINActivityViewModel>(ScanMyVINActivityViewModel::class) {
    /**
     * An empty path means no photo is pending; onActivityResult checks this before forwarding, and
     * a retry deletes the file at this path.
     */
    var photoPath = ""
    /**
     * VIN observation and photo forwarding use this delegate, while tagging goes through
     * baseViewModel.
     */
    private val scanMyVINActivityViewModel by viewModel<ScanMyVINActivityViewModel>()

    override fun getModulesList(): List<Module> {
        return listOf(vmVehicleModules, domainModules, dataModules)
    }

    override fun onResume() {
        super.onResume()
        baseViewModel.pushOpenScreenEvent(
            TaggingData(
                "ADD_VEHICLE_SCAN_VIN",
                "ADD_CAR"
            )
        )
    }

    override fun initViews() {
        initToolbar(R.string.AddVehicle_Vin_Scan)
        if (baseViewModel.isCitroen())
            findViewById<Toolbar>(com.peldeto.mym.myopel.R.id.toolbar).setNavigationIcon(R.drawable.ic_close)
        setFragment(ScanVinFragment())
    }

    override fun initObservers() {
        // Only SUCCESS, ERROR and LOADER change the screen; any other state is ignored.
        scanMyVINActivityViewModel.vin.observe(this) {
            when (it.state) {
                ScanVinState.SUCCESS -> {
                    // The VIN is added to this activity's own launching intent, and that intent is
                    // returned with requestCodeVinOcr as the result code.
                    intent.putExtra(AddCarByVinFragment.VIN_OCR, it.vin)
                    setResult(AddCarByVinFragment.requestCodeVinOcr, intent)
                    finish()
                }
                ScanVinState.ERROR -> setFragment(ErrorScanFragment())
                ScanVinState.LOADER -> setFragment(AnalysePhotoFragment())
                else -> {
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_PERMISSION_SCAN_VIN -> {
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED
                ) {
                    // Once permission is granted, the camera launch is retried with the same codes
                    // the listener uses, and the new path replaces photoPath.
                    photoPath = dispatchTakePictureIntent(
                        REQUEST_TAKE_PHOTO,
                        REQUEST_PERMISSION_SCAN_VIN,
                        getString(R.string.file_provider_authority)
                    )
                } else {
                    showDialogPermission()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This event is pushed for every activity result, whatever its request or result code.
        baseViewModel.pushOpenScreenEvent(TaggingData("SCAN_VIN_OPEN_CAMERA", "ADD_CAR"))
        when {
            (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) -> {
                if (photoPath != "") {
                    scanMyVINActivityViewModel.onResultPathPhoto(photoPath)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttachFragment(fragment: Fragment) {
        // Only the scan and error fragments get the listener, so the camera can be started from
        // either screen.
        when (fragment) {
            is ScanVinFragment -> {
                fragment.setOnScanListener(scanListener)
            }
            is ErrorScanFragment -> {
                fragment.setOnScanListener(scanListener)
            }
            else -> {
                super.onAttachFragment(fragment)
            }
        }
    }

    private val scanListener = object : ScanVinFragment.OnScanListener {
        override fun onLaunchCamera() {
            photoPath =
                dispatchTakePictureIntent(
                    REQUEST_TAKE_PHOTO,
                    REQUEST_PERMISSION_SCAN_VIN,
                    getString(R.string.file_provider_authority)
                )
        }

        override fun onRetryScan() {
            // The previous photo file is passed to deleteFileFromDevice before a new capture
            // replaces photoPath.
            deleteFileFromDevice(photoPath)
            photoPath =
                dispatchTakePictureIntent(
                    REQUEST_TAKE_PHOTO,
                    REQUEST_PERMISSION_SCAN_VIN,
                    getString(R.string.file_provider_authority)
                )
        }
    }

    fun showDialogPermission() {
        val builder = AlertDialog.Builder(this)
        val inflater = LayoutInflater.from(this)
        val dialogLayout = inflater.inflate(com.peldeto.mym.vehicle.R.layout.dialog_permission_refacto, null)
        val btnOpenSetting = dialogLayout.findViewById<Button>(com.peldeto.mym.vehicle.R.id.btn_ok_permission)
        val btnCancel = dialogLayout.findViewById<TextView>(com.peldeto.mym.vehicle.R.id.tv_cancel_permission)
        builder.setView(dialogLayout)
        // show() creates and displays the dialog; the listeners are attached afterwards so that
        // each can dismiss this instance.
        val alertDialog = builder.show()
        // The settings button opens the permission settings and then closes the dialog, while
        // cancel only closes it.
        btnOpenSetting.setOnClickListener {
            openPermissionIntent()
            alertDialog.dismiss()
        }
        btnCancel.setOnClickListener {
            alertDialog.dismiss()
        }
    }

    companion object {
        /**
         * These codes keep the camera's activity result apart from the permission callback.
         */
        const val REQUEST_TAKE_PHOTO = 1
        const val REQUEST_PERMISSION_SCAN_VIN = 2
    }
}
