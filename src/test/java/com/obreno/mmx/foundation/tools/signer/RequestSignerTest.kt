/*
 * Checks the sign extension on OkHttp requests. The fixed host and x-amz-date headers make the
 * Authorization value fully determined, so it is compared whole. A null access key or an empty
 * secret leaves the request as it is.
 */
package com.obreno.mmx.foundation.tools.signer

import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class RequestSignerTest {

    private val request = Request.Builder()
        .url("https://example.amazonaws.com/")
        .header("host", "example.amazonaws.com")
        .header("x-amz-date", "20150830T123600Z")
        .build()

    @Test
    fun signsWithSignatureVersion4() {
        // The "get-vanilla" case of AWS's Signature Version 4 test suite.
        val signed = request.sign("us-east-1", "service", "AKIDEXAMPLE", "wJalrXUtnFEMI/K7MDENG+bPxRfiCYEXAMPLEKEY")

        assertEquals(
            "AWS4-HMAC-SHA256 Credential=AKIDEXAMPLE/20150830/us-east-1/service/aws4_request, " +
                "SignedHeaders=host;x-amz-date, " +
                "Signature=5fa00fa31553b73ebf1942676e86291e8372ff2a2260956d9b8aae1d763fbf31",
            signed.header("Authorization")
        )
    }

    @Test
    fun withoutCredentialsTheRequestIsLeftUnsigned() {
        // assertSame rather than assertEquals: the very same request object comes back.
        assertSame(request, request.sign("us-east-1", "execute-api", null, "secret"))
        assertSame(request, request.sign("us-east-1", "execute-api", "key", ""))
    }
}
