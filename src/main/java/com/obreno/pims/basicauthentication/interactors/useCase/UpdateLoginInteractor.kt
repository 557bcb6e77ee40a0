/*
 * Builds the web page URL for updating the login: the configured brand, environment and web-view
 * redirect URI go to the WebSessionInteractor base, and getUrl combines them with the local
 * argument through WebViewUrlFactory.updateLoginURL.
 */
package com.obreno.pims.basicauthentication.interactors.useCase

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.web.business.managers.WebSession
import com.obreno.pims.basicauthentication.common.enum_.WebViewUrlFactory
import com.obreno.pims.basicauthentication.manager.IContextProvider

class UpdateLoginInteractor(webSession: WebSession, contextProvider: IContextProvider) : WebSessionInteractor(
    webSession,
    contextProvider.configuration.profile.brand,
    contextProvider.configuration.environment,
    contextProvider.configuration.credential.webViewsRedirectURI
) {
    override fun getUrl(local: String): String {
        dLog("local: $local")
        return WebViewUrlFactory.updateLoginURL(env, brand, webviewsRedirectURI, local)
    }
}
