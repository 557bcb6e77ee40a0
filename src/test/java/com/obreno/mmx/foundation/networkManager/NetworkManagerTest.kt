/*
 * Runs NetworkManager against a real local HTTP server and a real OkHttp client. The query string
 * and the Authorization header are checked exactly as the server receives them. The handlers store
 * what arrived in received and authorization, and the tests read those fields after the suspending
 * get returns. The session manager is a dynamic proxy whose session is empty. Results come back as
 * NetworkResponse.Success or Failure, never as thrown errors.
 */
package com.obreno.mmx.foundation.networkManager

import android.net.Uri
import com.obreno.mmx.foundation.QuietLogs
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.tools.UserSession
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class NetworkManagerTest {

    private data class Vehicle(val vin: String, val mileage: Int)

    /**
     * Port 0 lets the system choose a free port, read back through server.address.port; JUnit
     * makes a new test instance per test, so each test gets its own server and client.
     */
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val client = HttpClient(OkHttp)
    /**
     * Written on the server's handler thread and read once the awaited get has returned.
     */
    private var received: String? = null
    private var authorization: String? = null

    /** A session manager holding an empty session; nothing else is called by the network. */
    private val sessionManager = Proxy.newProxyInstance(
        IUserSessionManager::class.java.classLoader, arrayOf(IUserSessionManager::class.java)
    ) { _, method, _ -> if (method.name == "getUserSession") UserSession() else null } as IUserSessionManager

    private val manager = NetworkManager(sessionManager, Network(sessionManager, client))

    @Before
    fun setUp() {
        QuietLogs.install()
        server.createContext("/vehicle") { exchange ->
            received = exchange.requestURI.query
            authorization = exchange.requestHeaders.getFirst("Authorization")
            val body = """{"vin":"VF1","mileage":1200}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // Answers 404 with a JSON body, so the test can check that the error body is passed
        // through as text.
        server.createContext("/missing") { exchange ->
            val body = """{"error":"not found"}""".toByteArray()
            exchange.sendResponseHeaders(404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        client.close()
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0)
    }

    /**
     * The fourth argument becomes the query string, as the first test shows with vin=VF1; the body
     * is null.
     */
    private fun request(path: String) = NetworkRequest(
        Vehicle::class.java,
        Uri.parse("http://127.0.0.1:${server.address.port}$path"),
        emptyMap(),
        mapOf("vin" to "VF1"),
        null
    )

    @Test
    fun answerIsDecodedIntoTheRequestType() = runBlocking {
        val response = manager.get<Vehicle>(request("/vehicle"), TokenType.None)

        // Success wraps the decoded data class, so equality checks both fields.
        assertEquals(NetworkResponse.Success(Vehicle("VF1", 1200)), response)
        assertEquals("vin=VF1", received)
    }

    @Test
    fun anExternalTokenIsSentForARequestMadeWithoutHeaders() = runBlocking {
        // Null headers: the Authorization header the server sees comes only from the External
        // token.
        val request = NetworkRequest(Vehicle::class.java, Uri.parse("http://127.0.0.1:${server.address.port}/vehicle"), null, null, null)
        val response = manager.get<Vehicle>(request, TokenType.External("Bearer token-1"))

        assertEquals(NetworkResponse.Success(Vehicle("VF1", 1200)), response)
        assertEquals("Bearer token-1", authorization)
    }

    @Test
    fun httpErrorsAndRefusedTokenTypesComeBackAsFailures() = runBlocking {
        val notFound = manager.get<Vehicle>(request("/missing"), TokenType.None) as NetworkResponse.Failure
        assertEquals(2204, notFound.error?.code)
        assertEquals(404, notFound.error?.subError?.status)
        // The raw response text is kept as the body, not parsed.
        assertEquals("""{"error":"not found"}""", notFound.error?.subError?.body)

        // An RCZ token cannot be used for HTTP requests; nothing is sent.
        received = null
        val refused = manager.get<Vehicle>(request("/vehicle"), TokenType.RCZToken) as NetworkResponse.Failure
        assertEquals(2102, refused.error?.code)
        assertTrue(received == null)
    }
}
