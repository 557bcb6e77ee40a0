/*
 * Names the credential, MAC ID and InWebo URL parameter keys.
 */
package com.obreno.pims.strongauthentication.utils

//Credential parameters
object CredentialConstant{
    const val CREDENTIAL_PARAMETER = "credential"
    const val MAC_ID_PARAMETER = "macID"
    const val IN_WEBO_URL_PARAMETER = "inWeboURL"
}
