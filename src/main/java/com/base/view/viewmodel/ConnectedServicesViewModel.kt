/*
 * Turns domain data about connected services into UI models and publishes them through LiveData
 * for a screen that shows the user's own services and services to discover. Each fetch runs in a
 * coroutine started by the base class's launch, calls a use case, maps every entry through a
 * private toUiModel extension and posts the resulting list. While discovery items are mapped, each
 * one also makes its own synchronous calls for its price and the enabled flag.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.PriceConnectedService
import com.base.domain.entities.UserContractBOMyM
import com.base.domain.usecases.CheckServicesEnabledUseCase
import com.base.domain.usecases.GetMyServicesListUseCase
import com.base.domain.usecases.GetServiceDiscoverPriceUseCase
import com.base.domain.usecases.GetServiceToDiscoverListUseCase
import com.base.view.activities.BaseActivityViewModel
import com.base.view.model.MyServicesUiModel
import com.base.view.model.PriceConnectedServiceUiModel
import com.base.view.model.ServiceToDiscoverUiModel
import com.peldeto.bouser.mym.bo.connectedService.ServicesConnectedBO

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers

class ConnectedServicesViewModel  constructor(
    private val getMyServicesListUseCase: GetMyServicesListUseCase,
    private val getServiceToDiscoverListUseCase: GetServiceToDiscoverListUseCase,
    private val getServiceDiscoverPriceUseCase: GetServiceDiscoverPriceUseCase,
    private val checkServicesEnabledUseCase: CheckServicesEnabledUseCase
): BaseActivityViewModel() {

    /**
     * Holds the last tab choice passed to openDiscoverServicesTab, posted so it can be set from
     * any thread.
     */
    private val _showDiscoverServices : MutableLiveData<Boolean?> = MutableLiveData()
    val showDiscoverServices : LiveData<Boolean?> = _showDiscoverServices

    /**
     * Replaced as a whole list on each fetchMyServices call; no merging with earlier results.
     */
    private val _myServices: MutableLiveData<List<MyServicesUiModel>> = MutableLiveData()
    val myServices: LiveData<List<MyServicesUiModel>> = _myServices

    private val _servicesToDiscover: MutableLiveData<List<ServiceToDiscoverUiModel>> = MutableLiveData()
    val servicesToDiscover: LiveData<List<ServiceToDiscoverUiModel>> = _servicesToDiscover

    fun openDiscoverServicesTab(openDiscoverServices: Boolean){
        _showDiscoverServices.postValue(openDiscoverServices)
    }

    /**
     * Mapping calls getServiceDiscoverPriceUseCase and checkServicesEnabledUseCase once per item,
     * synchronously inside map, so the whole list is built on Dispatchers.IO and handed over with
     * postValue.
     */
    fun getServicesToDiscover(){
        launch(Dispatchers.IO) {
            val userContractBOList= getServiceToDiscoverListUseCase();
            _servicesToDiscover.postValue(userContractBOList.map { it.toUiModel() })
        }
    }

    /**
     * Uses the base launch with no explicit dispatcher; postValue delivers the list no matter
     * which thread the coroutine finishes on.
     */
    fun fetchMyServices() {
        launch {
            _myServices.postValue(getMyServicesListUseCase().map { it.toUiModel() })
        }
    }

    /**
     * Returns whole days left until the contract end, or null when the contract or its end date is
     * null. Past dates clamp to 0, and the conversion truncates, so an end 36 hours away gives 1
     * and one 20 hours away gives 0.
     */
    private fun getRemainingDays(userContractBO: UserContractBOMyM?): Long? {
        val contractEndDate: Date? = userContractBO?.toMMX()?.contractEndDate
        return contractEndDate?.let {
            val timeDiff = maxOf(it.time - Date().time, 0L)
            TimeUnit.DAYS.convert(timeDiff, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * daysBeforeExpiration is computed from the current clock at mapping time, so it stays fixed
     * until the list is fetched again.
     */
    private fun UserContractBOMyM.toUiModel(): MyServicesUiModel {
        return MyServicesUiModel(
            title = title,
            category = this.category,
            contractEndDate =this.contractEndDate,
            type = this.type,
            status = this.status,
            hasFreeTrial = this.hasFreeTrial,
            daysBeforeExpiration = getRemainingDays(this)
        )
    }

    /**
     * Looks up the "sams_enabled" key on every call; discovery mapping calls it once per item.
     */
    fun isSamsEnabled():Boolean{
        return checkServicesEnabledUseCase("sams_enabled")
    }

    /**
     * All offer-derived fields are null when offer is null, and periodType is also null when price
     * is null.
     */
    private fun ServicesConnectedBO.toUiModel(): ServiceToDiscoverUiModel {
        return ServiceToDiscoverUiModel(
            title = title,
            description = description,
            serviceID = serviceID,
            priceConnectedServiceUiModel = getServiceDiscoverPriceUseCase(this).toUiModel(),
            isFreeTrial = this.offer?.isFreeTrial,
            freeTrialDuration = this.offer?.freeTrialDuration,
            freeTrialDurationType = this.offer?.freeTrialDurationType,
            periodType = this.offer?.price?.periodType,
            enabled = isSamsEnabled(),
            category = this.category,
            subscriptionURL = this.subscriptionURL,
            urlCvs = this.urlCvs
        )
    }

    /**
     * The when is an expression over the enum, so it must cover every TypeDiscountOffer constant;
     * adding a constant to the domain enum stops compilation until a matching UI constant is
     * mapped here.
     */
    private fun PriceConnectedService.toUiModel(): PriceConnectedServiceUiModel {
        return PriceConnectedServiceUiModel(
            price = this.price,
            currency = this.currency,
            typeDiscountOffer = when (this.typeDiscount) {
                PriceConnectedService.TypeDiscountOffer.MULTI_ATTRIBUTE_PRICING -> PriceConnectedServiceUiModel.TypeDiscountOfferUi.MULTI_ATTRIBUTE_PRICING
                PriceConnectedService.TypeDiscountOffer.PERIODICAL -> PriceConnectedServiceUiModel.TypeDiscountOfferUi.PERIODICAL
                PriceConnectedService.TypeDiscountOffer.INCLUDED -> PriceConnectedServiceUiModel.TypeDiscountOfferUi.INCLUDED
                PriceConnectedService.TypeDiscountOffer.FREE -> PriceConnectedServiceUiModel.TypeDiscountOfferUi.FREE
                PriceConnectedService.TypeDiscountOffer.NONE -> PriceConnectedServiceUiModel.TypeDiscountOfferUi.NONE
            }
        )
    }
}
