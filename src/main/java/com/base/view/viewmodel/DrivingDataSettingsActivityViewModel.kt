/*
 * Holds activity-level LiveData signals for the driving data settings screen: a request to check
 * read-storage permission, the resulting grant state and the title and message pair for an error
 * dialog. Each setter writes through LiveData's setValue, so callers must be on the main thread.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class DrivingDataSettingsActivityViewModel :
    ActivityFragmentSharedViewModel() {
    private val _checkReadStoragePermissions = MutableLiveData<Boolean>()
    val checkReadStoragePermissions: LiveData<Boolean> = _checkReadStoragePermissions

    private val _readStoragePermissionGranted = MutableLiveData<Boolean>()
    val readStoragePermissionGranted: LiveData<Boolean> = _readStoragePermissionGranted

    private val _showErrorDialog = MutableLiveData<Pair<String, String>>()
    val showErrorDialog: LiveData<Pair<String, String>> = _showErrorDialog

    /**
     * Always posts true, so observers treat each emission as a fresh trigger rather than as a
     * state to compare.
     */
    fun checkReadStoragePermissions() {
        _checkReadStoragePermissions.value = true
    }

    fun isReadStoragePermissionGranted(isGranted:Boolean){
        _readStoragePermissionGranted.value =isGranted
    }

    fun showErrorDialog(pairData:Pair<String, String>){
        _showErrorDialog.value =pairData
    }

}
