/*
 * Gives an EV routing app card its icon URL, package name and navigation state, and reports
 * whether the screen was opened from a deep link. The URL and package name are read synchronously
 * and become empty strings when their use case returns null. The navigation state is loaded in a
 * coroutine started by the base view model and delivered through the navigation LiveData, so
 * nothing is emitted until getNavigationState is called.
 */
package com.peldeto.mym.evrouting.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.evrouting.domain.entities.EVRoutingAppCardNavigation
import com.peldeto.mym.evrouting.domain.usecases.EVRoutingAppCardNavigationUseCase
import com.peldeto.mym.evrouting.domain.usecases.GetEVRoutingAppIconUrlUseCase
import com.peldeto.mym.evrouting.domain.usecases.GetEVRoutingAppPackageNameUseCase
import com.peldeto.mym.evrouting.domain.usecases.IsEVRoutingAppOpenDeepLinkUseCase
import com.peldeto.mym.evrouting.domain.usecases.SetEVRoutingAppOpenDeepLinkUseCase

class EVRoutingAppContainerViewModel(
    private val getEVRoutingAppIconUrlUseCase: GetEVRoutingAppIconUrlUseCase,
    private val evRoutingAppCardNavigationUseCase: EVRoutingAppCardNavigationUseCase,
    private val isEVRoutingAppOpenDeepLinkUseCase: IsEVRoutingAppOpenDeepLinkUseCase,
    private val setEVRoutingAppOpenDeepLinkUseCase: SetEVRoutingAppOpenDeepLinkUseCase,
    private val getEVRoutingAppPackageNameUseCase: GetEVRoutingAppPackageNameUseCase
) : BaseFragmentViewModel() {

    private val _navigation = MutableLiveData<EVRoutingAppCardNavigation>()
    val navigation: LiveData<EVRoutingAppCardNavigation> = _navigation

    fun getEVRoutingAppIconUrl(): String {
        val url = getEVRoutingAppIconUrlUseCase().orEmpty()
        MyMLogger.i("Url: $url")
        return url
    }

    fun getNavigationState() {
        launch {
            val navigation = evRoutingAppCardNavigationUseCase()
            MyMLogger.i("Navigation state: $navigation")
            // Set inside the coroutine, so observers receive each new state as it is loaded.
            _navigation.value = navigation
        }
    }

    fun isDeepLinkLaunch(): Boolean {
        // Works as a one-shot flag: when it is true it is reset to false before returning, so a
        // second call returns false until the flag is set again.
        val requestedFromDeepLink = isEVRoutingAppOpenDeepLinkUseCase()
        if (requestedFromDeepLink)
            setEVRoutingAppOpenDeepLinkUseCase(false)

        return requestedFromDeepLink
    }

    fun getEVRoutingAppPackageName() : String{
        return getEVRoutingAppPackageNameUseCase().orEmpty()
    }
}
