/*
 * Loads data for the offers webview screen in one coroutine. It reads the car list first into a
 * plain field, then sets the services contract on LiveData. An observer of servicesContract can
 * therefore read carList already filled.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.UserCarMYM
import com.base.domain.entities.UserContractBOMyM
import com.base.domain.usecases.contract.GetUserContractUseCase
import com.base.domain.usecases.utility.GetCarListUseCase
import com.base.view.activities.BaseActivityViewModel

class WebviewOffersActivityViewModel(
    private val getUserContractUseCase: GetUserContractUseCase,
    private val getCarListUseCase: GetCarListUseCase
) :
    BaseActivityViewModel() {

    private val _servicesContract = MutableLiveData<UserContractBOMyM>()
    val servicesContract: LiveData<UserContractBOMyM> get() = _servicesContract
    /**
     * Not observable, so readers see an empty list until the car list use case returns.
     */
    private var _carList: List<UserCarMYM> = emptyList()
    val carList: List<UserCarMYM> get() = _carList


    fun fetchServiceContract() {
        launch {
            _carList = getCarListUseCase.invoke()
            // Uses value rather than postValue, so it relies on launch running on the main thread.
            _servicesContract.value = getUserContractUseCase.invoke("services")
        }
    }


}
