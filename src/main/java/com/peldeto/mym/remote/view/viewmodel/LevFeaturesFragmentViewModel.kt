/*
 * Backs a remote-features screen with three LiveData streams: subscription state, vehicle
 * information and a subscription web page URL. A callback registered in init passes each
 * vehicle-info update to handleObservedVehicleInfo. That method re-reads the subscription state
 * and publishes the vehicle data only for activated or demo-eligible states, and onCleared
 * detaches the same callback. getNextPrecondition is a separate helper that turns precondition
 * schedules into an epoch-millisecond trigger time, or -1 when there is none.
 */
package com.peldeto.mym.remote.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.entities.PassiveRemoteSubscriptionState
import com.base.domain.usecases.CheckServicesEnabledUseCase
import com.base.domain.usecases.GetServiceSubscriptionInfoUseCase
import com.base.domain.usecases.GetUrlFromServicesUseCase
import com.base.domain.usecases.remote.GetRemoteSubscriptionStateUseCase
import com.base.features.remote.model.RemotePrecondInformation
import com.base.features.remote.model.RemoteVehicleInformation
import com.base.features.remote.usecases.IGetRemoteVehicleInfoObservableUseCase
import com.base.utils.CallBackListener
import com.base.utils.Failure
import com.base.utils.getNextBiggerNumber
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.logger.MyMLogger
import java.util.Calendar

class LevFeaturesFragmentViewModel(
    private val getRemoteVehicleInfoObservableUseCase: IGetRemoteVehicleInfoObservableUseCase,
    private val getRemoteSubscriptionStateUseCase: GetRemoteSubscriptionStateUseCase,
    private val getUrlFromServicesUseCase: GetUrlFromServicesUseCase,
    private val getServiceSubscriptionInfoUseCase: GetServiceSubscriptionInfoUseCase,
    private val checkServicesEnabledUseCase: CheckServicesEnabledUseCase
) : BaseFragmentViewModel() {

    /**
     * Written only by getRemoteSubscriptionState and handleObservedVehicleInfo, and only when the
     * subscription state allows it, so a non-eligible state leaves the last published value in
     * place.
     */
    private val _vehicleInformation = MutableLiveData<RemoteVehicleInformation>()
    val vehicleInformation: LiveData<RemoteVehicleInformation> = _vehicleInformation

    private val _passiveRemoteSubscriptionState =
        MutableLiveData<PassiveRemoteSubscriptionState>()

    /**
     * Holds the subscription URL after a successful lookup, or null when
     * getServiceSubscriptionInfoUseCase reports failure.
     */
    private val _remoteSubscriptionWebPageData = MutableLiveData<String?>()

    /**
     * Kept in a field so the very instance registered in init can be handed to clearObserver in
     * onCleared.
     */
    private val observeVehicleInfoCallBack =
        object : CallBackListener<RemoteVehicleInformation?> {
            override fun onError(error: Failure) {
                MyMLogger.e(error.toString())
            }

            // Each observed value triggers a fresh subscription-state query before it is
            // published.
            override fun invoke(result: RemoteVehicleInformation?) {
                handleObservedVehicleInfo(result)
            }
        }

    init {
        getRemoteVehicleInfoObservableUseCase().observe(observeVehicleInfoCallBack)
    }

    val passiveRemoteSubscriptionState: LiveData<PassiveRemoteSubscriptionState>
        get() = _passiveRemoteSubscriptionState

    val remoteSubscriptionWebPageData: LiveData<String?>
        get() = _remoteSubscriptionWebPageData

    fun getRemoteSubscriptionState() {
        launch {
            val state = getRemoteSubscriptionStateUseCase()
            _passiveRemoteSubscriptionState.value = state
            if (state == PassiveRemoteSubscriptionState.ACTIVATED || state == PassiveRemoteSubscriptionState.DEMO_ELIGIBLE)
                // Pulls the observable's current value instead of waiting for the next callback,
                // so the screen gets data right after the state check.
                _vehicleInformation.value = getRemoteVehicleInfoObservableUseCase().value
        }
    }

    fun handleObservedVehicleInfo(vehicleInfo: RemoteVehicleInformation?) {
        launch {
            val state = getRemoteSubscriptionStateUseCase()
            // Both this path and getRemoteSubscriptionState push the fetched state, so state
            // observers also fire on every vehicle update.
            _passiveRemoteSubscriptionState.value = state
            if (state == PassiveRemoteSubscriptionState.ACTIVATED || state == PassiveRemoteSubscriptionState.DEMO_ELIGIBLE)
                _vehicleInformation.value = vehicleInfo
        }
    }

    fun getRemoteSubscriptionUrlWithToken() {
        launch {
            val serviceUrl = getUrlFromServicesUseCase("remotelev_", false)
            val needSSO = checkServicesEnabledUseCase("sams_remote_in_webview")
            val remoteSubscriptionInfo = getServiceSubscriptionInfoUseCase(serviceUrl, needSSO)
            _remoteSubscriptionWebPageData.value = if (remoteSubscriptionInfo.isSuccess) remoteSubscriptionInfo.subscriptionUrl else null
        }
    }

    fun getNextPrecondition(preconditionInfo: RemotePrecondInformation?): Long {
        // Returns -1 when the info is null or has no schedules.
        if (preconditionInfo?.precondScheduling?.isNotEmpty() == true) {
            val cal = Calendar.getInstance()
            val triggerTimes = ArrayList<Long>()
            val passedTimes = ArrayList<Long>()
            preconditionInfo.precondScheduling.forEach {
                if (it?.isEnabled == true && it.occurrence.isNotEmpty()) {
                    val size = it.occurrence.size
                    for (index in 0 until size) {
                        // Setting DAY_OF_WEEK moves the calendar to that weekday in its current
                        // week, and a null occurrence maps to -1; seconds and milliseconds keep
                        // their current values.
                        cal[Calendar.DAY_OF_WEEK] = it.occurrence[index]?.getIndex() ?: -1
                        cal[Calendar.HOUR_OF_DAY] = it.hour
                        cal[Calendar.MINUTE] = it.minutes
                        val triggerTime = cal.timeInMillis
                        // Example: if now is Wednesday 10:00, an entry for Monday 08:00 falls
                        // earlier this week and goes to passedTimes, while Friday 08:00 goes to
                        // triggerTimes.
                        if (triggerTime - System.currentTimeMillis() > 0) triggerTimes.add(triggerTime)
                        else passedTimes.add(triggerTime)
                    }
                }
            }
            // No upcoming time this week: fall back to the already passed ones
            var nextTime = getNextBiggerNumber(triggerTimes, System.currentTimeMillis(), true)
            if (nextTime == -1L) nextTime = getNextBiggerNumber(passedTimes.sorted(), System.currentTimeMillis(), false)
            return nextTime
        } else return -1L
    }

    override fun onCleared() {
        super.onCleared()
        // Detaches the callback registered in init so the observable no longer calls into this
        // cleared view model.
        getRemoteVehicleInfoObservableUseCase().clearObserver(observeVehicleInfoCallBack)
    }
}
