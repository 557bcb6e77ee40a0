/*
 * Backs the charging screen. It exposes vehicle information as LiveData, sends charging commands,
 * and answers questions about vehicle type, charging state, distance units and the charge locator
 * onboarding. Vehicle data comes in through the inherited onDataChanged callback and is
 * republished to observers, while refreshRemoteVehicleInfo asks the parent class to fetch it.
 * Switching and scheduling the charge run in GlobalScope on the IO dispatcher, so they are not
 * cancelled with the view model and nothing reports their outcome here.
 */
package com.peldeto.mym.remote.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.entities.ChargeLocatorServiceParam
import com.base.domain.usecases.GetChargeLocatorServiceUseCase
import com.base.domain.usecases.GetSelectedCarUseCase
import com.base.domain.usecases.unit.GetDistanceConvertedToUserUnitUseCase
import com.base.features.remote.model.RemoteChargingState
import com.base.features.remote.model.RemoteVehicleInformation
import com.base.features.remote.usecases.IGetRemoteCommandProgressionObservableUseCase
import com.base.features.remote.usecases.IGetRemoteCommandStatusObservableUseCase
import com.base.features.remote.usecases.IGetRemoteVehicleInfoObservableUseCase
import com.base.features.remote.usecases.IGetRemoteVehicleInfoUseCase
import com.peldeto.mym.remote.domain.usecases.IsChargeLocatorOnBoardingAlreadyDisplayedUseCase
import com.peldeto.mym.remote.domain.usecases.IsChargingTipsFaqEnabledUseCase
import com.peldeto.mym.remote.domain.usecases.ScheduleChargingUseCase
import com.peldeto.mym.remote.domain.usecases.SwitchChargeUseCase
import com.peldeto.mym.remote.domain.usecases.UpdateChargeLocatorOnBoardingStatusUseCase
import com.peldeto.mym.remote.view.utils.BEV
import com.peldeto.mym.remote.view.utils.HK0
import com.peldeto.mym.remote.view.utils.PHEV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ChargingActivityViewModel(private val getDistanceConvertedToUserUnitUseCase: GetDistanceConvertedToUserUnitUseCase,
                                getRemoteVehicleInfoUseCase: IGetRemoteVehicleInfoUseCase,
                                getRemoteVehicleInfoObservableUseCase: IGetRemoteVehicleInfoObservableUseCase,
                                getRemoteCommandStatusObservableUseCase: IGetRemoteCommandStatusObservableUseCase,
                                getRemoteCommandProgressionObservableUseCase: IGetRemoteCommandProgressionObservableUseCase,
                                private val scheduleChargingUseCase: ScheduleChargingUseCase,
                                private val switchChargeUseCase: SwitchChargeUseCase,
                                private val isChargingTipsFaqEnabledUseCase: IsChargingTipsFaqEnabledUseCase,
                                private val isChargeLocatorOnBoardingAlreadyDisplayedUseCase: IsChargeLocatorOnBoardingAlreadyDisplayedUseCase,
                                private val getChargeLocatorServiceUseCase: GetChargeLocatorServiceUseCase,
                                private val updateChargeLocatorOnBoardingStatusUseCase: UpdateChargeLocatorOnBoardingStatusUseCase,
                                private val getSelectedCarUseCase: GetSelectedCarUseCase) : RemoteViewModel(getRemoteVehicleInfoUseCase,
        getRemoteVehicleInfoObservableUseCase,
        getRemoteCommandStatusObservableUseCase,
        getRemoteCommandProgressionObservableUseCase) {

    // Only onDataChanged writes this field, and it uses postValue, so updates may arrive from a
    // background thread.
    private val _remoteVehicleInfo: MutableLiveData<RemoteVehicleInformation> = MutableLiveData<RemoteVehicleInformation>()
    val remoteVehicleInfo: LiveData<RemoteVehicleInformation> = _remoteVehicleInfo

    // This is fire-and-forget. startNow goes straight to the use case, and the caller learns the
    // result only through later vehicle data updates.
    fun switchCharge(startNow: Boolean) {
        GlobalScope.launch(Dispatchers.IO) {
            switchChargeUseCase.invoke(startNow)
        }
    }

    // newTime is passed to the use case as given, with no parsing or format check here.
    fun setChargingTime(newTime: String) {
        GlobalScope.launch(Dispatchers.IO) {
            scheduleChargingUseCase.invoke(newTime)
        }
    }

    fun refreshRemoteVehicleInfo(refresh: Boolean) {
        getRemoteVehicleInfo(refresh)
    }

    // Reads the observable use case's current value directly, not _remoteVehicleInfo. If any link
    // in the chain is null, the result is false.
    fun isVehicleCharging(): Boolean {
        return getGetRemoteVehicleInfoObservableUseCase().invoke().value?.electricEnergyInformation?.chargingInfo?.chargingState == RemoteChargingState.INPROGRESS
    }

    fun convertDistance(distance: Float) = getDistanceConvertedToUserUnitUseCase.invoke(distance)

    override fun onDataChanged(vehicleInformation: RemoteVehicleInformation) {
        // The parent's handling runs first, and only then is the value posted to this screen's
        // observers.
        super.onDataChanged(vehicleInformation)
        _remoteVehicleInfo.postValue(vehicleInformation)
    }

    // Vehicle type codes: 4 is a battery electric vehicle, 6 is HK0, anything else is a plug-in hybrid
    fun getVehicleType(): String {
        // A missing selected car or a null type code also falls through to PHEV.
        return when (getSelectedCarUseCase.invoke()?.typeVehicle) {
            4 -> BEV
            6 -> HK0
            else -> PHEV
        }
    }

    fun isChargingTipsFaqEnabled(): Boolean {
        return isChargingTipsFaqEnabledUseCase.invoke();
    }

    fun getChargeLocatorService(): ChargeLocatorServiceParam? {
        // Uses the use case's invoke operator. The result is null when the use case returns none.
        return getChargeLocatorServiceUseCase()
    }

    fun isChargeLocatorOnBoardingAlreadyDisplayed(): Boolean {
        return isChargeLocatorOnBoardingAlreadyDisplayedUseCase.invoke()
    }

    fun updateChargeLocatorOnBoardingStatus() {
        // Returns nothing, so callers cannot tell whether the status was stored.
        updateChargeLocatorOnBoardingStatusUseCase.invoke()
    }
}
