/*
 * Backs the services-to-discover screen. It reads feature flags by fixed key through one shared
 * use case and fetches subscription info for a chosen service off the main thread. The lookup uses
 * the service's urlCvs and the caller's webview flag, then posts the result to
 * serviceSubscriptionInfo, and that result may be null.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.entities.ServiceSubscriptionInfo
import com.base.domain.usecases.CheckServicesEnabledUseCase
import com.base.domain.usecases.GetServiceSubscriptionInfoUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.base.view.model.ServiceToDiscoverUiModel
import kotlinx.coroutines.Dispatchers

class ServiceToDiscoverViewModel(
    private val checkServicesEnabledUseCase: CheckServicesEnabledUseCase,
    private val getServiceSubscriptionInfoUseCase: GetServiceSubscriptionInfoUseCase
) : BaseFragmentViewModel() {

    private val _serviceSubscriptionInfo = MutableLiveData<ServiceSubscriptionInfo?>()
    val serviceSubscriptionInfo: LiveData<ServiceSubscriptionInfo?>
        get() = _serviceSubscriptionInfo

    fun subscriptionSAMSinSSOInWebView(
        services: ServiceToDiscoverUiModel,
        webviewFlagBO: Boolean
    ) {
        showLoader()
        // This work runs on the Default dispatcher, not IO. The loader is hidden before the post,
        // so loading stops whether or not the info is null.
        launch(Dispatchers.Default) {
            val info = getServiceSubscriptionInfoUseCase.invoke(services.urlCvs, webviewFlagBO)
            hideLoader()
            _serviceSubscriptionInfo.postValue(info)
        }
    }

    fun isSamsEnabled(): Boolean {
        return checkServicesEnabledUseCase.invoke("sams_enabled")
    }

    fun isDimboEnable(): Boolean {
        return checkServicesEnabledUseCase.invoke("dimbo_enabled")
    }

    fun isRaccessEnable(): Boolean {
        return checkServicesEnabledUseCase.invoke("raccess_enabled")
    }

    fun isSamsTmtsInWebview(): Boolean {
        return checkServicesEnabledUseCase.invoke("sams_tmts_in_webview")
    }

    fun isSamsNavcoInWebview(): Boolean {
        return checkServicesEnabledUseCase.invoke("sams_navco_in_webview")
    }

    fun isSamsRemotelevInWebview(): Boolean {
        // The key here is sams_remote_in_webview, which does not follow the method name, so search
        // by this key when tracing the flag.
        return checkServicesEnabledUseCase.invoke("sams_remote_in_webview")
    }

    fun isDimboWebviewEnabled(): Boolean {
        return checkServicesEnabledUseCase.invoke("sams_dimbo_in_webview")
    }


}
