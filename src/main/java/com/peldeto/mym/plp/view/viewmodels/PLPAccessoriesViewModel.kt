/*
 * Exposes accessories data and PLP membership through read-only LiveData, each filled by its own
 * launch call. The store URL is instead returned directly by a synchronous call.
 */
package com.peldeto.mym.plp.view.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.features.loyalty.usecases.IIsPLPMemberUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.plp.domain.entities.PLPAccessoriesData
import com.peldeto.mym.plp.domain.usecases.GetPLPAccessoriesStoreUrlUseCase
import com.peldeto.mym.plp.domain.usecases.GetPLPAccessoriesUseCase

class PLPAccessoriesViewModel(
    private val getPLPAccessoriesUseCase: GetPLPAccessoriesUseCase,
    private val isPLPMemberUseCase: IIsPLPMemberUseCase,
    private val getPLPAccessoriesStoreUrlUseCase: GetPLPAccessoriesStoreUrlUseCase
) : BaseFragmentViewModel() {

    private var _plpAccessoriesObject: MutableLiveData<PLPAccessoriesData> = MutableLiveData()
    val plpAccessoriesObject: LiveData<PLPAccessoriesData> = _plpAccessoriesObject

    private val _isPlpMember = MutableLiveData<Boolean>()
    val isPlpMember: LiveData<Boolean>
        get() = _isPlpMember

    fun fetchPLPMember() {
        launch {
            // Membership is true only when the use case returns exactly 1, and any other value
            // gives false.
            _isPlpMember.value = isPLPMemberUseCase() == 1
        }
    }

    fun getPLPAccessoriesData() {
        launch {
            // postValue can be called from any thread, unlike the direct value assignment used for
            // isPlpMember.
            _plpAccessoriesObject.postValue(getPLPAccessoriesUseCase())
        }
    }

    /**
     * Returns straight away with no coroutine or LiveData.
     */
    fun getAccessoriesStoreUrl(): String = getPLPAccessoriesStoreUrlUseCase.invoke()
}
