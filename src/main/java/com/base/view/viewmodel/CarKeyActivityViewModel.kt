/*
 * Runs car key use cases in coroutines and reports their outcomes through LiveData that the
 * activity observes. endCarKey fetches activation steps and turns the Result into an
 * UpdateStepsResult. getCarKey relays every status emitted by its flow. checkAndWaitForSmartApps
 * posts whether SmartApps is connected. Every launched block runs off the main thread, so values
 * are published with postValue. isBsfrEligible is the only call answered synchronously.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.entities.UpdateStepsResult
import com.base.domain.usecases.EligilityUseCase
import com.base.domain.usecases.GetActivationStepsUseCase
import com.base.domain.usecases.IsSmartAppsConnectedUseCase
import com.base.domain.usecases.ccl.GetCarKeyStatusUseCase
import com.base.utils.Result
import com.base.view.activities.BaseActivityViewModel
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CarKeyActivityViewModel(
    private val isSmartAppsConnectedUseCase: IsSmartAppsConnectedUseCase,
    private val getActivationStepsUseCase: GetActivationStepsUseCase,
    private val eligibilityUseCase: EligilityUseCase,
    private val getCarKeyStatusUseCase: GetCarKeyStatusUseCase
) : BaseActivityViewModel() {

    private val _getCarKeyResult = MutableLiveData<Result<Unit>>()
    val getCarKeyResult: LiveData<Result<Unit>> = _getCarKeyResult

    private val _isSmartAppConnectedEvent = MutableLiveData<Boolean>()
    val isSmartAppConnectedEvent: LiveData<Boolean> = _isSmartAppConnectedEvent

    private val _endCarKeyResult = MutableLiveData<UpdateStepsResult>()
    val endCarKeyResult : LiveData<UpdateStepsResult> = _endCarKeyResult

    /**
     * Holds the flag given to the latest endCarKey call, so that code reacting to endCarKeyResult
     * can read it; only this class can change it.
     */
    var isBackPressed = false
        private set

    fun endCarKey(isBackPressed:Boolean) {
        // The flag is set before launching, so it is already current when the posted result
        // reaches observers.
        this.isBackPressed = isBackPressed
        super.launch(viewModel = this, dispatcher = Dispatchers.IO) {
                when (val result = getActivationStepsUseCase()) {
                    is Result.Success -> {
                        _endCarKeyResult.postValue(UpdateStepsResult(result.value))
                    }

                    is Result.Failure -> {
                        // Missing failure details fall back to defaults, e.g. a Failure with null
                        // errorCode and message posts code 0 with message "error".
                        _endCarKeyResult.postValue(UpdateStepsResult(errorCode = result.errorCode ?: 0, errorMessage = result.message ?: "error"))
                    }

                    else -> {
                        // Any other Result subtype becomes a generic error with code 0.
                        _endCarKeyResult.postValue(UpdateStepsResult( errorCode = 0, errorMessage = "Unknown error"))
                    }
                }
        }
    }

    fun getCarKey() {
        launch(viewModel = this, dispatcher = Dispatchers.IO) {
            MyMLogger.d(LogComponentName.CARKEY, "Get CarKey status ")
            // Each emitted status is posted as is. When several arrive before the main thread
            // runs, observers may see only the latest.
            getCarKeyStatusUseCase().collect {
                MyMLogger.d(LogComponentName.CARKEY, "Get CarKey status result is : " + it)
                _getCarKeyResult.postValue(it)
            }
        }
    }

    /**
     * Return the current BSFR eligilbility
     *  @return : true if bsfr eligible, false if not
     */
    fun isBsfrEligible(): Boolean {
        // Answers on the caller's thread; no coroutine is launched.
        return eligibilityUseCase.isBsfrEligible()
    }

    fun checkAndWaitForSmartApps() {
        MyMLogger.d(
            LogComponentName.CARKEY,
            "Check Smart Apps if we are connected with bluetooth to start CarKey "
        )
        super.launch(viewModel = this) {
            withContext(Dispatchers.Default) {
                // The connection check runs on the Default dispatcher, and its answer is posted
                // once per call.
                val isSmartAppsConnected = isSmartAppsConnectedUseCase()
                MyMLogger.d(LogComponentName.CARKEY, "is SmartApps Connected : $isSmartAppsConnected")
                _isSmartAppConnectedEvent.postValue(isSmartAppsConnected)
            }
        }
    }
}
