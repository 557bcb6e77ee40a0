/*
 * Reduces the refresh interactor's token result to the access token string alone, while
 * lastAccessToken and getLastExpirationDate read the refresh interactor's values directly without
 * calling its execute.
 */
package com.obreno.pims.basicauthentication.interactors.useCase

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.basicauthentication.interactors.base.InteractorResult
import java.time.ZonedDateTime

open class GetCVSTokenInteractor internal constructor(
    private val refreshInteractor: RefreshCVSInteractor
) {

    fun execute(refresh: Boolean, result: (InteractorResult<String>) -> Unit) {
        PIMSLogger.v("execute")
        refreshInteractor.execute(refresh) {
            PIMSLogger.d("result:: $it")
            // Success keeps only response.accessToken and Failed forwards the same error object,
            // so callers of execute never see the rest of the refresh response.
            when (it) {
                is InteractorResult.Success -> result(InteractorResult.Success(it.response.accessToken))
                is InteractorResult.Failed -> result(InteractorResult.Failed(it.error))
            }
        }
    }

    fun lastAccessToken(): String? = refreshInteractor.accessToken()

    fun getLastExpirationDate(): ZonedDateTime = refreshInteractor.expirationTokenDate()

}
