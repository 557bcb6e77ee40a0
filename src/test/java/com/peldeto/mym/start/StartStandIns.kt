package com.peldeto.mym.start

import com.obreno.connectedcar.local.ConnectedCarService
import com.obreno.mmx.foundation.tools.Brand
import com.obreno.mmx.foundation.tools.Environment
import com.obreno.pims.basicauthentication.common.enum_.AppAuthEndpoint
import com.obreno.pims.basicauthentication.common.enum_.WebViewUrlFactory
import com.peldeto.backoffice.local.LocalBackOffice
import com.peldeto.scanmycar.local.ScanMyCarContent
import com.peldeto.signin.local.LocalSignIn
import org.junit.After
import org.junit.ClassRule
import org.junit.rules.ExternalResource
import java.net.URI
import java.security.KeyStore
import java.security.cert.Certificate

/**
 * The start's stand-ins for one test class (a @ClassRule): the device's key store, the proxy that refuses
 * outside hosts, the back office on this machine and the sign-in service, to which the proxy tunnels the sign-in
 * hosts the code fixes (identity provider and account pages of each brand, production environment), and the
 * connected-car services (MFA, CVS REST API, vehicle server), to which it tunnels their hosts; the run trusts the
 * services' certificates, made at start.
 */
class StartStandIns : ExternalResource() {
    lateinit var backOffice: LocalBackOffice
    lateinit var outside: OutsideNetworkGuard
    lateinit var signIn: LocalSignIn
    lateinit var scanMyCarContent: ScanMyCarContent
    lateinit var connectedCar: ConnectedCarService
    private val saved = mutableMapOf<String, String?>()

    override fun before() {
        LocalKeyStore.install()
        outside = OutsideNetworkGuard.start()
        backOffice = LocalBackOffice.start()
        scanMyCarContent = ScanMyCarContent.start()
        val hosts = (AppAuthEndpoint.values().filter { it.name.startsWith("PROD_") }.map { it.authorizationEndpointUri } +
            Brand.values().map { WebViewUrlFactory.createAccountURL(Environment.PROD, it, "", "") })
            .mapNotNull { runCatching { URI(it).host }.getOrNull() }.filter { !it.endsWith(".") }.distinct()
        signIn = LocalSignIn.start(hosts)
        hosts.forEach { outside.tunnel(it, signIn.port) }
        backOffice.identity = signIn::identity
        connectedCar = ConnectedCarService.start(backOffice, outside::tunnel)
        trust("connected-car", connectedCar.certificate)
        // spinners tell their listener of a new selection as a device does (after the layout, once)
        for ((key, value) in listOf("robolectric.useRealSpinnerSelection" to "true", "javax.net.ssl.trustStore" to LocalSignIn.trustStore.path,
            "javax.net.ssl.trustStoreType" to "PKCS12", "javax.net.ssl.trustStorePassword" to LocalSignIn.STORE_PASSWORD)) {
            saved[key] = System.getProperty(key)
            System.setProperty(key, value)
        }
    }

    /** The run trusts [certificate] too: a stand-in's, made at run time, for the names the proxy tunnels to it. */
    fun trust(alias: String, certificate: Certificate) {
        val file = LocalSignIn.trustStore
        val store = KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, LocalSignIn.STORE_PASSWORD.toCharArray()) } }
        store.setCertificateEntry(alias, certificate)
        file.outputStream().use { store.store(it, LocalSignIn.STORE_PASSWORD.toCharArray()) }
    }

    override fun after() {
        saved.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
        connectedCar.stop()
        signIn.stop()
        backOffice.stop()
        scanMyCarContent.stop()
        outside.stop()
    }
}

/** A test class on the start's stand-ins: they start once for the class ([standIns], its @ClassRule). */
abstract class WithStartStandIns {
    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
    }
}

/** A test class on the start's stand-ins with the head unit of the car [vin] (stand-in): both stop after each test. */
abstract class WithHeadUnit(vin: String) : WithStartStandIns() {
    protected lateinit var device: Device
    protected val headUnit = HeadUnit(vin)

    @After
    fun shutDown() {
        headUnit.stop()
        device.shutDown()
    }
}
