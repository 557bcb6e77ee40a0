/*
 * Checks whether a deep link points at roadside assistance and asks a use case whether that page
 * may open. The answer is published through read-only LiveData backed by a private mutable one, so
 * callers observe canOpenRoadSideAssistancePage after calling openRoadSideAssistance.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.usecases.CanOpenRoadSideAssistanceUseCase
import com.base.view.activities.BaseActivityViewModel
import com.peldeto.mym.utilities.DeeplinkingHelper

import java.util.Locale

open class DeepLinkingViewModel(
    private val canOpenRoadSideAssistanceUseCase: CanOpenRoadSideAssistanceUseCase
) : BaseActivityViewModel() {

    private val _canOpenRoadSideAssistancePage = MutableLiveData<Boolean>()
    @JvmField
    val canOpenRoadSideAssistancePage: LiveData<Boolean> = _canOpenRoadSideAssistancePage

    fun openRoadSideAssistance(deepLink: String) {
        launch {
            _canOpenRoadSideAssistancePage.value = canOpenRoadSideAssistanceUseCase(deepLink)
        }
    }

    /**
     * The match ignores case only if the helper constant is lowercase, and lowercasing uses the
     * device's default locale.
     */
    fun isDeepLinkRoadSideAssistance(deepLink: String): Boolean {
        return deepLink.lowercase(Locale.getDefault()).contains(DeeplinkingHelper.ROADSIDEASSISTANT)
    }

}
