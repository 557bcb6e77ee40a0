/*
 * GRANT_TYPE_REFRESH_TOKEN supplies the grant_type value that toAuthStateJson writes into its
 * token request object.
 */
package com.obreno.pims.basicauthentication.utils

const val GRANT_TYPE_REFRESH_TOKEN = "refresh_token"

const val PATH_ISS = ":443/am/oauth2"
