/*
 * Tells the smart access steps whether the user holds a contract of a given type and exposes the
 * answer as Boolean LiveData. It also gives direct access to the selected car.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.entities.UserCarMYM
import com.base.domain.usecases.GetContractsFromBOUseCase
import com.base.domain.usecases.GetSelectedCarUseCase
import com.base.utils.Result
import com.base.view.activities.BaseActivityViewModel
import com.peldeto.bouser.mym.bo.UserContractMergeBO
import kotlinx.coroutines.Dispatchers

class SmartAccessStepsActivityViewModel(
    private val getSelectedCarUseCase: GetSelectedCarUseCase,
    private val getContractsFromBOUseCase: GetContractsFromBOUseCase
) : BaseActivityViewModel() {

    private var _contractV2isOk = MutableLiveData<Boolean>()
    val contractV2isOk: LiveData<Boolean>
        get() = _contractV2isOk

    fun getSelectedCar(): UserCarMYM? {
        return getSelectedCarUseCase.invoke()
    }

    /**
     * The defaulted parameter comes first, so callers that omit it must pass contractType by name.
     */
    fun checkContractV2(refreshSamsCache: Boolean = true, contractType:String) {
        // The use case takes the cache refresh flag as an int
        val isFromSecondCall = if (refreshSamsCache) 1 else 0
        launch(Dispatchers.IO) {
            val result = getContractsFromBOUseCase.invoke(isFromSecondCall)
            if (result is Result.Success) {
                val listContractMergeBO: List<UserContractMergeBO> = result.value
                // The match ignores case, so a contractType of "sams" matches a contract typed
                // "SAMS". An empty list gives false.
                _contractV2isOk.postValue(listContractMergeBO.any { it.type.equals(contractType, ignoreCase = true) })
            } else {
                // Any non-success result is reported as false, the same as finding no match, so
                // observers cannot tell an error from an absent contract.
                _contractV2isOk.postValue(false)
            }
        }
    }
}
