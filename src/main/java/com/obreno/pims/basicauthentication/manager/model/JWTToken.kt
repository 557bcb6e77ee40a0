package com.obreno.pims.basicauthentication.manager.model

import java.util.Date

class JWTToken(
    private val payload: Payload
) {

    //expired date
    val isExpired: Boolean
        get() = Date(payload.expirationDate.toLong() * 1000).before(Date())

    val customerID
        get() = payload.customerID

    val email
        get() = payload.email

    private fun isAUDValid(clientID: String): Boolean{
        // Only the first audience entry is compared; a null list gives false.
        val aud: String? = payload.aud?.get(0)
        aud?.let {
            return aud == clientID
        }
        return false
    }

    private fun isISSValid(url: String): Boolean{
        val iss: String? = payload.iss
        iss?.let {
            return iss == url
        }
        return false
    }

    /**
     * exp is in seconds, so exp 60 becomes 60000 ms; true when that instant follows
     * downloadTokenDate, so the token had not expired when it was downloaded.
     */
    fun isExpValid(downloadTokenDate: Date): Boolean {
        return Date(payload.expirationDate.toLong() * 1000).after(downloadTokenDate)
    }

    //AUD is client id ISS is Issuer
    fun isValid(clientId: String, url: String): Boolean{
        return isAUDValid(clientId) && isISSValid(url)
    }

}
