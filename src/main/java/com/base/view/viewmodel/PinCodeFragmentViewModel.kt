package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.usecases.ChangePinCodeUseCase
import com.base.utils.Result
import com.base.view.fragments.BaseFragmentViewModel

/**
 * Checks a new safety PIN typed twice and changes the PIN. A valid PIN has [PIN_LENGTH] digits, not
 * all the same and not a run of consecutive digits (1234, 9876).
 */
class PinCodeFragmentViewModel(private val changePinCodeUseCase: ChangePinCodeUseCase) : BaseFragmentViewModel() {

    /** The new PIN once a change succeeded. */
    var pinCode: String = ""
        private set

    private val _changePinCodeResult = MutableLiveData<Result<Unit>>()
    val changePinCodeResult: LiveData<Result<Unit>>
        get() = _changePinCodeResult

    fun checkPinDigitCount(pinToCheck: String, confirmPinToCheck: String): Boolean =
        pinToCheck.length == PIN_LENGTH && confirmPinToCheck.length == PIN_LENGTH

    fun checkPinCodeEquality(pinCode: String, confirmPinCode: String): Boolean = pinCode == confirmPinCode

    fun isPinCodeValid(pin: String): Boolean {
        if (pin.length != PIN_LENGTH || !pin.all { it.isDigit() }) return false
        val digits = pin.map { it - '0' }
        val allSame = digits.all { it == digits[0] }
        val ascending = digits.zipWithNext().all { (a, b) -> b == a + 1 }
        val descending = digits.zipWithNext().all { (a, b) -> b == a - 1 }
        return !allSame && !ascending && !descending
    }

    fun changePinCode(code: String, newCode: String) {
        showLoader()
        launch {
            val result = changePinCodeUseCase(code, newCode)
            if (result is Result.Success) pinCode = newCode
            hideLoader()
            _changePinCodeResult.value = result
        }
    }

    companion object {
        const val PIN_LENGTH = 4
    }
}
