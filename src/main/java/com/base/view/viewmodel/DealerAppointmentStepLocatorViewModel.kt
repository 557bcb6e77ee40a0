/*
 * Publishes the Boolean result of FetchDealerDetailCaracRdviUseCase through isCaracRrdvi, which
 * starts at false. getCaracRrdvi runs the use case inside the base class's launch and stores
 * whatever it returns.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.usecases.FetchDealerDetailCaracRdviUseCase
import com.base.view.fragments.BaseFragmentViewModel

class DealerAppointmentStepLocatorViewModel(
    private val fetchDealerDetailCaracRdviUseCase: FetchDealerDetailCaracRdviUseCase
) :
    BaseFragmentViewModel() {

    /**
     * Because of the false initial value, observers see false until a fetch completes, and keep
     * seeing it if getCaracRrdvi is never called.
     */
    private val _isCaracRrdvi: MutableLiveData<Boolean> = MutableLiveData(false)
    val isCaracRrdvi: LiveData<Boolean> = _isCaracRrdvi

    fun getCaracRrdvi() {
        launch {
            val response = fetchDealerDetailCaracRdviUseCase()
            _isCaracRrdvi.value = response
        }
    }
}
