/*
 * Builds the EV routing app subscription link in three steps: fetch the base URL, fetch an id
 * token, then format the URL with that token. The result goes into subscriptionUrl, which callers
 * read directly. No LiveData announces it, so the value is current only after the coroutine in
 * getSubscriptionUrl has finished.
 */
package com.peldeto.mym.evrouting.view.viewmodel

import com.base.domain.entities.ResultEvent
import com.base.domain.usecases.GetPimsIdTokenUseCase
import com.base.domain.usecases.utility.GetFormattedURLUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.evrouting.domain.usecases.GetEVRoutingAppUrlUseCase

class EVRoutingAppDiscoverViewModel(
    private val getEVRoutingAppUrlUseCase: GetEVRoutingAppUrlUseCase,
    private val getPimsIdTokenUseCase: GetPimsIdTokenUseCase,
    private val getFormattedURLUseCase: GetFormattedURLUseCase
) : BaseFragmentViewModel() {

    var subscriptionUrl: String = ""
        private set

    fun getSubscriptionUrl() {
        launch {
            val downloadUrl = getEVRoutingAppUrlUseCase()
            // A null URL ends the work here, and subscriptionUrl keeps its earlier value.
            if(downloadUrl == null){
                MyMLogger.e("Error in fetching subscription url")
                return@launch
            }
            when (val response = getPimsIdTokenUseCase()) {
                is ResultEvent.Success -> {
                   val formattedUrl = getFormattedURLUseCase(
                        downloadUrl,
                        response.value,
                        true,
                        true)
                    // A null formatted URL is stored as an empty string, so the property is never
                    // null.
                    subscriptionUrl = formattedUrl ?: ""
                    MyMLogger.i("Formatted url available: ${subscriptionUrl.isNotEmpty()}")
                    return@launch
                }
                is ResultEvent.Failure -> {
                    // On a token failure the error is only logged, and subscriptionUrl is left
                    // unchanged.
                    MyMLogger.e("Error in fetching pims token: ${response.errorCode} - ${response.errorLabel}")
                    return@launch
                }
            }
        }
    }
}
