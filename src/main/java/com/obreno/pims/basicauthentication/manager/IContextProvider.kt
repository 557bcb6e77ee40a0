/*
 * Declares the three dependencies a provider must expose: the OAuth and customer HTTP clients and
 * the Configuration.
 */
package com.obreno.pims.basicauthentication.manager

import com.obreno.pims.basicauthentication.api.customer.CustomerAtHttp
import com.obreno.pims.basicauthentication.api.oauth.OAuthHttp
import com.obreno.pims.basicauthentication.manager.model.Configuration

interface IContextProvider {
    val authHttp: OAuthHttp
    val customerAtHttp: CustomerAtHttp
    val configuration: Configuration
}
