/*
 * Response type that RequestFactory.ssoAuth asks for, holding a token id and a success URL.
 */
package com.obreno.pims.btconnectivity.providers.results

data class SsoResult(val tokenId: String, val successUrl: String)
