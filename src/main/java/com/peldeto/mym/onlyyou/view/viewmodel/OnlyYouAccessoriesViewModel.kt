/*
 * Keeps two independent LiveData streams, membership as a Boolean and the accessories data
 * returned by the use case, each filled by its own fetch method through the base class's launch,
 * so the two may arrive in either order; the store URL is not kept here but read from preferences
 * on demand.
 */
package com.peldeto.mym.onlyyou.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.repository.SharedPreferenceRepository
import com.base.features.loyalty.usecases.IIsOnlyYouMemberUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.onlyyou.domain.entities.OnlyYouAccessoriesData
import com.peldeto.mym.onlyyou.domain.usecases.GetOnlyYouAccessoriesUseCase

/**
 * Serves the accessories card (membership, store link) and the accessories list.
 */
class OnlyYouAccessoriesViewModel(
    private val getOnlyYouAccessoriesUseCase: GetOnlyYouAccessoriesUseCase,
    private val isOnlyYouMemberUseCase: IIsOnlyYouMemberUseCase,
    private val sharedPreferenceRepository: SharedPreferenceRepository
) : BaseFragmentViewModel() {

    /**
     * Written only by getOnlyYouAccessoriesData; the public getter exposes it read-only.
     */
    private val _onlyYouAccessoriesObject = MutableLiveData<OnlyYouAccessoriesData>()
    val onlyYouAccessoriesObject: LiveData<OnlyYouAccessoriesData>
        get() = _onlyYouAccessoriesObject

    private val _isOnlyYouMember = MutableLiveData<Boolean>()
    val isOnlyYouMember: LiveData<Boolean>
        get() = _isOnlyYouMember

    /**
     * Only a member flag of exactly 1 means member.
     */
    fun fetchOnlyYouMember() {
        launch {
            // A flag of 0 or 2 gives false, only 1 gives true; setting value rather than posting
            // requires the main thread.
            _isOnlyYouMember.value = isOnlyYouMemberUseCase() == 1
        }
    }

    fun getOnlyYouAccessoriesData() {
        launch {
            // postValue may be called from any thread; if several posts land before the main
            // thread runs, observers get only the last.
            _onlyYouAccessoriesObject.postValue(getOnlyYouAccessoriesUseCase())
        }
    }

    /**
     * Not held in the view model: each call asks the repository again.
     */
    fun getAccessoriesStoreUrl(): String = sharedPreferenceRepository.getAccessoriesStoreUrl()
}
