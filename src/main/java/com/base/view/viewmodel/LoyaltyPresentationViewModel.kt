/*
 * Loads loyalty content, membership flags, a contact number and a "no member" document link
 * through use cases, and exposes them to a fragment as LiveData. The fetch methods run their use
 * cases inside launch blocks and publish results to private or internal MutableLiveData, which are
 * exposed read-only. isPlpMember is a plain property filled in by fetchOnlyYouMember rather than
 * an observable value.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.usecases.IsOnlyYouEnabledUseCase
import com.base.domain.usecases.SetComingFromOnlyYouPresentationUseCase
import com.base.domain.usecases.loyalty.GetLoyaltyContentAllServicesDataUseCase
import com.base.features.loyalty.model.LoyaltyIntroduction
import com.base.features.loyalty.model.PLPConfirm
import com.base.features.loyalty.usecases.IConfirmPLPTermsAndConditionUseCase
import com.base.features.loyalty.usecases.IGetBrandContactNumberUseCase
import com.base.features.loyalty.usecases.IGetDocumentLinkUseCase
import com.base.features.loyalty.usecases.IIsOnlyYouMemberUseCase
import com.base.features.loyalty.usecases.IIsPLPMemberUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.bouser.mym.bo.LoyaltyContentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class LoyaltyPresentationViewModel(
    val allServicesDataUseCase: GetLoyaltyContentAllServicesDataUseCase,
    val iIsOnlyYouMemberUseCase: IIsOnlyYouMemberUseCase,
    val iGetBrandContactNumberUseCase: IGetBrandContactNumberUseCase,
    val iGetDocumentLinkUseCase: IGetDocumentLinkUseCase,
    val setComingFromOnlyYouPresentationUseCase: SetComingFromOnlyYouPresentationUseCase,
    val isOnlyYouEnabledUseCase: IsOnlyYouEnabledUseCase,
    private val iConfirmPLPTermsAndConditionUseCase: IConfirmPLPTermsAndConditionUseCase
) : BaseFragmentViewModel() {

    /**
     * Resolved through Koin's lazy inject(), so it is looked up on first use rather than passed in
     * the constructor.
     */
    private val isPLPMemberUseCase: IIsPLPMemberUseCase by inject()

    /**
     * Stays false until fetchOnlyYouMember's block runs, and changes notify no observer.
     */
    var isPlpMember: Boolean = false
        private set

    internal var _loyaltyObject =
        MutableLiveData<List<LoyaltyContentModel>>()

    private val _confirmPLPTermsAndConditions: MutableLiveData<PLPConfirm> = MutableLiveData()
    val confirmPLPTermsAndConditions: LiveData<PLPConfirm> = _confirmPLPTermsAndConditions


    val loyaltyObject: LiveData<List<LoyaltyContentModel>> = _loyaltyObject


    fun getLoyaltyContentData() {
        launch {
            withContext(Dispatchers.Default) {
                val data = allServicesDataUseCase.invoke()
                // postValue is needed because this runs on Dispatchers.Default, where setting
                // value directly would throw.
                _loyaltyObject.postValue(data.loyaltyArrayListObj)
            }
        }
    }

    internal var _olyNoMemberDocumentLink: MutableLiveData<LoyaltyIntroduction> =
        MutableLiveData()
    val olyNoMemberDocumentLink: LiveData<LoyaltyIntroduction> = _olyNoMemberDocumentLink
    private val _isOnlyYouMember: MutableLiveData<Boolean> = MutableLiveData()
    val isOnlyYouMember: LiveData<Boolean>
        get() = _isOnlyYouMember


    fun fetchOnlyYouMember() {
        launch {
            // Set before _isOnlyYouMember, so observers of isOnlyYouMember already see the new
            // flag. A use-case result of 0 means PLP member; 1 from the OnlyYou check means
            // OnlyYou member.
            isPlpMember = isPLPMemberUseCase() == 0
            // Setting value directly requires the main thread, unlike the postValue calls
            // elsewhere.
            _isOnlyYouMember.value = iIsOnlyYouMemberUseCase() == 1
        }
    }

    fun getBrandContactNumber():String = iGetBrandContactNumberUseCase()

    fun getNoMemberDocumentLink() {
        launch {
            withContext(Dispatchers.Default) {
                val documentLink = iGetDocumentLinkUseCase()
                _olyNoMemberDocumentLink.postValue(documentLink)
            }
        }
    }

    fun setComingFromOnlyYouPresentation(isComingFromOnlyYouPresentation: Boolean) {
        setComingFromOnlyYouPresentationUseCase(isComingFromOnlyYouPresentation)
    }

    /**
     * A null result from the use case is passed through unchanged.
     */
    fun isOnlyYouEnabled():Boolean? = isOnlyYouEnabledUseCase()

    fun confirmPLPTermsAndConditions(){
        launch {
            // postValue works from any thread, so this does not depend on launch's dispatcher.
            _confirmPLPTermsAndConditions.postValue(iConfirmPLPTermsAndConditionUseCase())
        }
    }
}
