// Stand-in for the Gigya (SAP Customer Data Cloud) Android SDK, which no registry serves: only the
// members PIMS calls. FCA sign-in through Gigya is not rebuilt: this stand-in keeps the SDK's
// set-up and session state, and answers every request to the Gigya service with an error saying
// the service is not available, so the FCA authentication flows run up to their error handling.
package com.gigya.android.sdk

import android.app.Application
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.session.SessionInfo

class Gigya<A : GigyaAccount> private constructor() {

    var apiKey: String? = null
        private set

    /**
     * Session of the logged-in account; null while nobody is logged in.
     */
    var session: SessionInfo? = null
        private set

    fun init(apiKey: String, apiDomain: String) {
        this.apiKey = apiKey
    }

    fun login(params: Map<String, Any?>, callback: GigyaLoginCallback<A>) {
        callback.onError(unavailable("accounts.login"))
    }

    fun login(provider: String?, params: Map<String, Any?>, callback: GigyaLoginCallback<A>) {
        callback.onError(unavailable("socialize.login:$provider"))
    }

    fun register(email: String?, password: String?, params: Map<String, Any?>?, callback: GigyaLoginCallback<A>) {
        callback.onError(unavailable("accounts.register"))
    }

    fun verifyLogin(uid: String?, callback: GigyaLoginCallback<A>) {
        callback.onError(unavailable("accounts.verifyLogin"))
    }

    fun send(api: String, params: Map<String, Any?>?, callback: GigyaCallback<GigyaApiResponse>) {
        callback.onError(unavailable(api))
    }

    /**
     * Logging out needs no service: the local session is dropped.
     */
    fun logout(callback: GigyaCallback<GigyaApiResponse>) {
        session = null
        callback.onSuccess(GigyaApiResponse("{\"errorCode\":0,\"statusCode\":200}"))
    }

    private fun unavailable(api: String): GigyaError {
        val message = "Gigya service not available"
        return GigyaError(
            SERVICE_UNAVAILABLE,
            message,
            "{\"errorCode\":$SERVICE_UNAVAILABLE,\"errorMessage\":\"$message\",\"callId\":\"$api\"}"
        )
    }

    companion object {
        /**
         * Gigya's "general server error" code.
         */
        private const val SERVICE_UNAVAILABLE = 500001

        private var application: Application? = null
        private var instance: Gigya<*>? = null

        fun setApplication(application: Application?) {
            this.application = application
        }

        fun getInstance(): Gigya<GigyaAccount> = getInstance(GigyaAccount::class.java)

        @Suppress("UNCHECKED_CAST")
        @Synchronized
        fun <A : GigyaAccount> getInstance(accountClass: Class<A>): Gigya<A> =
            (instance ?: Gigya<A>().also { instance = it }) as Gigya<A>
    }
}
