/*
 * Runs export and import of driving data for a fragment and publishes each outcome through
 * LiveData. The import methods read importUri, so setImportUri must be called before importTrips
 * or importTripCategories. checkSettings and exportExcel pass this view model to work functions
 * run on Dispatchers.Default. exportTrips and importTripCategories translate a ResultEvent into a
 * nullable Uri or a Boolean.
 */
package com.base.view.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.entities.DrivingDataSettingEnableData
import com.base.domain.entities.ResultEvent
import com.base.domain.usecases.DrivingDataSettingsUseCase
import com.base.domain.usecases.ImportTripCategoryFromUriUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DrivingDataSettingsFragmentViewModel(
    internal val drivingDataSettingsUseCase: DrivingDataSettingsUseCase,
    private val importTripCategoryFromUriUseCase:ImportTripCategoryFromUriUseCase
) : BaseFragmentViewModel() {
    /**
     * Shared input for both import methods; if it was never set, null is passed straight to the
     * use cases.
     */
    private var importUri: Uri? = null
    /**
     * Internal, unlike most backing fields here, so it can be written from outside the class
     * within the module.
     */
    internal val _isSettingsEnabled = MutableLiveData<DrivingDataSettingEnableData>()
    val isSettingsEnabled: LiveData<DrivingDataSettingEnableData> = _isSettingsEnabled

    internal val _exportExcelUri = MutableLiveData<Uri?>()
    val exportExcelUri: LiveData<Uri?> = _exportExcelUri

    private val _exportTripsUri = MutableLiveData<Uri?>()
    val exportTripsUri: LiveData<Uri?> = _exportTripsUri

    private val _showError = MutableLiveData<Pair<String, String>>()
    val showError: LiveData<Pair<String, String>>
        get() = _showError

    private val _isTripCategoryImported=MutableLiveData<Boolean>()
    val isTripCategoryImported:LiveData<Boolean>
        get() = _isTripCategoryImported




    fun getImportUri(): Uri? {
        return importUri
    }

    fun setImportUri(importUri: Uri?) {
        this.importUri = importUri
    }

    fun checkSettings() {
        launch {
            // The explicit labelled this is needed because inside withContext the plain this
            // refers to the CoroutineScope, not the view model.
            withContext(Dispatchers.Default) {
                checkSettingsWork(this@DrivingDataSettingsFragmentViewModel)
            }
        }
    }

    fun exportExcel() {
        launch {
            withContext(Dispatchers.Default) {
                exportExcelWork(this@DrivingDataSettingsFragmentViewModel)
            }
        }
    }

    fun exportTrips() {
        launch {
            val result = drivingDataSettingsUseCase.exportTrips()
            if (result is ResultEvent.Success<*>) {
                // The Success value is cast to Uri?, so a null success value also posts null.
                _exportTripsUri.value = result.value as Uri?
            } else if (result is ResultEvent.Failure) {
                val error =
                    result as ResultEvent.Failure
                MyMLogger.e("Error in trip export: " + error.errorCode + " - " + error.errorLabel)
                // Failure posts null as well, so observers see null whenever no exported file is
                // available; any other result type posts nothing.
                _exportTripsUri.value = null
            }
        }
    }


    fun importTrips(){
        launch {
            // Whatever pair the use case returns is posted to showError on every call, with no
            // branch on success or failure.
            _showError.value=drivingDataSettingsUseCase.importTrips(importUri)
        }
    }

    fun importTripCategories(){
        launch {
            val result=importTripCategoryFromUriUseCase.invoke(importUri)
            if(result is ResultEvent.Success){
                MyMLogger.d("Trip Category Import Success")
                // Success posts true and Failure posts false; any other result leaves the previous
                // value unchanged.
                _isTripCategoryImported.value=true
            }else if (result is ResultEvent.Failure){
                MyMLogger.d("Trip Category Import Fail ${result.errorCode} ${result.errorLabel}")
                _isTripCategoryImported.value=false
            }
        }
    }

}
