/*
 * Loads the detail of one connected service's contract on a background dispatcher and publishes it
 * through `contractDetail`, showing the loader around the work. Callers must set `serviceType`
 * before calling `getContractDetails`, because that value picks the service, the contract and
 * whether activation steps load. `steps` is filled before the detail is posted, so `isEnrolement`
 * and `stepsToDo` read from an observer already reflect it. A second path fetches subscription
 * info for a service's `urlCvs` and posts it to `serviceSubscriptionInfo`.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.ContractDetailData
import com.base.domain.entities.ServiceSubscriptionInfo
import com.base.domain.entities.StepMYM
import com.base.domain.entities.StepsMYM
import com.base.domain.usecases.ConnectedServicesUseCase
import com.base.domain.usecases.ContractDetailUseCase
import com.base.domain.usecases.GetActivationStepsUseCase
import com.base.domain.usecases.GetSelectedCarUseCase
import com.base.domain.usecases.GetServiceSubscriptionInfoUseCase
import com.base.utils.Result
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.bouser.mym.bo.connectedService.ServicesConnectedBO

import kotlinx.coroutines.Dispatchers

class ContractDetailViewModel constructor(
    getSelectedCarUseCase: GetSelectedCarUseCase,
    private val contractDetailUseCase: ContractDetailUseCase,
    private val connectedServicesUseCase: ConnectedServicesUseCase,
    private val getActivationStepsUseCase: GetActivationStepsUseCase,
    private val getServiceSubscriptionInfoUseCase: GetServiceSubscriptionInfoUseCase
) : BaseFragmentViewModel() {

    /**
     * Null or any value other than 5, 7, 9 or 10 loads no activation steps, but the value is still
     * passed to both contract lookups.
     */
    var serviceType: Int?= null
    /**
     * Written on the IO dispatcher inside `getContractDetails`; it stays null until that first
     * completes.
     */
    var steps: StepsMYM? = null
        private set

    private val _contractDetail = MutableLiveData<ContractDetailData>()
    var contractDetail: LiveData<ContractDetailData> = _contractDetail

    private val _serviceSubscriptionInfo = MutableLiveData<ServiceSubscriptionInfo>()
    val serviceSubscriptionInfo: LiveData<ServiceSubscriptionInfo> = _serviceSubscriptionInfo

    val eligibilities: List<String>?

    init {
        // Read once at construction, so later changes to the selected car are not seen; it is null
        // when the use case returns no car.
        eligibilities = getSelectedCarUseCase()?.protocolsEligibility
    }

    // Activation steps are only loaded for service types 5, 7, 9 and 10
    private suspend fun getActivationSteps(): StepsMYM? =
            if(serviceType == 5 || serviceType == 7 || serviceType == 9
                || serviceType == 10){
                val result = getActivationStepsUseCase()
                // A failed result is treated like an unsupported type: `steps` becomes null,
                // `isEnrolement` false and `stepsToDo` 0.
                if (result is Result.Success) result.value else null
            }else{
                null
            }

    fun getContractDetails() {
        showLoader()
        launch(Dispatchers.IO) {
            // Assigned before posting so the detail's observers never see stale steps.
            steps = getActivationSteps()
            // `postValue` is used because this runs off the main thread.
            _contractDetail.postValue(ContractDetailData().apply {
                servicesConnectedBO = contractDetailUseCase.getServiceByIDAndVIN(this@ContractDetailViewModel.serviceType)
                isSamsEnabled = connectedServicesUseCase.isSamsEnabled
                contract = contractDetailUseCase.getContractForService(this@ContractDetailViewModel.serviceType)
            })
            hideLoader()
        }
    }
    fun subscriptionSAMSinSSOInWebview(servicesConnectedBO: ServicesConnectedBO, webviewFlagBO: Boolean)  {
        showLoader()
        launch(Dispatchers.Default){
            val serviceSubscription = getServiceSubscriptionInfoUseCase(servicesConnectedBO.urlCvs, webviewFlagBO)
            // The loader is hidden before the value is posted.
            hideLoader()
            _serviceSubscriptionInfo.postValue(serviceSubscription)
        }
    }
    val isSamsTmtsInWebview get() = connectedServicesUseCase.isSamsTmtsInWebview
    val isSamsNavcoInWebview get() = connectedServicesUseCase.isSamsNavcoInWebview
    val isDimboWebviewEnabled get() = connectedServicesUseCase.isDimboWebviewEnabled
    val isSamsRemotelevInWebview get() = connectedServicesUseCase.isSamsRemotelevInWebview
    /**
     * True only when the next to-do step is device activation; null steps give false.
     */
    val isEnrolement get() = steps?.nextToDoStep?.name == StepMYM.NameMYM.DEVICE_ACTIVATION
    /**
     * Three to-do steps give 3; null steps or a null list give 0.
     */
    val stepsToDo get() = steps?.toDoSteps?.size ?: 0
}
