/*
 * Runs the BTA contract reload use case with a secure code and publishes the resulting ResultEvent
 * through a read-only LiveData. The mutable holder stays private, so only reloadBtaContract can
 * emit, and each call replaces the previous result.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.ResultEvent
import com.base.domain.usecases.ReloadBTAContractsFromBOUseCase
import com.base.view.activities.BaseActivityViewModel

class BTACodeSecureActivityViewModel(
    private val reloadBTAContractsFromBOUseCase: ReloadBTAContractsFromBOUseCase
) : BaseActivityViewModel() {

    private val _btaContractReloadResponse = MutableLiveData<ResultEvent<Boolean>>()
    val btaContractReloadResponse :LiveData<ResultEvent<Boolean>> get() = _btaContractReloadResponse

    fun reloadBtaContract(codeSecure:String){
        launch {
            _btaContractReloadResponse.value = reloadBTAContractsFromBOUseCase(codeSecure)
        }
    }
}
