package com.peldeto.mym.start

import com.peldeto.backoffice.local.LocalBackOffice
import org.junit.rules.ExternalResource

/**
 * The start's stand-ins for one test class (a @ClassRule): the device's key store, the proxy that refuses
 * outside hosts, and the back office on this machine.
 */
class StartStandIns : ExternalResource() {
    lateinit var backOffice: LocalBackOffice
    lateinit var outside: OutsideNetworkGuard

    override fun before() {
        LocalKeyStore.install()
        outside = OutsideNetworkGuard.start()
        backOffice = LocalBackOffice.start()
    }

    override fun after() {
        backOffice.stop()
        outside.stop()
    }
}
