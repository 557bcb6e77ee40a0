package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.interceptor

import com.lantera.amimobilemodule.basics_common.commons.manager.UrlsManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds to every radio service request the JSON accept header and, when the module configuration
 * gives one (urls key [AUTHORIZATION_KEY]), the Authorization header the service expects.
 */
class HeaderAuthInterceptor : Interceptor {

    companion object {
        const val AUTHORIZATION_KEY = "radioPlayerAuthorization"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header("Accept", "application/json")
        UrlsManager.getUrlStringOrNull(AUTHORIZATION_KEY)?.let { builder.header("Authorization", it) }
        return chain.proceed(builder.build())
    }
}
