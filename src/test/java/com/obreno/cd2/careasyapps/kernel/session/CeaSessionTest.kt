/*
 * Runs CeaSession over FakeHeadUnitTransport. connect makes the session send a hello on channel 0;
 * the reply comes from channel 3 and offers version 1.0.2, after which the session uses channel 3
 * and stays in INIT. A set carrying a CEA.Permission.List token sends session.open and moves to
 * OPENING; an "Opened" reply with a session key moves it to OPEN and stores the session encrypted
 * under the endpoint URI, while a refused reply returns it to INIT. Timeouts and retries are
 * driven by moving the Robolectric clock.
 */
package com.obreno.cd2.careasyapps.kernel.session

import android.app.Application
import com.obreno.cd2.careasyapps.CeaError
import com.obreno.cd2.careasyapps.kernel.FakeHeadUnitTransport
import com.obreno.cd2.careasyapps.kernel.endpoints.CeaEndpoint
import com.obreno.cd2.careasyapps.kernel.session.messages.ICeaSessionMsgCallback
import com.obreno.cd2.careasyapps.kernel.session.states.CeaSessionStateKey
import com.obreno.cd2.careasyapps.kernel.storage.CeaStoredSessionDataUtils
import com.obreno.cd2.careasyapps.status.CEAStatus
import com.obreno.mmx.foundation.QuietLogs
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.net.URI
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CeaSessionTest {

    private val zeroKey = "00000000-0000-0000-0000-000000000000"
    /**
     * Kept in upper case, since CeaSessionMsg rejects a session key written in lower case.
     */
    private val sessionKey = "ABCDEF12-3456-7890-ABCD-EF1234567890"
    private val endpoint = CeaEndpoint(URI("cea://HeadUnit@001122334455"), null, "CEA")
    private lateinit var transport: FakeHeadUnitTransport
    private lateinit var session: CeaSession

    /**
     * The latch counts down on success or on error, so await returns in both cases; await fails
     * the test after five seconds without an answer.
     */
    private class Answer : ICeaSessionMsgCallback {
        val done = CountDownLatch(1)
        var response: String? = null
        var status: CEAStatus? = null
        var error: CeaError? = null
        override fun success(response: String?, status: CEAStatus, binaryData: ByteArray?) {
            this.response = response; this.status = status; done.countDown()
        }
        override fun error(error: CeaError) { this.error = error; done.countDown() }
        override fun onAltranData(data: ByteArray?) {}
        fun await() = assertTrue("no answer", done.await(5, TimeUnit.SECONDS))
    }

    @Before
    fun setUp() {
        QuietLogs.install()
        transport = FakeHeadUnitTransport()
        val params = CeaSessionParams().apply { context = RuntimeEnvironment.getApplication() }
        session = CeaSession("com.test.app", endpoint, transport, params)
    }

    /** The head unit's answer to a request, on the channel it opened. */
    private fun reply(request: JSONObject, key: String = zeroKey, sessionCmd: String? = null, status: Int = 200,
                      result: JSONArray = JSONArray()) = JSONObject()
        .put("id", request.getString("id"))
        .put("ver", "1.0")
        .put("srcid", "cea://HeadUnit@001122334455:3")
        .put("dstid", request.getString("srcid"))
        .put("sessionKey", key)
        .put("timestamp", "2026-01-02T03:04:05.678Z")
        .put("payload", JSONObject().put("type", "REPLY").put("status", status.toString()).put("result", result))
        .apply { if (sessionCmd != null) put("sessioncmd", sessionCmd) }

    private fun handshake() {
        val connected = CountDownLatch(1)
        var answer: String? = null
        // Registered before connect, so the answer to the hello, which carries the supported
        // versions, reaches it.
        session.addCeaSessionConnectionCallback(object : ICeaSessionConnectionCallback {
            override fun discoverStarted() {}
            override fun onEndpointFound(endpoint: CeaEndpoint?) {}
            override fun onConnect() {}
            override fun onConnect(message: String?) { answer = message; connected.countDown() }
            override fun onError(error: CeaError?) {}
        })
        transport.connect(endpoint)
        val hello = transport.nextSent()
        // The hello comes from channel 0, with the network id the fake transport reports.
        assertEquals("cea://com.test.app@AABBCCDDEEFF:0", hello.getString("srcid"))
        transport.receive(reply(hello, result = JSONArray().put(JSONObject().put("CEA.Protocol.SupportedVersions", JSONArray().put("1.0.2")))))
        assertTrue(connected.await(5, TimeUnit.SECONDS))
        assertTrue(answer!!.contains("1.0.2"))
    }

    @Test
    fun handshakeTakesTheChannelOfferedThenTokenOpensAndStoresTheSession() {
        handshake()
        // The handshake alone leaves the session in INIT; only a token opens it.
        assertEquals(CeaSessionStateKey.INIT, session.ceaSessionState.state)
        assertEquals(3, session.channelId)

        val opened = Answer()
        // The first token makes the session send session.open from the channel the head unit
        // offered.
        session.set("[{\"CEA.Permission.List\":{\"token\":\"t\"}}]", opened, true, null)
        val open = transport.nextSent()
        assertEquals("session.open", open.getString("sessioncmd"))
        assertEquals("cea://com.test.app@AABBCCDDEEFF:3", open.getString("srcid"))
        assertEquals(CeaSessionStateKey.OPENING, session.ceaSessionState.state)

        // Only the reply marked "Opened" completes the open, and its session key is the one stored
        // and sent from then on.
        transport.receive(reply(open, key = sessionKey, sessionCmd = "Opened"))
        opened.await()
        assertEquals(200, opened.status!!.code)
        assertEquals(CeaSessionStateKey.OPEN, session.ceaSessionState.state)

        // The stored record is found by the endpoint URI string under the application's cache
        // directory, and keeps the channel as the text "3".
        val stored = CeaStoredSessionDataUtils(RuntimeEnvironment.getApplication().cacheDir.absolutePath)
            .readAndDecryptCeaSessionData(endpoint.endpointURI.toString())
        assertNotNull(stored)
        assertEquals(sessionKey, stored!!.sessionKey)
        assertEquals("3", stored.channelID)

        // Once open, requests carry the session key, and a second token is answered locally.
        val again = Answer()
        session.set("[{\"CEA.Permission.List\":{}}]", again, true, null)
        again.await()
        assertEquals("[]", again.response)
        session.get("[{\"CEA.Configuration.VIN\":\"\"}]", Answer())
        assertEquals(sessionKey, transport.nextSent().getString("sessionKey"))
        session.stopHeartbeat()
    }

    @Test
    fun refusedTokenFallsBackToInitAndUnansweredRequestTimesOut() {
        handshake()
        session.set("[{\"CEA.Permission.List\":{}}]", Answer(), true, null)
        val open = transport.nextSent()
        // A token reply without "Opened" leaves the session closed, ready for a new token.
        transport.receive(reply(open, sessionCmd = "Refused", status = 401))
        assertEquals(CeaSessionStateKey.INIT, session.ceaSessionState.state)

        // With a 50 ms timeout and one retry, advancing the clock 60 ms passes the first timeout
        // and resends the request; another 60 ms passes the second and ends it with error 408.
        session.setCeaSessionParams(CeaSessionParams().apply {
            context = RuntimeEnvironment.getApplication(); timeout = 50; retries = 1
        })
        val unanswered = Answer()
        session.get("[{\"CEA.Configuration.VIN\":\"\"}]", unanswered)
        val first = transport.nextSent()
        // The one retry resends the same request before it times out.
        ShadowSystemClock.advanceBy(Duration.ofMillis(60))
        assertEquals(first.getString("id"), transport.nextSent().getString("id"))
        ShadowSystemClock.advanceBy(Duration.ofMillis(60))
        unanswered.await()
        assertEquals(408, unanswered.error!!.code)
    }
}
