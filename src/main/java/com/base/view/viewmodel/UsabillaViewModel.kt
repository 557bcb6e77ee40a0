package com.base.view.viewmodel

import com.base.domain.usecases.GetUsabillaAppIdUseCase
import com.base.domain.usecases.GetUsabillaFormIdUseCase
import com.base.view.activities.BaseActivityViewModel

/**
 * Gives the feedback (Usabilla) app id, used when the SDK is set up, and the id of the feedback
 * form the feedback screen opens. Both come from the remote settings; an unset id is empty.
 */
class UsabillaViewModel(
    private val getUsabillaAppIdUseCase: GetUsabillaAppIdUseCase,
    private val getUsabillaFormIdUseCase: GetUsabillaFormIdUseCase
) : BaseActivityViewModel() {

    fun getUsabillaAppId(): String = getUsabillaAppIdUseCase().orEmpty()

    fun getUsabillaFormId(): String = getUsabillaFormIdUseCase().orEmpty()
}
