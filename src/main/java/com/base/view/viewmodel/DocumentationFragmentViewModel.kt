/*
 * Backs a documentation screen. Three feature flags are read synchronously from use cases. The
 * owner manual URL and the car-to-contract mapping load asynchronously and reach observers through
 * LiveData. Each LiveData holds no value until its fetch method has been called and the load has
 * finished.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.UserCarMYM
import com.base.domain.entities.UserContractBOMyM
import com.base.domain.usecases.GetCarBtaContractMappingUseCase
import com.base.domain.usecases.GetOwnerManualUrlUseCase
import com.base.domain.usecases.IsOwnerManualEnabledUseCase
import com.base.domain.usecases.IsPlayListVideoEnabledUseCase
import com.base.domain.usecases.IsVoyantsEnabledUseCase
import com.base.view.fragments.BaseFragmentViewModel

class DocumentationFragmentViewModel(
    private val isVoyantsEnabledUseCase: IsVoyantsEnabledUseCase,
    private val isPlayListVideoEnabledUseCase: IsPlayListVideoEnabledUseCase,
    private val isOwnerManualEnabledUseCase: IsOwnerManualEnabledUseCase,
    private val getOwnerManualUrlUseCase: GetOwnerManualUrlUseCase,
    private val getCarBtaContractMappingUseCase: GetCarBtaContractMappingUseCase
) : BaseFragmentViewModel() {

    private var _ownerManualUrl = MutableLiveData<String>()
    val ownerManualUrl: LiveData<String> = _ownerManualUrl

    private val _allCarBtaContractMapping = MutableLiveData<Map<UserCarMYM, UserContractBOMyM>?>()
    val allCarBtaContractMapping: LiveData<Map<UserCarMYM, UserContractBOMyM>?>
        get() = _allCarBtaContractMapping

    fun isVoyantsEnabled(): Boolean {
        return isVoyantsEnabledUseCase()
    }

    fun isPlayListVideoEnabled(): Boolean {
        return isPlayListVideoEnabledUseCase()
    }

    fun fetchAllCarBtaContractMapping(forSelectedCar: Boolean) {
        launch {
            // Uses value rather than postValue, which requires this assignment to run on the main
            // thread; a null map is published unchanged.
            _allCarBtaContractMapping.value = getCarBtaContractMappingUseCase(forSelectedCar)
        }
    }

    fun isOwnerManualEnabled(): Boolean {
        return isOwnerManualEnabledUseCase()
    }

    fun getOwnerManualUrlWithSSO() {
        launch {
            val url = getOwnerManualUrlUseCase()
            // postValue may be called from any thread; if several posts happen before the main
            // thread runs, observers receive only the last value.
            _ownerManualUrl.postValue(url)
        }
    }
}
