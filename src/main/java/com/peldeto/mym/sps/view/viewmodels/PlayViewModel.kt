/*
 * Exposes two use-case results to the fragment's view model with no caching, so each call reruns
 * its use case, and a null Play Store URL is passed on as is.
 */
package com.peldeto.mym.sps.view.viewmodels

import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.sps.domain.usecases.GetPlayStoreUrlUseCase
import com.peldeto.mym.sps.domain.usecases.IsWebRadioEnableUseCase

class PlayViewModel(
    private val getPlayStoreUrlUseCase: GetPlayStoreUrlUseCase,
    private val isWebRadioEnableUseCase: IsWebRadioEnableUseCase
) : BaseFragmentViewModel() {

    fun getPlayStoreUrl(): String? {
        return getPlayStoreUrlUseCase()
    }

    fun isWebRadioEnable(): Boolean {
        return isWebRadioEnableUseCase()
    }

}
