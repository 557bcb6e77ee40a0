/*
 * Checks how ServerResult failures map to PIMSFoundationError, and how errors convert to and from
 * maps. Expired-credential answers become the shared needBasicAuth error only when the token type
 * matches: 401 with CVSToken, or 403 with an expired-token message with AWSToken. Other server
 * errors keep their status and body in subError. Transport exceptions map by type to the shared
 * timeout or network error, and assertSame checks that those shared instances are returned.
 */
package com.obreno.mmx.foundation.extensions

import com.obreno.mmx.foundation.QuietLogs
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.networkManager.api.ServerResult
import com.obreno.mmx.foundation.networkManager.exception.NoConnectivityException
import com.obreno.mmx.foundation.tools.FCAApiKey
import com.obreno.mmx.foundation.tools.TokenType
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test

class ServerResultErrorsTest {

    @Before
    fun setUp() = QuietLogs.install()

    @Test
    fun expiredCredentialsAskForBasicAuthenticationOtherServerErrorsKeepStatusAndBody() {
        val cvs401 = ServerResult.Failed.ServerError("{}", 401, description = "unauthorized")
        assertSame(PIMSFoundationError.needBasicAuth, cvs401.toPIMSError(TokenType.CVSToken))

        val aws403 = ServerResult.Failed.ServerError(
            """{"message":"The security token included in the request is expired"}""", 403
        )
        // For AWSToken the 403 carries the expired-token message in its body.
        assertSame(PIMSFoundationError.needBasicAuth, aws403.toPIMSError(TokenType.AWSToken(FCAApiKey.FCL)))

        // The same 401 for another token type is a plain server error.
        val error = cvs401.toPIMSError(TokenType.None)
        // 2204 is the server-error code, the same one asMap reports for serverError below.
        assertEquals(2204, error.code)
        assertEquals(401, error.subError?.status)
        assertEquals("{}", error.subError?.body)
    }

    @Test
    fun transportFailuresMapToTimeoutNetworkOrMissingParameter() {
        // A SocketTimeoutException becomes timeoutError; transport failures are mapped with a null
        // token type.
        assertSame(
            PIMSFoundationError.timeoutError,
            ServerResult.Failed.NetworkError(SocketTimeoutException()).toPIMSError(null)
        )
        // No-connectivity and unknown-host failures both become the one networkError.
        assertSame(
            PIMSFoundationError.networkError,
            ServerResult.Failed.NetworkError(NoConnectivityException()).toPIMSError(null)
        )
        assertSame(
            PIMSFoundationError.networkError,
            ServerResult.Failed.NetworkError(UnknownHostException()).toPIMSError(null)
        )
        val missing = ServerResult.Failed.NoParameter("environment").toPIMSError(null)
        assertEquals(2010, missing.code)
        // The message is the parameter name followed by a fixed suffix.
        assertEquals("environment parameter not set", missing.message)
    }

    @Test
    fun errorsTravelAsMapsAndBack() {
        val error = PIMSFoundationError.serverError(500, "oops")
        val map = error.asMap()
        // The HTTP status and description sit under "subCode", and no message key appears.
        assertEquals(mapOf("code" to 2204, "label" to "Server Error", "subCode" to mapOf("code" to 500, "label" to "oops")), map)

        // A map read back from JSON carries Double codes.
        val parsed = mapOf("error" to mapOf("code" to 2101.0, "label" to "Missing vin parameter")).asError()
        // The Double 2101.0 is read back as the Int 2101, and "label" becomes the message.
        assertEquals(2101, parsed.code)
        assertEquals("Missing vin parameter", parsed.message)
    }
}
