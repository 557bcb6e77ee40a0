/*
 * Loads the map from each user car to its contract through the injected use case and exposes it as
 * read-only LiveData. fetchAllCarBtaContractMapping runs the use case inside launch and stores the
 * result, which reaches observers of allCarBtaContractMapping.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.UserCarMYM
import com.base.domain.entities.UserContractBOMyM
import com.base.domain.usecases.GetCarBtaContractMappingUseCase
import com.base.view.fragments.BaseFragmentViewModel

class HubAppFragmentViewModel(private val getCarBtaContractMappingUseCase: GetCarBtaContractMappingUseCase) :
    BaseFragmentViewModel() {

    private val _allCarBtaContractMapping: MutableLiveData<Map<UserCarMYM, UserContractBOMyM>> =
        MutableLiveData()
    val allCarBtaContractMapping: LiveData<Map<UserCarMYM, UserContractBOMyM>>
        get() = _allCarBtaContractMapping

    fun fetchAllCarBtaContractMapping(forSelectedCar: Boolean) {
        launch {
            // Each call replaces the whole map. The flag is passed through unchanged, so whether
            // it narrows the result is up to the use case.
            _allCarBtaContractMapping.value = getCarBtaContractMappingUseCase(forSelectedCar)
        }
    }
}
