/*
 * Fetches the user's merged contracts on the IO dispatcher and publishes them to `contractsV2`
 * only on success. A failed call posts nothing, so observers keep the last list or none.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.base.domain.usecases.GetContractsFromBOUseCase
import com.base.utils.Result
import com.base.view.activities.BaseActivityViewModel
import com.peldeto.bouser.mym.bo.UserContractMergeBO

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContractViewModel(
    private val getContractsFromBOUseCase: GetContractsFromBOUseCase
) : BaseActivityViewModel() {

    private val _contractsV2 = MutableLiveData<List<UserContractMergeBO>>()
    val contractsV2: LiveData<List<UserContractMergeBO>>
        get() = _contractsV2

    fun getContractsV2(refreshSamsCache: Boolean = true) {
        viewModelScope.launch(Dispatchers.IO) {
            // The flag is passed as 1 when true (the default) and 0 when false.
            val result = getContractsFromBOUseCase(if (refreshSamsCache) 1 else 0)
            if (result is Result.Success) {
                _contractsV2.postValue(result.value)
            }
        }
    }
}
