/*
 * Loads follow-up data for an assistance request and exposes it as LiveData: the assistance, any
 * failure, a navigation target and a polling interval. callGetInfoForAssistance shows the loader
 * and runs the follow-up use case in a coroutine. On success it publishes the data and the
 * interval that the use case derives from the status; on failure it publishes the error code and
 * label.
 */
package com.peldeto.mym.assistance.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.data.datasources.boModels.Assistance
import com.base.domain.entities.ResultEvent
import com.base.utils.Failure
import com.base.view.activities.BaseActivityViewModel
import com.peldeto.mym.assistance.domain.entities.KeepTrackNavigateTo
import com.peldeto.mym.assistance.domain.usecases.AssistanceFollowUpUseCase

class KeepTrackViewModel(
    private val assistanceFollowUpUseCase: AssistanceFollowUpUseCase
) : BaseActivityViewModel() {

    var isLocationPermissionAskedOnce = false

    private val _assistanceData = MutableLiveData<Assistance>()
    val assistanceData: LiveData<Assistance> = _assistanceData

    private val _displayError = MutableLiveData<Failure>()
    val displayError: LiveData<Failure> = _displayError

    private val _navigateTo = MutableLiveData<KeepTrackNavigateTo>()
    val navigateTo: LiveData<KeepTrackNavigateTo> = _navigateTo

    /**
     * Starts at 0 until a successful load replaces it with the interval derived from the status.
     */
    private val _refreshDataPullingTime = MutableLiveData(0)
    val refreshDataPullingTime: LiveData<Int> = _refreshDataPullingTime

    var sharePositionText = ""

    fun callGetInfoForAssistance() {
        showLoader()
        launch {
            val result = assistanceFollowUpUseCase()
            if (result is ResultEvent.Success) {
                _assistanceData.value = result.value
                _refreshDataPullingTime.value =
                    assistanceFollowUpUseCase.getPullingFrequencyTime(result.value.status)
            } else if (result is ResultEvent.Failure) {
                _displayError.value = Failure(
                    result.errorCode,
                    result.errorLabel
                )
            }
            // This runs after both branches, so a result that is neither Success nor Failure still
            // hides the loader.
            hideLoader()
        }
    }

    fun navigateToHelpPage() {
        _navigateTo.value = KeepTrackNavigateTo.HELP_PAGE
    }

    fun navigateToMapPage() {
        _navigateTo.value = KeepTrackNavigateTo.MAP_PAGE
    }

    override fun onCleared() {
        super.onCleared()
    }
}
