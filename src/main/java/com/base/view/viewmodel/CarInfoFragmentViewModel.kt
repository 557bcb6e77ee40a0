/*
 * Backs the car info screen. Each public method hands off to one injected use case, either
 * returning its answer at once or running it inside launch and publishing the result through a
 * private MutableLiveData exposed as read-only LiveData. Most use cases come through the
 * constructor, while carInfoFragmentUseCase is fetched lazily from Koin. The selected-car observer
 * is registered in init and removed in onCleared with the same vehicleChangeCallback. Reset-button
 * contracts load on Dispatchers.Default, are published with postValue, and have the loader shown
 * around the call.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.UserCarMYM
import com.base.domain.entities.UserContractBOMyM
import com.base.domain.entities.VehicleDeleteData
import com.base.domain.usecases.CarInfoFragmentUseCase
import com.base.domain.usecases.DeleteOrderVehicleUseCase
import com.base.domain.usecases.EligilityUseCase
import com.base.domain.usecases.GetDistanceToKmUseCase
import com.base.domain.usecases.GetEditMileageFlagUseCase
import com.base.domain.usecases.GetMileageUseCase
import com.base.domain.usecases.GetSavedDistanceUnitUseCase
import com.base.domain.usecases.GetSelectedCarChangeObservableUseCase
import com.base.domain.usecases.GetSelectedCarUseCase
import com.base.domain.usecases.IsAtLeastOneContractIsMediumInContractsListUseCase
import com.base.domain.usecases.IsCCLDoneUseCase
import com.base.domain.usecases.IsMileageUnitChangedUseCase
import com.base.domain.usecases.IsResetButtonEnableUseCase
import com.base.domain.usecases.IsSelectedCarInOrderUseCase
import com.base.domain.usecases.IsVehicleDocumentationShownUseCase
import com.base.domain.usecases.ResetButtonGetContractsUseCase
import com.base.domain.usecases.UpdateFuelPriceUseCase
import com.base.domain.usecases.car.UpdateCarUseCase
import com.base.domain.usecases.contract.GetUserContractUseCase
import com.base.domain.usecases.tripndrive.SetFuelPriceUseCase
import com.base.utils.Result
import com.base.view.fragments.BaseFragmentViewModel
import com.base.view.model.ResetButtonContractModelUi
import com.peldeto.logger.MyMLogger
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CarInfoFragmentViewModel(
        private val deleteOrderVehicleUseCase: DeleteOrderVehicleUseCase,
        private val isVehicleDocumentationShownUseCase: IsVehicleDocumentationShownUseCase,
        private val isMileageUnitChangedUseCase: IsMileageUnitChangedUseCase,
        private val updateFuelPriceUseCase: UpdateFuelPriceUseCase,
        private val updateCarUseCase: UpdateCarUseCase,
        private val setFuelPriceUseCase: SetFuelPriceUseCase,
        private val getMileageUseCase: GetMileageUseCase,
        private val getUserContractUseCase: GetUserContractUseCase,
        private val getSavesDistanceUnitUseCase: GetSavedDistanceUnitUseCase,
        private val getSelectedCarChangeObservableUseCase: GetSelectedCarChangeObservableUseCase,
        private val eligibilityUseCase: EligilityUseCase,
        private val getDistanceToKmUseCase: GetDistanceToKmUseCase,
        private val getEditMileageFlagUseCase: GetEditMileageFlagUseCase,
        private val resetButtonGetContractsUseCase: ResetButtonGetContractsUseCase,
        private val isResetButtonEnableUseCase: IsResetButtonEnableUseCase,
        private val getSelectedCarUseCase: GetSelectedCarUseCase,
        private val isCCLDoneUseCase: IsCCLDoneUseCase,
        private val isAtLeastOneContractIsMediumInContractsListUseCase: IsAtLeastOneContractIsMediumInContractsListUseCase,
        private val isSelectedCarInOrderUseCase: IsSelectedCarInOrderUseCase
) : BaseFragmentViewModel(), KoinComponent {

    /**
     * Koin's inject() is lazy, so this is resolved on first access, which in this class happens
     * only in deleteVehicle.
     */
    private val carInfoFragmentUseCase: CarInfoFragmentUseCase by inject()

    private val _vehicleDeleted = MutableLiveData<ResultEvent<VehicleDeleteData>>()
    @JvmField
    val vehicleDeleted: LiveData<ResultEvent<VehicleDeleteData>> = _vehicleDeleted

    private val _orderVehicleDeleted = MutableLiveData<ResultEvent<Boolean>>()
    @JvmField
    val orderVehicleDeleted: LiveData<ResultEvent<Boolean>> = _orderVehicleDeleted

    /**
     * Set only by getMileageFlagUpdatedManually, which stores whatever getEditMileageFlagUseCase
     * returns.
     */
    private val _carMileage = MutableLiveData<Long>()
    val carMileage: LiveData<Long> = _carMileage

    private val _resetButtonContractModelUi = MutableLiveData<List<ResetButtonContractModelUi>>()
    val resetButtonContractModelUi: LiveData<List<ResetButtonContractModelUi>> = _resetButtonContractModelUi

    private val _isCclDone = MutableLiveData<ResultEvent<Boolean>>()
    val isCclDone: LiveData<ResultEvent<Boolean>> = _isCclDone

    /**
     * The backing LiveData stays private so only this class can write to it; screens read it
     * through the getter below.
     */
    private val _mobilityPassContract = MutableLiveData<UserContractBOMyM>()
    val mobilityPassContract: LiveData<UserContractBOMyM>
        get() = _mobilityPassContract

    private val _servicesContract = MutableLiveData<UserContractBOMyM>()
    val servicesContract: LiveData<UserContractBOMyM>
        get() = _servicesContract

    /**
     * This runs after the constructor properties are assigned, so
     * getSelectedCarChangeObservableUseCase is already available to the overridden method.
     */
    init {
        observeSelectedVehicleChange()
    }

    fun deleteVehicle() {
        launch {
            // The use case's ResultEvent is stored as it comes back, so success or failure is
            // decided by whoever observes vehicleDeleted.
            _vehicleDeleted.value = carInfoFragmentUseCase.deleteSelectedVehicle()
        }
    }

    fun deleteOrderVehicle(oidInCommand: String) {
        launch {
            // oidInCommand is passed through unchanged, and the returned event becomes the new
            // value of orderVehicleDeleted.
            _orderVehicleDeleted.value = deleteOrderVehicleUseCase.invoke(oidInCommand)
        }
    }

    fun isVehicleDocumentationShown(): Boolean {
        return isVehicleDocumentationShownUseCase()
    }

    fun isUnitDistanceChanged(isChanged: Boolean) {
        isMileageUnitChangedUseCase(isChanged)
    }

    fun updateMileage(mileage: Long) {
        launch {
            // "UPDATE_MILEAGE" tells updateCarUseCase which field of the car the value is for.
            updateCarUseCase("UPDATE_MILEAGE", mileage)
        }
    }

    fun updateFuelPrice() {
        launch {
            updateFuelPriceUseCase()
        }
    }

    fun setFuelPrice(fuelPrice: Float) {
        launch {
            // Both calls run one after the other in the same coroutine, so the price is stored
            // locally before the car update with the same value starts.
            setFuelPriceUseCase(fuelPrice)
            updateCarUseCase("UPDATE_PRICE_PER_LITRE", fuelPrice)
        }
    }

    /**
     * The Long goes to the use case as a Float, and roundToLong rounds the result to the nearest
     * whole number, halves going up. For example, a result of 1609.5 becomes 1610.
     */
    fun getMileage(mileage: Long): Long = getMileageUseCase(mileage.toFloat()).roundToLong()

    fun getDistanceUnit(): String = getSavesDistanceUnitUseCase()

    /**
     * This converts a distance in the saved unit back to kilometres, using the same
     * Float-then-round path as getMileage.
     */
    fun getMileageConvertedKM(mileage: Long): Long = getDistanceToKmUseCase(mileage.toFloat()).roundToLong()

    override fun observeSelectedVehicleChange() {
        getSelectedCarChangeObservableUseCase().observe(vehicleChangeCallback)
    }

    override fun onCleared() {
        super.onCleared()
        // This removes the exact callback that init registered, so the observable no longer calls
        // into this ViewModel after it is cleared.
        getSelectedCarChangeObservableUseCase().clearObserver(vehicleChangeCallback)
    }

    fun isBsfrEligible(): Boolean {
        return eligibilityUseCase.isBsfrEligible()
    }

    fun getMileageFlagUpdatedManually() {
        launch {
            _carMileage.value = getEditMileageFlagUseCase()
        }
    }

    fun isResetButtonEnable(): Boolean {
        return isResetButtonEnableUseCase()
    }

    fun getSelectedCar(): UserCarMYM? = getSelectedCarUseCase()

    fun loadCCLState() {
        launch {
            _isCclDone.value = isCCLDoneUseCase()
        }
    }

    /**
     * If fetchContract is false, that flag goes to the use case as false; the default asks it to
     * fetch.
     */
    fun loadResetButtonContractModelUis(fetchContract: Boolean = true) {
        launch(Dispatchers.Default) {
            showLoader()
            // Every branch calls hideLoader, so the loader never stays visible, whatever the
            // result.
            when (val result = resetButtonGetContractsUseCase.invoke(fetchContract)) {
                is Result.Success -> {
                    hideLoader()
                    // postValue is required because this coroutine runs on Dispatchers.Default,
                    // and setting value directly is only allowed on the main thread. Each contract
                    // is reduced to its type.
                    _resetButtonContractModelUi.postValue(
                            result.value.map { contractBO ->
                                ResetButtonContractModelUi(contractBO.type)
                            }
                    )
                }
                is Result.Failure -> {
                    hideLoader()
                    // On failure nothing is posted, so observers keep the previous list, and only
                    // the error code and message are logged.
                    MyMLogger.e("ResetButtonUseCase Failure - Error: ${result.errorCode} - ${result.message}")
                }
                else -> hideLoader()
            }
        }
    }

    /**
     * This is a direct pass-through, typically fed with the list last emitted by
     * resetButtonContractModelUi.
     */
    fun isAtLeastOneContractIsMediumInContractList(contractList: List<ResetButtonContractModelUi>): Boolean =
            isAtLeastOneContractIsMediumInContractsListUseCase(contractList)

    fun fetchMobilityPassContract() {
        launch {
            // The contract is looked up by the fixed key "MOBILITY_PASS_V1", and whatever the use
            // case returns, possibly null, becomes the LiveData value.
            _mobilityPassContract.value = getUserContractUseCase("MOBILITY_PASS_V1")
        }
    }

    fun fetchServiceContract() {
        launch {
            // This is the same lookup as fetchMobilityPassContract, but with the key "services"
            // and its own LiveData.
            _servicesContract.value = getUserContractUseCase("services")
        }
    }

    fun isSelectedCarInOrder(): Boolean {
        return isSelectedCarInOrderUseCase()
    }
}
