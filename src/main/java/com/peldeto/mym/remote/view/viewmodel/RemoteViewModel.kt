/*
 * Exposes a remote vehicle's command status, command progress percent and a refresh-stop signal as
 * LiveData, fed by three observable use cases. viewReady registers one callback on each use case,
 * and onCleared removes those same callback instances. Vehicle info updates reach subclasses
 * through onDataChanged. getRemoteVehicleInfo only starts a fetch on the IO dispatcher and returns
 * nothing to the caller.
 */
package com.peldeto.mym.remote.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.features.remote.model.RemoteCommandResult
import com.base.features.remote.model.RemoteVehicleInformation
import com.base.features.remote.usecases.IGetRemoteCommandProgressionObservableUseCase
import com.base.features.remote.usecases.IGetRemoteCommandStatusObservableUseCase
import com.base.features.remote.usecases.IGetRemoteVehicleInfoObservableUseCase
import com.base.features.remote.usecases.IGetRemoteVehicleInfoUseCase
import com.base.utils.CallBackListener
import com.base.utils.Failure
import com.base.view.activities.BaseActivityViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * View model for remote
 */
abstract class RemoteViewModel(
    private val getRemoteVehicleInfoUseCase: IGetRemoteVehicleInfoUseCase,
    private val getRemoteVehicleInfoObservableUseCase: IGetRemoteVehicleInfoObservableUseCase,
    private val getRemoteCommandStatusObservableUseCase: IGetRemoteCommandStatusObservableUseCase,
    private val getRemoteCommandProgressionObservableUseCase: IGetRemoteCommandProgressionObservableUseCase
) : BaseActivityViewModel() {

    /**
     * Only the status callback writes _commandStatus. It uses postValue, so the value can be
     * posted from a background thread.
     */
    val commandStatus: LiveData<RemoteCommandResult> get() = _commandStatus
    private val _commandStatus = MutableLiveData<RemoteCommandResult>()

    val remoteCommandProgressionsPercent: LiveData<Int> get() = _remoteCommandProgressionsPercent
    private val _remoteCommandProgressionsPercent = MutableLiveData<Int>()

    /**
     * Emits Unit after every vehicle-info callback, whether it succeeds or fails, so observers can
     * end a refresh indicator. A null result still emits.
     */
    val stopRefreshing: LiveData<Unit> get() = _stopRefreshing
    private val _stopRefreshing = MutableLiveData<Unit>()

    /**
     * Returns the injected vehicle-info observable use case unchanged.
     */
    fun getGetRemoteVehicleInfoObservableUseCase(): IGetRemoteVehicleInfoObservableUseCase {
        return getRemoteVehicleInfoObservableUseCase
    }

    /**
     * Held as a field so that the instance passed to observe in viewReady is the same one handed
     * to clearObserver in onCleared.
     */
    private val observeVehicleInfoCallBack = object : CallBackListener<RemoteVehicleInformation?> {
        override fun invoke(result: RemoteVehicleInformation?) {
            _stopRefreshing.postValue(Unit)
            // When the vehicle info is null, refreshing still stops but onDataChanged is skipped.
            result?.let {
                onDataChanged(it)
            }
        }

        override fun onError(error: Failure) {
            _stopRefreshing.postValue(Unit)
        }
    }

    private val observeRemoteCommandStatusCallBack = object : CallBackListener<RemoteCommandResult> {
        override fun invoke(result: RemoteCommandResult) {
            _commandStatus.postValue(result)
        }

        override fun onError(error: Failure) {
            // Errors are ignored
        }
    }

    private val observeRemoteCommandProgressionsPercentCallback =
        object : CallBackListener<Int> {
            override fun invoke(result: Int) {
                _remoteCommandProgressionsPercent.postValue(result)
            }

            override fun onError(error: Failure) {
                // Errors are ignored
            }
        }

    /**
     * Registers all three observers after the base class handles view-ready. The command status
     * observer is registered first.
     */
    override fun viewReady() {
        super.viewReady()

        observeRemoteCommandStatus()
        observeRemoteVehicleInfo()
        observeRemoteCommandProgressionPercent()
    }

    /**
     * Launches in a new CoroutineScope on Dispatchers.IO that is not tied to this view model, so
     * the call returns at once and the use case's return value is discarded. refresh defaults to
     * false.
     */
    fun getRemoteVehicleInfo(refresh: Boolean = false){
        CoroutineScope(Dispatchers.IO).launch {
            getRemoteVehicleInfoUseCase(refresh)
        }

    }

    private fun observeRemoteVehicleInfo() {
        getRemoteVehicleInfoObservableUseCase().observe(
            observeVehicleInfoCallBack
        )
    }

    private fun observeRemoteCommandStatus() {
       getRemoteCommandStatusObservableUseCase().observe(
            observeRemoteCommandStatusCallBack
        )
    }

    private fun observeRemoteCommandProgressionPercent() {
        getRemoteCommandProgressionObservableUseCase().observe(
            observeRemoteCommandProgressionsPercentCallback
        )
    }

    /**
     * Unregisters each callback using the exact instance registered in viewReady.
     */
    override fun onCleared() {
        super.onCleared()
        getRemoteVehicleInfoObservableUseCase().clearObserver(observeVehicleInfoCallBack)
        getRemoteCommandStatusObservableUseCase().clearObserver(observeRemoteCommandStatusCallBack)
        getRemoteCommandProgressionObservableUseCase().clearObserver(
            observeRemoteCommandProgressionsPercentCallback
        )
    }

    /**
     * Does nothing by default. Subclasses override it to react to each non-null vehicle info.
     */
    protected open fun onDataChanged(vehicleInformation: RemoteVehicleInformation) {}

}
