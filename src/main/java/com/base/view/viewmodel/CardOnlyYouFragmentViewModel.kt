/*
 * Loads the user's "club" contract into clubContract and answers status questions from the last
 * value loaded.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.UserContractBOMyM
import com.base.domain.usecases.contract.GetUserContractUseCase
import com.base.view.fragments.BaseFragmentViewModel

class CardOnlyYouFragmentViewModel(private val getUserContractUseCase: GetUserContractUseCase) : BaseFragmentViewModel() {

    private val _clubContract = MutableLiveData<UserContractBOMyM>()

    val clubContract: LiveData<UserContractBOMyM> = _clubContract

    fun fetchClubContract() {
        launch {
            _clubContract.value = getUserContractUseCase("club")
        }
    }

    /**
     * Compares the status with 2 and returns false when no contract has been loaded yet or the
     * status is null.
     */
    @Suppress("UNNECESSARY_SAFE_CALL")
    fun dsContractIsValid(): Boolean = _clubContract.value?.status?.equals(2) ?: false

    /**
     * Falls back to 8 before fetchClubContract has delivered a contract, so callers always get a
     * number.
     */
    fun getContractStatusDSClub(): Int = _clubContract.value?.status ?: 8

}
