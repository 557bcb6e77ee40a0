/*
 * Starts and stops the O2X service for an activity and turns the start use case's results into two
 * LiveData streams, one for vehicle information and one for failures. startO2XServiceWithTimer
 * shows the loader and collects the use case's flow on a background dispatcher. Each success hides
 * the loader and posts the vehicle information, and each failure that carries an error code hides
 * it and posts a Failure. stopService launches the stop use case without reporting anything back.
 */
package com.peldeto.mym.activity.dongle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.features.o2x.IStartO2xServiceWithTimeOutUseCase
import com.base.features.o2x.IStopO2XServiceUseCase
import com.base.utils.Failure
import com.base.utils.Result
import com.base.view.activities.BaseActivityViewModel

import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger

import kotlinx.coroutines.Dispatchers

class DongleViewModel(
    private val stopO2XServiceUseCase: IStopO2XServiceUseCase,
    private val startO2xServiceWithTimeOutUseCase: IStartO2xServiceWithTimeOutUseCase
) : BaseActivityViewModel() {

    private var isStopO2XCalledOnError = false

    private val _o2XVehicleInformation =
        MutableLiveData<com.base.domain.entities.O2XVehicleInformationMYM>()
    val o2XVehicleInformation: LiveData<com.base.domain.entities.O2XVehicleInformationMYM>
        get() = _o2XVehicleInformation

    private val _o2XError = MutableLiveData<Failure>()
    val o2XError: LiveData<Failure>
        get() = _o2XError

    fun startO2XServiceWithTimer() {
        isStopO2XCalledOnError = false
        startService()
    }

    private fun startService() {
        showLoader()
        // Collection runs off the main thread, which is why both LiveData updates use postValue.
        launch(Dispatchers.Default) {
            startO2xServiceWithTimeOutUseCase.invoke().collect { resultValue ->
                MyMLogger.d(
                    LogComponentName.O2X,
                    "Starting service in progress :  $resultValue"
                )
                // A failure with a null errorCode is only logged: the loader stays visible and
                // nothing is posted.
                if (resultValue is Result.Failure && resultValue.errorCode != null) {
                    val failure = Failure(
                        resultValue.errorCode, resultValue.message
                    )
                    hideLoader()
                    _o2XError.postValue(failure)
                }
                
                if (resultValue is Result.Success) {
                    val o2XConfig = resultValue.value
                    hideLoader()
                    // If several values are posted before the main thread runs, LiveData delivers
                    // only the latest one to observers.
                    _o2XVehicleInformation.postValue(o2XConfig)
                }
            }
        }
    }

    fun stopService() {
        launch(Dispatchers.Default) {
            stopO2XServiceUseCase.invoke()
        }
    }
}
