/*
 * Checks how CeaManager turns head-unit answers into the vehicle connection model: applicative
 * error codes into VCError values, a decoded trip map into a VCTrip, and transport or session
 * events into device-lost and error callbacks. setUp makes every certificate download fail and
 * builds the manager on the Robolectric application. The last test wires a NAC device to the
 * manager through DeviceCallback. It then triggers disconnects on FakeHeadUnitTransport and a
 * session closed by the head unit, and reads which callbacks fired.
 */
package com.obreno.cd2.vehicleconnection.protocols.cea

import android.app.Application
import com.obreno.cd2.careasyapps.CarEasyApps
import com.obreno.cd2.careasyapps.CeaConnection
import com.obreno.cd2.careasyapps.CeaEnvironment
import com.obreno.cd2.careasyapps.CeaError
import com.obreno.cd2.careasyapps.certificates.CeaCertificateManager
import com.obreno.cd2.careasyapps.devices.Altran.AltranDevice
import com.obreno.cd2.careasyapps.devices.CeaDevice
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaNacDevice
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice
import com.obreno.cd2.careasyapps.kernel.FakeHeadUnitTransport
import com.obreno.cd2.careasyapps.kernel.endpoints.CeaEndpoint
import com.obreno.cd2.careasyapps.kernel.session.CeaSessionParams
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManager
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManagerNacW4
import com.obreno.cd2.vehicleconnection.callbacks.internal.CeaCallback
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.VCTripType
import com.obreno.cd2.vehicleconnection.utils.VCCarComponent
import com.obreno.mmx.foundation.QuietLogs
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.URI

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CeaManagerTest {

    /**
     * Rebuilt in setUp for each test, so sessionCloseRetries and the callback start fresh.
     */
    private lateinit var manager: CeaManager

    @Before
    fun setUp() {
        QuietLogs.install()
        val context = RuntimeEnvironment.getApplication()
        // Certificate downloads stay on this machine: every one fails as unavailable.
        CeaCertificateManager.getInstance().setICertificateDownloaderWrapper { _, listener -> listener.error(CeaError(450)) }
        // The downloader is replaced on the shared CeaCertificateManager instance before the
        // manager is built.
        manager = CeaManager(context, CarEasyApps(context.packageName, context), VCCarComponent(context))
    }

    @Test
    fun applicativeErrorCodesBecomeTheErrorsCallersBranchOn() {
        val signal = "media.radioInfo"
        // Each answer holds only an error code, with no value under the signal name.
        fun answer(code: String) = manager.validateValueResponse(mapOf("ApplicativeErrorCode" to code), signal)

        // Codes 1002 and 1007 map to named VCError objects; 0003 and 0007 map to errors carrying
        // the signal name, and 0007 also keeps its code.
        assertEquals(VCError.MediaFrequencyOutOfBounds, answer("1002"))
        assertEquals(VCError.PhoneCallInProgress, answer("1007"))
        assertEquals(VCError.InvalidParameterError(signal), answer("0003"))
        assertEquals(VCError.NoValueReceivedError(signal, "0007"), answer("0007"))
        // A value next to an error code is still a value; a map with neither is handed back.
        assertEquals(12, manager.validateValueResponse(mapOf(signal to 12, "ApplicativeErrorCode" to "1002"), signal))
        val other = mapOf<Any, Any>("Success" to 200)
        assertEquals(other, manager.validateValueResponse(other, signal))
    }

    @Test
    fun tripDecodedFromTheHeadUnitBecomesAVehicleTrip() {
        // Strings as the head unit sends them; CeaSignalsManager types them before parseTrip sees
        // them.
        val raw = JSONObject()
            .put("CEA.SmartApps.TripNumber", "12")
            .put("CEA.SmartApps.TripStart.Time", "2026-01-02T03:04:05.000Z")
            .put("CEA.SmartApps.TripStart.Mileage", "12345")
            .put("CEA.SmartApps.TripStart.GPS.Quality", "2")
            .put("CEA.SmartApps.TripStart.GPS.Current", "longitude_position:2.35,latitude_position:48.85,altitude_position:35")
            .put("CEA.SmartApps.TripEnd.Address", "country:France,city:Paris,street:Rue de Rivoli")
            .put("CEA.SmartApps.TripFuelConsumption", "650")
            .put("CEA.VehicleData.Maintenance.MaintenanceExceed", "true")
        @Suppress("UNCHECKED_CAST")
        val decoded = CeaSignalsManager().getSignalValue("CEA.SmartApps.CurrentTrip", raw.toString()) as Map<String, Any>

        // parseTrip reads the flat dotted keys made by getSignalValue and takes its type from the
        // argument, not from the data.
        val trip = manager.parseTrip(decoded, VCTripType.CURRENT)

        assertEquals(12, trip.number)
        // TripFuelConsumption "650" becomes the Long 650.
        assertEquals(650L, trip.fuelConsumption)
        assertEquals(true, trip.maintenanceExceed)
        // Coordinates keep the scaled integer form: 48.85 was already 4885000 in the decoded map.
        assertEquals(4885000, trip.start.latitude)
        assertEquals(35, trip.start.altitude)
        assertEquals(2, trip.start.quality)
        // Mileage 12345 from the map is divided by ten into the Float 1234.5.
        assertEquals(1234.5f, trip.start.mileage)
        // The ISO time, given in UTC, becomes epoch milliseconds.
        assertEquals(1767323045000L, trip.start.time!!.time)
        assertEquals("Paris", trip.address.city)
        assertEquals("Rue de Rivoli", trip.address.street)
        // Nothing fills the end position: TripEnd.Address feeds address, and no end GPS key was
        // sent.
        assertEquals(null, trip.end.latitude)
        assertEquals(VCTripType.CURRENT, trip.type)
    }

    @Test
    fun lostLinkKeepsTheDeviceButLostTransportOrClosedSessionsDropIt() {
        val context = RuntimeEnvironment.getApplication()
        val transport = FakeHeadUnitTransport()
        // The connection runs on FakeHeadUnitTransport, whose registered connection callbacks the
        // test calls directly.
        val connection = CeaConnection(CeaEnvironment.PRODUCTION, transport, "com.test.app",
            CeaEndpoint(URI("cea://HeadUnit@001122334455"), null, "CEA"), CeaSessionParams().apply { this.context = context })
        val device = CeaNacDevice(CeaEnvironment.PRODUCTION, context, connection, CeaSignalsManagerNacW4(), null)
        val lost = mutableListOf<Boolean>()
        val errors = mutableListOf<VCError>()
        manager.setCallback(object : CeaCallback {
            override fun onDeviceAvailable(device: CeaDevice, vin: String, type: String, version: String) {}
            override fun onDeviceLost(device: CeaSmartAppsDevice, mustDiscard: Boolean) { lost.add(mustDiscard) }
            override fun onDeviceConnected(device: CeaDevice, type: String, version: String, carData: Map<String, String>) {}
            override fun onAltranDevice(device: AltranDevice) {}
            override fun onError(error: VCError) { errors.add(error) }
        })
        // DeviceCallback routes the device's events into the manager, which reports them through
        // the CeaCallback set above.
        device.setDeviceCallback(DeviceCallback(manager))

        // Disconnects with codes 200, 540 and 541 give only two onDeviceLost calls: the first
        // keeps the device (mustDiscard false) and the next discards it.
        transport.connectionCallbacks.forEach { it.onDisconnect(CeaError(200)) }
        transport.connectionCallbacks.forEach { it.onDisconnect(CeaError(540)) }
        transport.connectionCallbacks.forEach { it.onDisconnect(CeaError(541)) }
        assertEquals(listOf(false, true), lost)

        // Past the retries allowed for reopening, a session closed by the head unit ends the vehicle.
        manager.sessionCloseRetries = 5
        // With sessionCloseRetries at 5, the close is treated as final: onError gets
        // VehicleUnavailable and onDeviceLost is called with mustDiscard true.
        DeviceCallback(manager).onCeaSessionClosedByHU(device)
        assertEquals(listOf(VCError.VehicleUnavailable), errors)
        assertEquals(listOf(false, true, true), lost)
    }
}
