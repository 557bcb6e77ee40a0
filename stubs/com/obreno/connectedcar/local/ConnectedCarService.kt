// Part of the connected-car stand-ins: starts them together for a run, the MFA service (LocalInWebo), the CVS REST
// API (LocalCvs) and the vehicle server (LocalVehicleServer) over the same simulated cars, with a key and
// certificate made at start for the hosts the code fixes ([HOSTS]); [tunnel] is how the run's proxy reaches them,
// and [certificate] is for the run to trust.
package com.obreno.connectedcar.local

import com.inwebo.local.LocalInWebo
import com.peldeto.backoffice.local.LocalBackOffice
import com.peldeto.signin.local.LocalTls
import java.security.cert.Certificate

class ConnectedCarService private constructor(
    val inWebo: LocalInWebo,
    val cvs: LocalCvs,
    val vehicleServer: LocalVehicleServer,
    val certificate: Certificate,
) {
    val cars: ConnectedCars get() = cvs.cars

    fun stop() {
        vehicleServer.stop()
        cvs.stop()
        inWebo.stop()
    }

    companion object {
        /** The CVS host (production environment), then the brokers of remote commands and of monitoring. */
        val HOSTS = listOf("api.mmx.example", "mwa.vendor.example", "broker.example")
        private const val PASSWORD = "local-connected-car"

        fun start(backOffice: LocalBackOffice, tunnel: (host: String, port: Int) -> Unit): ConnectedCarService {
            val keys = LocalTls.makeKeys("car", HOSTS, PASSWORD)
            val ssl = LocalTls.serverContext(keys, PASSWORD)
            val cars = ConnectedCars()
            val inWebo = LocalInWebo.start()
            val cvs = LocalCvs.start(backOffice, cars, inWebo, ssl)
            val vehicleServer = LocalVehicleServer.start(backOffice, cars, ssl)
            tunnel(HOSTS[0], cvs.port)
            HOSTS.drop(1).forEach { tunnel(it, vehicleServer.port) }
            return ConnectedCarService(inWebo, cvs, vehicleServer, keys.getCertificate("car"))
        }
    }
}
