/*
 * Relays two boolean signals, the agree-button click and the terms API result, through LiveData so
 * observers can react to them. postValue lets callers set them from any thread, and rapid posts
 * may collapse to the last value.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.view.fragments.BaseFragmentViewModel

class PLPSharedViewModel: BaseFragmentViewModel() {

    private var _onAgreeBtnClicked = MutableLiveData<Boolean>()
    val onAgreeBtnClicked : LiveData<Boolean> = _onAgreeBtnClicked
    private var _plpTermsAndConditionsSuccess = MutableLiveData<Boolean>()
    val plpTermsAndConditionsSuccess : LiveData<Boolean> = _plpTermsAndConditionsSuccess

    fun onPlpTermsAndConditionsAgreeClicked(isClicked: Boolean) {
        _onAgreeBtnClicked.postValue(isClicked)
    }

    fun onPlpTermsAndConditionAPISuccess(isSuccess: Boolean) {
        _plpTermsAndConditionsSuccess.postValue(isSuccess)
    }
}
