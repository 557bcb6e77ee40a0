package com.peldeto.mym.remote.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.remote.domain.usecases.IsFirstUseOfPrecondUseCase

/**
 * The preconditioning list screen's own state: whether this is the first time it is opened (the
 * explanation is shown then). The programs themselves are in PreconditionActivityViewModel.
 */
class PreconditionFragmentViewModel(
    private val isFirstUseOfPrecondUseCase: IsFirstUseOfPrecondUseCase
) : BaseFragmentViewModel() {

    private val firstTimePrecond = MutableLiveData<Boolean>()

    fun isFirstTimePrecond(): LiveData<Boolean> {
        if (firstTimePrecond.value == null) firstTimePrecond.value = isFirstUseOfPrecondUseCase()
        return firstTimePrecond
    }
}
