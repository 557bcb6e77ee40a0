/*
 * Fetches back-office settings for the saved culture through the REST API and turns Retrofit's
 * callback into a suspend call. The request is enqueued with a SettingsCallback that holds the
 * continuation and later resumes it. When offline, the call resumes at once with ERROR_NO_NETWORK
 * and sends no request.
 */
package com.base.framework.datasources.impl

import com.base.data.datasources.BOSettingsDataSource
import com.base.data.datasources.boModels.SettingsBO
import com.base.domain.entities.ResultEvent
import com.base.framework.network.AbstractErrorEvent
import com.base.framework.network.BaseRestAPIv2
import com.base.utils.NetworkUtils
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class BOSettingsDataSourceImpl(
    private val networkUtils: NetworkUtils,
    private val culture: CultureConfigurationService,
    private val apiV2: BaseRestAPIv2
) : BOSettingsDataSource {
    override suspend fun getSettings(): ResultEvent<SettingsBO> = suspendCancellableCoroutine { coroutine ->
        if (networkUtils.isOnline()) {
            val cultureVal: String = culture.savedCulture
            apiV2.getSettings(
                cultureVal
            ).enqueue(
                SettingsCallback(
                    coroutine
                )
            )
        } else {
            coroutine.resume(ResultEvent.Failure(AbstractErrorEvent.ERROR_NO_NETWORK))
        }
    }

}
