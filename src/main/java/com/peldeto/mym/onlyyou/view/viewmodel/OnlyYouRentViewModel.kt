/*
 * Loads rent data and the membership flag and exposes each through read-only LiveData for a
 * fragment to observe. getOnlyYouData first calls fetchOnlyYouMember, which launches its own
 * coroutine and returns at once. It then loads rent data on the Default dispatcher, so the two
 * results can arrive in either order.
 */
package com.peldeto.mym.onlyyou.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.onlyyou.domain.entities.OnlyYouRent
import com.peldeto.mym.onlyyou.domain.usecases.GetOnlyYouRentDataUseCase
import com.peldeto.mym.onlyyou.domain.usecases.IsOnlyYouMemberUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnlyYouRentViewModel(
    private val getOnlyYouRentDataUseCase: GetOnlyYouRentDataUseCase,
    private val isOnlyYouMemberUseCase: IsOnlyYouMemberUseCase
) : BaseFragmentViewModel() {

    private val _onlyYouObject = MutableLiveData<OnlyYouRent>()
    val onlyYouObject: LiveData<OnlyYouRent>
        get() = _onlyYouObject

    private val _isOnlyYouMember = MutableLiveData<Int>()
    fun isOnlyYouMember(): LiveData<Int> = _isOnlyYouMember

    fun getOnlyYouData() {
        launch {
            fetchOnlyYouMember()
            // Rent data is loaded off the main thread
            withContext(Dispatchers.Default) {
                // postValue is needed here because this block runs off the main thread, where
                // setting value directly would throw.
                _onlyYouObject.postValue(getOnlyYouRentDataUseCase.getOnlyYouRentData())
            }
        }

    }

    fun fetchOnlyYouMember() {
        launch {
            _isOnlyYouMember.value = isOnlyYouMemberUseCase.invoke()
        }
    }
}
