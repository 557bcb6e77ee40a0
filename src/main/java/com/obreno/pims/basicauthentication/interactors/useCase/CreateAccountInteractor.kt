/*
 * Builds the web-view address for account creation: the constructor takes the brand, environment
 * and web-view redirect URI from the context provider's configuration and hands them to
 * WebSessionInteractor, and getUrl combines those values with the caller's local value.
 */
package com.obreno.pims.basicauthentication.interactors.useCase

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.web.business.managers.WebSession
import com.obreno.pims.basicauthentication.common.enum_.WebViewUrlFactory
import com.obreno.pims.basicauthentication.manager.IContextProvider

internal class CreateAccountInteractor(
    webSession: WebSession,
    contextProvider: IContextProvider
) : WebSessionInteractor(
    webSession,
    contextProvider.configuration.profile.brand,
    contextProvider.configuration.environment,
    contextProvider.configuration.credential.webViewsRedirectURI
) {

    override fun getUrl(local: String): String {
        dLog("local: $local")
        return WebViewUrlFactory.createAccountURL(env, brand, webviewsRedirectURI, local)
    }

}
