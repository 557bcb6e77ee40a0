/*
 * Backs a screen that resets or deletes the currently selected vehicle and lists its contracts.
 * Each action looks up the selected car through the same use case, then calls the matching domain
 * use case. Contract loading posts from a background dispatcher, while deletion results are
 * assigned directly inside launch. Results reach the view only through the exposed LiveData,
 * except processPinCode, which returns its result to the caller.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TaggingData
import com.base.domain.entities.UserCarMYM
import com.base.domain.entities.VehicleDeleteData
import com.base.domain.usecases.CarInfoFragmentUseCase
import com.base.domain.usecases.DeleteOrderVehicleUseCase
import com.base.domain.usecases.GetSelectedCarUseCase
import com.base.domain.usecases.IsNonCancelableContractUseCase
import com.base.domain.usecases.ResetButtonGetContractsUseCase
import com.base.domain.usecases.ResetContractForVehicleUseCase
import com.base.domain.usecases.ccl.GetOTPCodeWithPinUseCase
import com.base.utils.Result
import com.base.view.fragments.BaseFragmentViewModel
import com.base.view.model.ResetButtonContractModelUi
import com.peldeto.bouser.mym.bo.UserContractMergeBO
import com.peldeto.logger.MyMLogger

import kotlinx.coroutines.Dispatchers

class ResetButtonFragmentViewModel(
        private val resetButtonGetContractsUseCase: ResetButtonGetContractsUseCase,
        private val getSelectedCarUseCase: GetSelectedCarUseCase,
        private val deleteOrderVehicleUseCase: DeleteOrderVehicleUseCase,
        private val carInfoFragmentUseCase: CarInfoFragmentUseCase,
        private val resetContractForVehicleUseCase: ResetContractForVehicleUseCase,
        private val isNonCancelableContract : IsNonCancelableContractUseCase,
        private val getOTPCodeWithPinUseCase: GetOTPCodeWithPinUseCase
) : BaseFragmentViewModel() {

    /**
     * Holds the contracts for which isNonCancelableContract returned false; its sibling below
     * holds the rest.
     */
    private val _cancelableContractsList: MutableLiveData<List<ResetButtonContractModelUi>> = MutableLiveData()
    val cancelableContractsList: LiveData<List<ResetButtonContractModelUi>> = _cancelableContractsList

    private val _nonCancelableContractsList: MutableLiveData<List<ResetButtonContractModelUi>> = MutableLiveData()
    val nonCancelableContractsList : LiveData<List<ResetButtonContractModelUi>> = _nonCancelableContractsList

    private val _vehicleDeleted = MutableLiveData<ResultEvent<VehicleDeleteData>>()
    val vehicleDeleted: LiveData<ResultEvent<VehicleDeleteData>> = _vehicleDeleted

    private val _orderVehicleDeleted = MutableLiveData<ResultEvent<Boolean>>()
    val orderVehicleDeleted: LiveData<ResultEvent<Boolean>> = _orderVehicleDeleted

    /**
     * Typed as Any because success posts the constant true while failure forwards the use case's
     * own event unchanged.
     */
    private val _isVehicleReset = MutableLiveData<ResultEvent<Any>>()
    val isVehicleReset: LiveData<ResultEvent<Any>> = _isVehicleReset

    private val _selectedCar = MutableLiveData<UserCarMYM?>()
    val selectedCar: LiveData<UserCarMYM?> = _selectedCar

    /**
     * Snapshot taken once; getSelectedCar queries the use case again on each call, so the two can
     * differ if the selection changes.
     */
    override fun viewReady() {
        _selectedCar.value = getSelectedCarUseCase()
    }

    fun getContractsList() {
        launch(Dispatchers.Default) {
            when (val result = resetButtonGetContractsUseCase(false)) {
                is Result.Success -> {
                    // The predicate runs once per contract for each list, so a contract lands in
                    // exactly one list only if the predicate answers the same both times; for
                    // example, three contracts with one non-cancelable yield lists of two and one.
                    _cancelableContractsList.postValue(result.value.filter { !isNonCancelableContract(it) }.map { mapToResetButtonModelUi(it) })
                    _nonCancelableContractsList.postValue(result.value.filter { isNonCancelableContract(it) }.map { mapToResetButtonModelUi(it) })
                }
                is Result.Failure -> {
                    // On failure nothing is posted, so both lists keep whatever they held before.
                    MyMLogger.e("ResetButtonUseCase Failure - Error: ${result.errorCode} - ${result.message}")
                }
                else -> {}
            }
        }
    }

    /**
     * Only the contract type reaches the UI model.
     */
    private fun mapToResetButtonModelUi(contract: UserContractMergeBO): ResetButtonContractModelUi {
        return ResetButtonContractModelUi(contract.type)
    }

    // Distinct JVM name avoids clashing with the getter of the selectedCar property
    @JvmName("getSelectedCar_2")
    fun getSelectedCar(): UserCarMYM? {
        return getSelectedCarUseCase()
    }

    fun resetContractForVehicle() {
        launch {
            // With no selected car the coroutine ends without posting, so observers of
            // isVehicleReset get no event.
            val car = getSelectedCarUseCase() ?: return@launch

            when (val result = resetContractForVehicleUseCase(car.vin)) {
                is ResultEvent.Success -> {
                    MyMLogger.i("Reset vehicle success")
                    // The success payload from the use case is dropped and replaced by true.
                    _isVehicleReset.postValue(ResultEvent.Success(true))
                }
                is ResultEvent.Failure -> {
                    _isVehicleReset.postValue(result)
                }
            }
        }
    }

    fun deleteVehicle(){
        launch {
            // Four outcomes: no car or isOrder null does nothing; isOrder true with an oid deletes
            // the order vehicle; isOrder false deletes the regular vehicle; isOrder true without
            // an oid does nothing. The tagging event is pushed before each delete.
            getSelectedCarUseCase()?.let { car ->
                if (car.isOrder != null) {
                    if (car.isOrder == true && car.oid != null) {
                        car.oid?.let {
                            pushClickEvent(
                                    TaggingData(
                                            page = "VEHICLEPAGE",
                                            actionTag = "CLICK_DELETE",
                                            actionType = "DELETE_CAR_INORDER"
                                    )
                            )
                            // Assigning value rather than posting requires this block to run on
                            // the main thread, as LiveData demands.
                            _orderVehicleDeleted.value = deleteOrderVehicleUseCase(it)
                        }
                    } else if (car.isOrder == false) {
                        pushClickEvent(
                                TaggingData(
                                        page = "VEHICLEPAGE",
                                        actionTag = "CLICK_DELETE",
                                        actionType = "DELETE_CAR"
                                )
                        )
                        _vehicleDeleted.value = carInfoFragmentUseCase.deleteSelectedVehicle()
                    }
                }
            }
        }
    }

    /**
     * Suspends, so it must be called from a coroutine; the use case result is returned as is
     * rather than exposed through LiveData.
     */
    suspend fun processPinCode(pinCode: String) = getOTPCodeWithPinUseCase(pinCode)
}
