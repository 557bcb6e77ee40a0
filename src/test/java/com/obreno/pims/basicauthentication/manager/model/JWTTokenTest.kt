/*
 * Checks JWTToken built over a Payload that Gson parses from a JSON claim set. Expiry comes from
 * exp in epoch seconds, the customer ID from sub, and validity from aud and iss.
 */
package com.obreno.pims.basicauthentication.manager.model

import com.google.gson.Gson
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Expiry and validity of the ID token that basic authentication keeps.
 */
class JWTTokenTest {

    /**
     * aud is written as a one-element array, and exp is in seconds.
     */
    private fun token(exp: Long, aud: String = "client", iss: String = "https://idp.example:443/am/oauth2") =
        JWTToken(
            Gson().fromJson(
                """{"sub":"AC-42","email":"a@b.c","exp":$exp,"aud":["$aud"],"iss":"$iss"}""",
                Payload::class.java
            )
        )

    @Test
    fun tokenIsExpiredOnceItsExpiryTimeHasPassed() {
        // exp is in seconds, so the current milliseconds are divided by 1000.
        val now = System.currentTimeMillis() / 1000
        assertTrue(token(exp = now - 60).isExpired)
        assertFalse(token(exp = now + 3600).isExpired)
        // isExpValid compares with the time the token was downloaded: valid while exp is after it.
        assertFalse(token(exp = now - 60).isExpValid(Date()))
        assertTrue(token(exp = now + 3600).isExpValid(Date()))
        // customerID is the sub claim.
        assertEquals("AC-42", token(exp = now).customerID)
    }

    @Test
    fun tokenIsValidOnlyForItsClientAndIssuer() {
        // exp 0 is long past, yet isValid is expected to pass: it looks only at audience and
        // issuer, and a change to either fails.
        val jwt = token(exp = 0)
        assertTrue(jwt.isValid("client", "https://idp.example:443/am/oauth2"))
        assertFalse(jwt.isValid("other", "https://idp.example:443/am/oauth2"))
        assertFalse(jwt.isValid("client", "https://evil.example:443/am/oauth2"))
    }
}
