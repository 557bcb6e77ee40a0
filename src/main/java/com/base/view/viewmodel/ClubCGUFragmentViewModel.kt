/*
 * Loads the user's "club" contract into clubContract and stores a given contract through the
 * insert use case, each inside the base class's launch block.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.UserContractBOMyM
import com.base.domain.usecases.contract.GetUserContractUseCase
import com.base.domain.usecases.contract.InsertContractUseCase
import com.base.view.fragments.BaseFragmentViewModel

class ClubCGUFragmentViewModel(private val getUserContractUseCase: GetUserContractUseCase,
                               private val insertContractUseCase: InsertContractUseCase) : BaseFragmentViewModel() {

    private val _clubContract = MutableLiveData<UserContractBOMyM>()

    val clubContract: LiveData<UserContractBOMyM> = _clubContract



    fun fetchClubContract() {
        launch {
            _clubContract.value = getUserContractUseCase("club")
        }
    }

    /**
     * Only stores the contract; clubContract is not updated here, so observers see the change only
     * after fetchClubContract runs again.
     */
    fun insertContract(contract: UserContractBOMyM) {
        launch {
            insertContractUseCase(contract)
        }
    }


}
