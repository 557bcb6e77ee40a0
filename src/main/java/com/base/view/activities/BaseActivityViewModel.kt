package com.base.view.activities

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.authentication.domain.entities.LogoutReason
import com.base.authentication.domain.usecases.LogoutUserUseCase
import com.base.domain.usecases.GetSelectedVinUseCase
import com.base.domain.usecases.ccl.GetOTPCodeWithPinUseCase
import com.base.features.remote.usecases.IResendLastCommandUseCase
import com.base.utils.Result
import com.base.view.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * Base view model providing loader state, exception reporting and common
 * use cases (OTP pin code, resending the last remote command, logout).
 */
open class BaseActivityViewModel : BaseViewModel() {
    /**
     * Uses the runtime class, so each subclass logs under its own name.
     */
    val tag: String = this.javaClass.toString()

    init {
        Log.d(tag, "** VM ** is initialized")
    }

    /**
     * Koin's inject() resolves lazily, on first use of each use case.
     */
    private val getOTPCodeWithPinUseCase: GetOTPCodeWithPinUseCase by inject()
    private val resendLastCommandUseCase: IResendLastCommandUseCase by inject()
    private val logoutUserUseCase: LogoutUserUseCase by inject()
    private val getSelectedVinUseCase: GetSelectedVinUseCase by inject()
    private val _showLoader = MutableLiveData<Boolean>()
    protected val _exceptionRaised = MutableLiveData<Exception>()
    val exceptionRaised: LiveData<Exception> = _exceptionRaised

    val showLoader: LiveData<Boolean>
        get() = _showLoader

    fun showLoader() {
        // postValue can be called from any thread; several posts before the main thread runs
        // deliver only the last value.
        _showLoader.postValue(true)
    }

    fun hideLoader() {
        _showLoader.postValue(false)
    }

    override fun viewReady() { }

    /**
     * Suspends; the caller supplies the coroutine and receives the use case's Result unchanged.
     */
    suspend fun processPinCode(pinCode: String) : Result<String> =
        getOTPCodeWithPinUseCase.invoke(pinCode)

    /**
     * The PIN asked for a remote command (error 2302): with the one-time code obtained from it,
     * the last command is sent again; a wrong PIN sends nothing. Gives the outcome of the PIN
     * check, which the caller reports to its security prompt.
     */
    suspend fun onPinCodeEntered(pinCode: String): Result<String> =
        processPinCode(pinCode).also { if (it is Result.Success) resendLastCommand() }

    fun resendLastCommand() {
        // This scope is not tied to the view model, so onCleared does not cancel a resend already
        // started.
        CoroutineScope(Dispatchers.IO).launch {
            resendLastCommandUseCase.invoke()
        }
    }

    suspend fun onTokenInvalid() {
        logoutUserUseCase.invoke(LogoutReason.TokenInvalid())
    }

    override fun onCleared() {
        super.onCleared()
        Log.d(tag, "** VM ** is cleared")
    }
}
