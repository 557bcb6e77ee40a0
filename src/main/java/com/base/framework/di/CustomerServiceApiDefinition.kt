/*
 * Supplies CustomerServiceAPI to Koin through its getInstance factory rather than a constructor,
 * passing the Android application and the container's SSLSocketFactory and X509TrustManager.
 */
package com.base.framework.di

import com.peldeto.bouser.mym.rest.logsincident.CustomerServiceAPI
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object CustomerServiceApiDefinition : Function2<Scope, ParametersHolder, CustomerServiceAPI> {
    /**
     * Both TLS objects come from Koin, so each needs its own definition before this runs.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = CustomerServiceAPI
        .getInstance(
            scope.androidApplication(),
            scope.get<SSLSocketFactory>(),
            scope.get<X509TrustManager>()
        )
}
