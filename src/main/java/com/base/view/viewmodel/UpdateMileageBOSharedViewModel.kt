package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.usecases.UpdateMileageBoObservableUseCase
import com.base.utils.CallBackListener
import com.base.utils.Failure

/**
 * Tells the vehicle screens when the mileage was saved to the back office, so they show it again.
 * Failures are not forwarded: the screen that sent the mileage reports them.
 */
class UpdateMileageBOSharedViewModel(
    private val updateMileageBoObservableUseCase: UpdateMileageBoObservableUseCase
) : BaseViewModel() {

    private val _updateMileageBO = MutableLiveData<String>()

    private val updateMileageBoCallback = object : CallBackListener<String> {
        override fun invoke(result: String) {
            _updateMileageBO.value = result
        }

        override fun onError(error: Failure) {}
    }

    fun subscribeToUpdateMileageBO(): LiveData<String> {
        val observable = updateMileageBoObservableUseCase()
        if (!observable.alreadyObserve(updateMileageBoCallback)) observable.observe(updateMileageBoCallback)
        return _updateMileageBO
    }

    override fun viewReady() {}

    override fun onCleared() {
        super.onCleared()
        updateMileageBoObservableUseCase().clearObserver(updateMileageBoCallback)
    }
}
