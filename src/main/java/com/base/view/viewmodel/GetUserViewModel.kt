/*
 * Reloads user data after several screen events and reports each outcome on its own LiveData as a
 * ResultEvent. The events are deletion of an ordered vehicle, first use, terms validation and
 * subscription success. Each fetch is launched with Dispatchers.Default, so results are delivered
 * through postValue, which hands them to the main thread. Each LiveData keeps its latest result
 * until it is replaced.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.authentication.domain.usecases.GetUserDataUseCase
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.UserDataResult
import com.base.domain.usecases.GetContractsFromBOUseCase
import com.base.domain.usecases.GetSelectedVinUseCase
import com.base.domain.usecases.GetUserDataForVinUseCase
import com.base.domain.usecases.preference.UpdateUserPreferenceUseCase
import com.base.view.activities.BaseActivityViewModel

import java.util.Date

import kotlinx.coroutines.Dispatchers

class GetUserViewModel(
    private val getUserDataForVinUseCase: GetUserDataForVinUseCase,
    private val getUserDataUseCase: GetUserDataUseCase,
    private val updateUserPreferenceUseCase: UpdateUserPreferenceUseCase,
    private val getContractsFromBOUseCase: GetContractsFromBOUseCase,
    private val getSelectedVinUseCase: GetSelectedVinUseCase
) : BaseActivityViewModel() {

    private val _userDataAfterOrderVehicleDeleted = MutableLiveData<ResultEvent<Boolean>>()

    val userDataAfterOrderVehicleDeleted: LiveData<ResultEvent<Boolean>>
        get() = _userDataAfterOrderVehicleDeleted

    private val _userDataIfFirstTime = MutableLiveData<ResultEvent<UserDataResult>>()

    val userDataIfFirstTime: LiveData<ResultEvent<UserDataResult>>
        get() = _userDataIfFirstTime

    private val _userDataOnCGUValidated = MutableLiveData<ResultEvent<Boolean>>()

    val userDataOnCGUValidated: LiveData<ResultEvent<Boolean>>
        get() = _userDataOnCGUValidated

    private val _userDataAfterPlpSubscribeSuccess = MutableLiveData<ResultEvent<Boolean>>()

    val userDataAfterPlpSubscribeSuccess: LiveData<ResultEvent<Boolean>>
        get() = _userDataAfterPlpSubscribeSuccess

    fun getUserDataWhenOrderVehicleDeleted() {
        launch(Dispatchers.Default) {
            _userDataAfterOrderVehicleDeleted.postValue(
                getUserDataUseCase.invoke(
                    refreshSamsCache = true
                )
            )
        }
    }

    /**
     * vin and oid may be null and are forwarded unchanged, with true as the second argument.
     */
    fun getUserDataIfFirstTime(vin: String?, oid: String?) {
        launch(Dispatchers.Default) {
            _userDataIfFirstTime.postValue(
                getUserDataForVinUseCase.invoke(
                    vin,
                    true,
                    oid
                )
            )
        }
    }

    /**
     * Inside one launch, the steps run in this order: refresh the user data stamped with the
     * validation time, load contracts for the selected VIN, store the time, then post. Because the
     * post comes last, observers see the result only after the preference write.
     */
    fun getUserDataAfterCGUValidated(cguValidatedKey: String) {
        launch(Dispatchers.Default) {
            // One Date is reused so the refresh and the stored preference carry the same instant.
            val now = Date()
            val getUserDataResultEvent: ResultEvent<Boolean> = getUserDataUseCase.invoke(
                refreshSamsCache = true,
                dateCGUValidated = now
            )
            val selectedVin = getSelectedVinUseCase.invoke()

            // The contracts result is not kept. The integer division below truncates, so a time of
            // 1999 ms is stored as "1".
            getContractsFromBOUseCase.invoke(1, selectedVin)
            // Stores the validation time in seconds
            updateUserPreferenceUseCase.invoke(
                cguValidatedKey,
                (now.time / 1000).toString()
            )

            _userDataOnCGUValidated.postValue(getUserDataResultEvent)
        }
    }

    /**
     * This is the same fetch as getUserDataIfFirstTime, but its result is not posted to any
     * LiveData.
     */
    fun getUserDataFromService(vin: String?, oid: String?) {
        launch(Dispatchers.Default) {
            getUserDataForVinUseCase.invoke(
                vin,
                true,
                oid
            )
        }
    }

    /**
     * This is the same cache-refreshing reload as getUserDataWhenOrderVehicleDeleted, reported on
     * a separate LiveData.
     */
    fun getUserDataOnPlpSubscribeSuccess() {
        launch(Dispatchers.Default) {
            _userDataAfterPlpSubscribeSuccess.postValue(
                getUserDataUseCase.invoke(
                    refreshSamsCache = true
                )
            )
        }
    }
}
