/*
 * Sends remote access commands and reflects their progress on the buttons. A send only launches
 * the use case on the IO dispatcher; the outcome comes back through commandStatusCallBack, which
 * onCommandStatus turns into Loading, Blinking or Default for that command type. Vehicle
 * information goes through isVehicleLockedUseCase into the lock label's LiveData. Both callbacks
 * are registered in init and removed in onCleared, and blinkingJob holds the single pending return
 * from Blinking to Default, so a newer status can cancel it.
 */
package com.peldeto.mym.remote.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.base.features.remote.model.CommandStatus
import com.base.features.remote.model.RemoteCommandResult
import com.base.features.remote.model.RemoteCommandType
import com.base.features.remote.model.RemoteVehicleInformation
import com.base.features.remote.usecases.IGetRemoteCommandStatusObservableUseCase
import com.base.features.remote.usecases.IGetRemoteVehicleInfoObservableUseCase
import com.base.utils.CallBackListener
import com.base.utils.Failure
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.remote.domain.usecases.IsVehicleLockedUseCase
import com.peldeto.mym.remote.domain.usecases.SendHornCommandUseCase
import com.peldeto.mym.remote.domain.usecases.SendLightCommandUseCase
import com.peldeto.mym.remote.domain.usecases.SendLockCommandUseCase
import com.peldeto.mym.remote.domain.usecases.SendUnlockCommandUseCase
import com.peldeto.mym.remote.view.model.RemoteCommandButtonState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The remote access buttons (horn, lights, lock, unlock): sends the commands and turns the status
 * of the command last sent into the buttons' state, and the vehicle information into the lock
 * label.
 */
class RemoteCommandFragmentViewModel(
    private val sendHornCommandUseCase: SendHornCommandUseCase,
    private val sendLightCommandUseCase: SendLightCommandUseCase,
    private val sendLockCommandUseCase: SendLockCommandUseCase,
    private val sendUnlockCommandUseCase: SendUnlockCommandUseCase,
    private val isVehicleLockedUseCase: IsVehicleLockedUseCase,
    private val getRemoteCommandStatusObservableUseCase: IGetRemoteCommandStatusObservableUseCase,
    private val getRemoteVehicleInfoObservableUseCase: IGetRemoteVehicleInfoObservableUseCase
) : BaseFragmentViewModel() {

    /**
     * Empty until the first remote access status arrives; it follows only the command whose status
     * came last.
     */
    private val _remoteCommandButtonState = MutableLiveData<RemoteCommandButtonState>()
    val remoteCommandButtonState: LiveData<RemoteCommandButtonState>
        get() = _remoteCommandButtonState

    private val isVehicleLocked = MutableLiveData<Boolean>()

    /**
     * At most one pending reset after a blink; cancelled by a new Loading or replaced by a newer
     * blink.
     */
    private var blinkingJob: Job? = null

    fun isVehicleLock(): LiveData<Boolean> = isVehicleLocked

    private val commandStatusCallBack = object : CallBackListener<RemoteCommandResult> {
        override fun invoke(result: RemoteCommandResult) {
            // Statuses of commands that are not remote access commands are ignored and never
            // change the buttons.
            if (result.remoteCommandType.isRemoteAccessCommand) onCommandStatus(result)
        }

        override fun onError(error: Failure) {
            // The status stream reports failures as FAILED results, not as errors.
        }
    }

    private val vehicleInfoCallBack = object : CallBackListener<RemoteVehicleInformation?> {
        override fun invoke(result: RemoteVehicleInformation?) {
            // postValue lets this callback run on any thread; the label stays empty until the
            // first vehicle information arrives.
            isVehicleLocked.postValue(isVehicleLockedUseCase(result))
        }

        // On error the lock label keeps its last value.
        override fun onError(error: Failure) {
        }
    }

    init {
        getRemoteCommandStatusObservableUseCase().observe(commandStatusCallBack)
        getRemoteVehicleInfoObservableUseCase().observe(vehicleInfoCallBack)
    }

    fun sendHornCommand() = send { sendHornCommandUseCase() }

    fun sendLightCommand() = send { sendLightCommandUseCase() }

    fun sendLockCommand() = send { sendLockCommandUseCase() }

    fun sendUnlockCommand() = send { sendUnlockCommandUseCase() }

    private fun send(command: suspend () -> Unit) {
        // Nothing is returned to the caller; the button state changes only when the status stream
        // reports.
        viewModelScope.launch(Dispatchers.IO) { command() }
    }

    /**
     * peek() reads the status without using it up, so the screen that shows the outcome still gets
     * it. A horn or lights success blinks its button for BLINKING_DURATION, then all are idle.
     */
    private fun onCommandStatus(result: RemoteCommandResult) {
        val type = result.remoteCommandType
        when (result.peek()) {
            CommandStatus.SENDING, CommandStatus.ONGOING -> {
                // Without the cancel, an earlier blink's timer would switch this Loading back to
                // Default when it ran out.
                blinkingJob?.cancel()
                _remoteCommandButtonState.postValue(RemoteCommandButtonState.Loading(type))
            }
            CommandStatus.SUCCESS, CommandStatus.SUCCEEDED -> {
                // Only horn and lights blink; lock and unlock go straight back to idle on success.
                if (type == RemoteCommandType.HORN || type == RemoteCommandType.LIGHT) {
                    _remoteCommandButtonState.postValue(RemoteCommandButtonState.Blinking(type))
                    blinkingJob?.cancel()
                    // Example: the horn succeeds, the buttons show Blinking(HORN), and 10000 ms
                    // later they show Default(HORN); a second success within that time cancels the
                    // first timer, so the blink lasts 10 s from the latest success.
                    blinkingJob = viewModelScope.launch {
                        delay(BLINKING_DURATION)
                        // viewModelScope runs on the main dispatcher, so value can be set directly
                        // here.
                        _remoteCommandButtonState.value = RemoteCommandButtonState.Default(type)
                    }
                } else {
                    _remoteCommandButtonState.postValue(RemoteCommandButtonState.Default(type))
                }
            }
            else -> _remoteCommandButtonState.postValue(RemoteCommandButtonState.Default(type))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Must mirror the two observe calls in init; otherwise the use cases keep calling a
        // cleared view model.
        getRemoteCommandStatusObservableUseCase().clearObserver(commandStatusCallBack)
        getRemoteVehicleInfoObservableUseCase().clearObserver(vehicleInfoCallBack)
    }

    private companion object {
        /**
         * Blink length in milliseconds, that is 10 s.
         */
        const val BLINKING_DURATION = 10000L
    }
}
