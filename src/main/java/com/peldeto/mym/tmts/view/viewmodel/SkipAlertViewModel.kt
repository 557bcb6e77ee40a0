package com.peldeto.mym.tmts.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.tmts.domain.entities.SkipAlert
import com.peldeto.mym.tmts.domain.usecases.SkipAlertUseCase

/**
 * Skip screen: whether the free-text "others" reason is chosen, and the skip request's outcome.
 */
class SkipAlertViewModel(
    private val skipAlertUseCase: SkipAlertUseCase
) : BaseFragmentViewModel() {

    private val _skipOthersReasonFlag = MutableLiveData(false)
    val skipOthersReasonFlag: LiveData<Boolean> = _skipOthersReasonFlag

    private val _skipAlertResponse = MutableLiveData<SkipAlert>()
    val skipAlertResponse: LiveData<SkipAlert> = _skipAlertResponse

    /**
     * The comment field is only for the "others" reason: the flag is true when the checked button
     * is that one.
     */
    fun skipReasonOthersSelected(checkedId: Int, othersId: Int) {
        _skipOthersReasonFlag.value = checkedId == othersId
    }

    fun skipAlert(alertId: String?, status: String, subStatus: String, comment: String) {
        launch {
            _skipAlertResponse.postValue(skipAlertUseCase(alertId.toString(), status, subStatus, comment))
        }
    }
}
