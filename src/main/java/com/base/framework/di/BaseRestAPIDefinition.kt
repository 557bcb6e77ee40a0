/*
 * Supplies BaseRestAPI through initRetrofitClient, passing the application context and five
 * collaborators that Koin resolves by parameter type.
 */
package com.base.framework.di

import android.content.Context
import com.base.framework.network.BaseRestAPI
import com.base.framework.network.initRetrofitClient
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

/**
 * The cast only widens Application to Context, and each get() must find a registered binding or
 * resolving this definition fails.
 */
val BaseRestAPIDefinition: Definition<BaseRestAPI> = {
    initRetrofitClient(
        context = androidApplication() as Context,
        boParameters = get(),
        cultureService = get(),
        apiCallLogCallRepository = get(),
        sslSocketFactory = get(),
        x509TrustManager = get()
    )
}
