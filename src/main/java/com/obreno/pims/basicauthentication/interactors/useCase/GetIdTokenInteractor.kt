/*
 * Provides the ID token in two ways. idToken reads the refresh interactor's current value
 * directly. execute runs the refresh interactor with the given refresh flag and passes back only
 * the response's idToken.
 */
package com.obreno.pims.basicauthentication.interactors.useCase

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.basicauthentication.interactors.base.InteractorResult
import com.obreno.pims.basicauthentication.manager.IContextProvider
import com.obreno.pims.basicauthentication.storage.CacheManager
import com.obreno.pims.basicauthentication.utils.extensions.hide

internal class GetIdTokenInteractor(
    private val cache: CacheManager,
    private val contextProvider: IContextProvider,
    private val refreshInteractor: RefreshCVSInteractor
) {

    fun idToken(): String? = refreshInteractor.idToken()

    fun execute(refresh: Boolean, result: (InteractorResult<String>) -> Unit) {
        val clientId = contextProvider.configuration.credential.clientId
        // Despite its name, url holds the customerAtHttp object, and like clientId it is used only
        // in the log line below.
        val url = contextProvider.customerAtHttp
        PIMSLogger.v("refresh: $refresh, url: $url, clientId: ${clientId.hide(3, clientId.length - 3)}")
        refreshInteractor.execute(refresh) {
            PIMSLogger.d("refreshResult: $it")
            // Failures keep the refresh interactor's original error.
            when (it) {
                is InteractorResult.Success -> result(InteractorResult.Success(it.response.idToken))
                is InteractorResult.Failed -> result(InteractorResult.Failed(it.error))
            }
        }
    }

}
