/*
 * Exposes the user car's minimum state-of-charge value for preconditioning as String LiveData,
 * filled on demand by getSocMiniForPrecond_2 in a launched coroutine.
 */
package com.peldeto.mym.remote.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.usecases.GetUserCarUseCase
import com.base.view.fragments.BaseFragmentViewModel

class PreconditionInfoFragmentViewModel(
    private val getUserCarUseCase: GetUserCarUseCase,
) : BaseFragmentViewModel() {

    private val _socMiniForPrecond = MutableLiveData<String>()
    val socMiniForPrecond: LiveData<String> = _socMiniForPrecond

    fun getSocMiniForPrecond_2() {
        launch {
            // Publishes an empty string when no car or value is available.
            _socMiniForPrecond.value = getUserCarUseCase()?.socMiniForPrecond ?: ""
        }
    }
}
