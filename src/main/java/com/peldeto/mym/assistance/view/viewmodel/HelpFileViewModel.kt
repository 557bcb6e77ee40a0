package com.peldeto.mym.assistance.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.data.datasources.boModels.Assistance
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.assistance.domain.entities.HelpFileAssistanceData
import com.peldeto.mym.assistance.domain.usecases.AssistanceRequestUseCase
import com.peldeto.mym.assistance.domain.usecases.GetAssistanceFollowUpDataUseCase

/**
 * The file of the followed request: its details are rebuilt each time the activity fetches the
 * request again.
 */
class HelpFileViewModel(
    private val getAssistanceFollowUpDataUseCase: GetAssistanceFollowUpDataUseCase,
    private val assistanceRequestUseCase: AssistanceRequestUseCase
) : BaseFragmentViewModel() {

    private val _viewData = MutableLiveData<HelpFileAssistanceData>()
    val viewData: LiveData<HelpFileAssistanceData> = _viewData

    private val _assistanceNumber = MutableLiveData<String>()
    val assistanceNumber: LiveData<String> = _assistanceNumber

    /** A null request (none fetched yet) leaves the screen as it is. */
    fun initView(assistance: Assistance?) {
        assistance ?: return
        _viewData.value = getAssistanceFollowUpDataUseCase.getHelpFileData(assistance)
    }

    fun callAssistance() {
        _assistanceNumber.value = assistanceRequestUseCase.getAssistanceNumber()
    }
}
