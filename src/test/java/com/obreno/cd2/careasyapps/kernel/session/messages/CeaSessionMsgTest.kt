/*
 * CeaSessionMsg parses a whole message from bytes and throws CeaSessionMsgException when a header
 * field breaks the protocol's format; toString writes the fields back as JSON. CeaPayload parses a
 * payload alone and, when writing, leaves out what it did not accept.
 */
package com.obreno.cd2.careasyapps.kernel.session.messages

import com.obreno.mmx.foundation.QuietLogs
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test

class CeaSessionMsgTest {

    /**
     * A new object on each call, since put and remove change the object in place: each broken case
     * below alters its own copy only.
     */
    private fun message() = JSONObject()
        .put("id", "0f8fad5b-d9cb-469f-a165-70867728950e")
        .put("ver", "1.0")
        .put("srcid", "cea://HeadUnit@001122334455:3")
        .put("dstid", "cea://com.test.app@AABBCCDDEEFF:3")
        .put("sessionKey", "ABCDEF12-3456-7890-ABCD-EF1234567890")
        .put("timestamp", "2026-01-02T03:04:05.678Z")
        .put("sessioncmd", "Opened")
        .put("payload", JSONObject().put("type", "REPLY").put("status", "200")
            .put("result", JSONArray().put(JSONObject().put("CEA.Configuration.VIN", "VF3ABCDEF12345678"))))

    @Before
    fun setUp() = QuietLogs.install()

    @Test
    fun parsedMessageWritesBackTheSameFields() {
        val parsed = CeaSessionMsg(message().toString().toByteArray())

        assertEquals(CeaSessionMsgType.REPLY, parsed.payload.type)
        assertEquals(200, parsed.payload.status)
        assertEquals("Opened", parsed.sessionCmd)
        // The timestamp is held as epoch milliseconds, keeping the .678 fraction, and is written
        // back in the same text form.
        assertEquals(1767323045678L, parsed.timestamp)

        val written = JSONObject(parsed.toString())
        assertEquals("2026-01-02T03:04:05.678Z", written.getString("timestamp"))
        // The status goes back as text, and the payload keeps its result array.
        assertEquals("200", written.getJSONObject("payload").getString("status"))
        assertEquals("VF3ABCDEF12345678", written.getJSONObject("payload").getJSONArray("result").getJSONObject(0)
            .getString("CEA.Configuration.VIN"))
        assertEquals(message().getString("dstid"), written.getString("dstid"))
    }

    @Test
    fun headerFieldsOutsideTheProtocolAreRejected() {
        // Each case changes one field of an otherwise valid message; channel 3 is accepted but
        // channel 6 is not.
        val broken = mapOf(
            "lower-case session key" to message().put("sessionKey", "abcdef12-3456-7890-abcd-ef1234567890"),
            "channel above 5" to message().put("srcid", "cea://HeadUnit@001122334455:6"),
            "other scheme" to message().put("dstid", "http://com.test.app@AABBCCDDEEFF:3"),
            "id not a UUID" to message().put("id", "42"),
            "timestamp without zone" to message().put("timestamp", "2026-01-02 03:04:05"),
            "no version" to message().apply { remove("ver") },
        )
        // fail throws an AssertionError, which this catch does not take, so an accepted case still
        // fails the test.
        for ((case, json) in broken) {
            try {
                CeaSessionMsg(json.toString().toByteArray())
                fail("accepted: $case")
            } catch (expected: CeaSessionMsgException) {
            }
        }
    }

    @Test
    fun payloadKeepsUnknownTypesOutAndOmitsZeroStatus() {
        // An unknown type becomes null and a status of 0 is treated as absent; neither is written
        // back, while the query is kept.
        val payload = CeaPayload("{\"type\":\"PUBLISH\",\"status\":0,\"query\":[{\"A\":1}]}")

        assertNull(payload.type)
        assertEquals("{\"query\":[{\"A\":1}]}", payload.toJson().toString())
    }
}
