/*
 * Holds the client identifiers and the two redirect URIs, which Configuration.create has already
 * checked to be non-blank.
 */
package com.obreno.pims.basicauthentication.manager.model

import com.obreno.mmx.foundation.extensions.hide

data class Credential(
    val clientId: String,
    val clientSecret: String,
    val loginRedirectURI: String,
    val webViewsRedirectURI: String
) {

    /**
     * Only clientId and clientSecret are masked with hide; both redirect URIs are printed as they
     * are.
     */
    override fun toString() =
        "Credential(clientId='${clientId.hide()}', " +
                "clientSecret='${clientSecret.hide()}' , " +
                "loginRedirectURI='$loginRedirectURI' , " +
                "webViewsRedirectURI='$webViewsRedirectURI')"
}
