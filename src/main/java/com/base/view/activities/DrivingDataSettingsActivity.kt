/*
 * Hosts the driving-data settings fragment and handles storage-read permission for it. The
 * fragment receives the optional EXTERNAL_IMPORT_URI parcelable. The view model asks for a check
 * through checkReadStoragePermissions; the activity then checks or requests the permission with
 * code 101 and reports a grant back through isReadStoragePermissionGranted(true). Activity results
 * are forwarded to the fragment in the container, and every resume pushes a screen-open tagging
 * event.
 */
package com.base.view.activities

import android.content.Intent
import com.base.domain.entities.TaggingData
import com.base.framework.di.getVmDrivingDataSettingsActivityModules
import com.base.utils.StoragePermissionHelper
import com.base.view.fragments.DrivingDataSettingsFragment
import com.base.view.viewmodel.DrivingDataSettingsActivityViewModel
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.utilities.permission.PermissionHelper
import com.peldeto.mym.utilities.permission.RequestPermissionCallback
import org.koin.core.module.Module

class DrivingDataSettingsActivity :
    FragmentWrapperActivity<DrivingDataSettingsActivityViewModel>(DrivingDataSettingsActivityViewModel::class) {

    override fun getModulesList(): List<Module> = listOf(
        getVmDrivingDataSettingsActivityModules()
    )

    override fun getLayoutId(): Int = R.layout.activity_driving_data_settings_refacto

    override fun onResume() {
        super.onResume()
        // This runs on each resume, so coming back from another activity or the permission dialog
        // logs the screen again.
        baseViewModel.pushOpenScreenEvent(TaggingData("SETTINGS_DRIVING", "USER_PROFILE"))
    }


    override fun initViews() {
        initToolbar(R.string.UserMenu_Parameters_DrivingData)
        replaceFragment(
            DrivingDataSettingsFragment.newInstance(intent.getParcelableExtra(EXTERNAL_IMPORT_URI)),
            R.id.driving_data_settings_container,
            false
        )
    }

    override fun initObservers() {
        baseViewModel.checkReadStoragePermissions.observe(this) {
            // A false value is ignored; only true starts the check.
            if (it) {
                checkReadPermissions()
            }
        }

        baseViewModel.showErrorDialog.observe(this) {
            // The pair's first and second values are passed as the dialog's two arguments, in that
            // order.
            showErrorDialog(it.first, it.second)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is forwarded to the fragment in the container. If the container is empty the
        // lookup gives null and nothing is forwarded.
        getCurrentFragment(R.id.driving_data_settings_container)?.onActivityResult(requestCode, resultCode, data)
    }

    private fun checkReadPermissions() {
        if (StoragePermissionHelper.hasReadStoragePermission(this)) {
            // When access is already granted, the view model is told immediately and no dialog is
            // shown.
            baseViewModel.isReadStoragePermissionGranted(true)
        } else {
            PermissionHelper.requestPermission(
                this,
                StoragePermissionHelper.getReadStoragePermissionsToCheck(),
                101,
                getString(R.string.Permission_Storage_Import),
                permissionCallback
            )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only code 101, the code used in checkReadPermissions, reaches the helper, which then
        // calls permissionCallback.
        if (requestCode == 101) {
            PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionCallback)
        }
    }

    /**
     * The same object is used when requesting and when receiving results. A denial is only logged,
     * and the view model is not told.
     */
    private val permissionCallback = object : RequestPermissionCallback {

        override fun onPermissionGranted(requestCode: Int, permissions: MutableList<String>) {
            baseViewModel.isReadStoragePermissionGranted(true)
        }

        override fun onPermissionDenied(requestCode: Int, permissions: MutableList<String>) {
            MyMLogger.w("READ_EXTERNAL_STORAGE permission denied. Cannot read the file")
        }
    }

    companion object {
        const val EXTERNAL_IMPORT_URI = "EXTERNAL_IMPORT_URI"
    }

}
