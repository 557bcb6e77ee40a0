/*
 * Runs BOUserService against a com.sun HttpServer on a free local port. The server records each
 * exchange and answers with the current status and answer fields. Events posted on the default
 * EventBus are collected by Subscriber. Enqueued calls complete on the main looper, so awaitEvent
 * has to idle it. setUp needs its order: the server must start before initialize, because
 * initialize needs the port. The cache preferences are then cleared and the subscriber registered.
 * tearDown unregisters the subscriber and stops the server.
 */
package com.peldeto.bouser.mym.impl.service

import android.app.Application
import android.os.Looper
import com.google.gson.JsonParser
import com.peldeto.bouser.mym.event.BOReloadUserDealerErrorEvent
import com.peldeto.bouser.mym.event.BOReloadUserDealerSuccessEvent
import com.peldeto.bouser.mym.event.MaintenanceDetailsSuccessEvent
import com.peldeto.mmx.dealers.idealers.bo.EnumBusiness
import com.peldeto.mmx.user.iuser.bo.EnumCarMaker
import com.peldeto.mmx.user.iuser.bo.UserBO
import com.peldeto.mmx.user.iuser.event.BOTokenInvalidEvent
import com.sun.net.httpserver.HttpServer
import de.greenrobot.event.EventBus
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Authenticator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * BOUserService against a back office served on this machine: how requests are built, and how
 * answers and errors become events.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class BOUserServiceTest {

    private class Exchange(val method: String, val path: String, val query: String?, val token: String?, val agent: String?, val body: String)

    private lateinit var server: HttpServer
    /**
     * The handler runs on the server's threads while the test reads on its own thread, hence
     * copy-on-write lists.
     */
    private val exchanges = CopyOnWriteArrayList<Exchange>()
    /**
     * The handler reads status and answer on every request, so changing them between calls changes
     * the next reply.
     */
    private var status = 200
    private var answer = "{}"
    private val events = CopyOnWriteArrayList<Any>()
    private lateinit var service: BOUserService

    // EventBus 2 delivers to public onEvent methods.
    inner class Subscriber {
        /**
         * The parameter type is Any, so every posted event, of whatever type, is recorded.
         */
        fun onEvent(event: Any) {
            events.add(event)
        }
    }

    private val subscriber = Subscriber()

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port, which is read back through
        // server.address.port.
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { exchange ->
            exchanges.add(Exchange(exchange.requestMethod, exchange.requestURI.path, exchange.requestURI.query,
                exchange.requestHeaders.getFirst("Token"), exchange.requestHeaders.getFirst("Source-Agent"),
                exchange.requestBody.readBytes().toString(Charsets.UTF_8)))
            val bytes = answer.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length announced must match the bytes written. Closing the body then ends the
            // exchange.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()

        // Builds the socket factory and trust manager that initialize takes, from the platform's
        // default trust store, because init is passed a null KeyStore.
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(null as KeyStore?)
        val trustManager = trustManagerFactory.trustManagers[0] as X509TrustManager
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf(trustManager), null)

        val application = RuntimeEnvironment.getApplication()
        service = BOUserService.getInstance(application)
        // The token lambda returns cat-token. The test later expects that value in the Token
        // header and in the request body, along with the culture and the version passed here.
        service.initialize("FR_AP", "fr_FR", "http://localhost:${server.address.port}/", 5, EnumCarMaker.PEUGEOT, "1.42.2",
            sslContext.socketFactory, trustManager, Authenticator.NONE) { "cat-token" }
        // Clears the cache preferences so that answers cached by an earlier test, such as
        // maintenance details, are not served.
        application.getSharedPreferences(BOUserService.PREFERENCES_BOUSER_CACHE, 0).edit().clear().commit()
        EventBus.getDefault().register(subscriber)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(subscriber)
        server.stop(0)
    }

    /**
     * Enqueued calls answer on the main looper; runs it until an event of the type arrives.
     */
    private fun <T> awaitEvent(type: Class<T>): T {
        // Polls for up to 5 s. Each round runs the queued main-looper tasks, returns the first
        // event of the wanted type, then sleeps 20 ms to let the HTTP thread finish.
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            events.firstOrNull { type.isInstance(it) }?.let { return type.cast(it) }
            Thread.sleep(20)
        }
        // The failure message lists every event received, to show what arrived instead.
        throw AssertionError("No ${type.simpleName} posted; got $events")
    }

    @Test
    fun profileUpdateSendsTokenSiteAndProfileAndReadsTheAnswer() {
        answer = """{"success":{"email":"ann@example.com","first_name":"Ann"}}"""
        val user = UserBO().apply { email = "ann@example.com"; firstName = "Ann"; lastName = "Lee" }

        // execute runs synchronously, so the exchange is already recorded when it returns, and no
        // looper idling is needed.
        val response = service.getUpdatedUserApiCall(user).execute()

        val request = exchanges.single()
        assertEquals("POST", request.method)
        assertEquals("/api/v1/user/profile", request.path)
        assertTrue(request.query!!.contains("culture=fr_FR"))
        assertTrue(request.query.contains("v=1.42.2"))
        assertEquals("cat-token", request.token)
        assertEquals("App-Android", request.agent)
        // The body carries the token and site_code next to the profile, whose fields use
        // snake_case names such as last_name.
        val body = JsonParser.parseString(request.body).asJsonObject
        assertEquals("cat-token", body["token"].asString)
        assertEquals("FR_AP", body["site_code"].asString)
        assertEquals("Lee", body["profile"].asJsonObject["last_name"].asString)
        assertEquals("Ann", response.body()!!.success!!.firstName)
    }

    @Test
    fun reloadedPreferredDealerIsPostedAsAfterSalesDealerWithWarnings() {
        // The warnings are keyed 12 and x, and only the numeric key comes back, so warnings is
        // [12].
        answer = """{"success":{"apv":{"sitegeo":"0000123","name":"Garage du Port"}},"warnings":{"12":"partial","x":"ignored"}}"""

        service.reloadUserDealers("ann@example.com")

        val event = awaitEvent(BOReloadUserDealerSuccessEvent::class.java)
        assertEquals("ann@example.com", event.userEmail)
        assertEquals("0000123", event.dealerAPV.id)
        // The apv object becomes the after-sales dealer, with its id taken from sitegeo.
        assertEquals(EnumBusiness.APV, event.dealerAPV.business)
        assertEquals(listOf(12), event.warnings)
        assertEquals("/api/v1/user/dealers", exchanges.single().path)
    }

    @Test
    fun errorsOfTheBackOfficeBecomeTheErrorEvent() {
        // A 2xx answer listing errors: the first one gives the code and label.
        answer = """{"errors":{"217":"Unknown VIN"}}"""
        service.reloadUserDealers("ann@example.com")
        val listed = awaitEvent(BOReloadUserDealerErrorEvent::class.java)
        // The first key under errors is parsed as the integer code, and its value becomes the
        // label.
        assertEquals(217, listed.errorCode)
        assertEquals("Unknown VIN", listed.errorLabel)
        // Errors inside a 2xx answer do not post the token-invalid event.
        assertFalse(events.any { it is BOTokenInvalidEvent })

        // A 401 answer also tells the app the token is no longer valid.
        events.clear()
        // Set before the call, so the handler replies 401 to the next request.
        status = 401
        answer = """{"code":401,"message":"Token expired"}"""
        service.reloadUserDealers("ann@example.com")
        val rejected = awaitEvent(BOReloadUserDealerErrorEvent::class.java)
        assertEquals(401, rejected.errorCode)
        assertEquals("Token expired", rejected.errorLabel)
        // A 401 posts both the error event and BOTokenInvalidEvent. This call only waits for the
        // second one.
        awaitEvent(BOTokenInvalidEvent::class.java)
    }

    @Test
    fun maintenanceDetailsAreServedFromTheCacheWithinTenMinutes() {
        answer = """{"success":{"maintenance":[{"os_type":"android","maintenance_type":"blocking"}]}}"""

        service.getMaintenanceDetails()
        val fresh = awaitEvent(MaintenanceDetailsSuccessEvent::class.java)
        events.clear()
        // The server's answer changes to an empty list. If the second call reached the server,
        // cached would not read blocking, and two exchanges would be recorded.
        answer = """{"success":{"maintenance":[]}}"""
        service.getMaintenanceDetails()
        val cached = awaitEvent(MaintenanceDetailsSuccessEvent::class.java)

        assertEquals(1, exchanges.size)
        assertEquals("blocking", fresh.list.maintenance[0].maintenanceType)
        assertEquals("blocking", cached.list.maintenance[0].maintenanceType)
    }

    @Test
    fun reloadIsDueAfterTheTimeLimitOrWhenForced() {
        // Times are in seconds. A time of 0 means never loaded, so a reload is due. 100 s ago with
        // a limit of 300 is not due. 400 s ago is due, since 400 > 300.
        val now = System.currentTimeMillis() / 1000
        assertTrue("never loaded", service.reloadFromBO(0L, 300))
        assertFalse("within the limit", service.reloadFromBO(now - 100, 300))
        assertTrue("limit passed", service.reloadFromBO(now - 400, 300))
        // The force flag makes a reload due once and is then reset, so the same call a second time
        // returns false.
        service.setForceReload(true)
        assertTrue("forced", service.reloadFromBO(now - 100, 300))
        assertFalse("a forced reload is used once", service.reloadFromBO(now - 100, 300))
    }
}
