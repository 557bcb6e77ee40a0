package com.peldeto.mym.start

import com.obreno.connectedcar.local.ConnectedCarService
import org.junit.rules.ExternalResource

/**
 * The connected-car stand-ins (CVS, vehicle server, MFA) for one test class, reached through the start's proxy and
 * trusted by the run; chain it inside [StartStandIns]:
 * `RuleChain.outerRule(standIns).around(ConnectedCarStandIns(standIns))`.
 */
class ConnectedCarStandIns(private val standIns: StartStandIns) : ExternalResource() {
    lateinit var service: ConnectedCarService

    override fun before() {
        service = ConnectedCarService.start(standIns.backOffice, standIns.outside::tunnel)
        standIns.trust("connected-car", service.certificate)
    }

    override fun after() = service.stop()
}
