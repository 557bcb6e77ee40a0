/*
 * Drives CeaGenericDevice over FakeHeadUnitTransport: identify sends a request, the reply lists
 * the protocol versions the head unit supports, and the device chosen from them then asks for the
 * UIN before it is reported. The factory callback gathers found devices in one list and error
 * codes in another, so each test can check which way identification ended.
 */
package com.obreno.cd2.careasyapps.devices

import android.app.Application
import android.util.Base64
import com.obreno.cd2.careasyapps.CeaConnection
import com.obreno.cd2.careasyapps.CeaDeviceFactoryError
import com.obreno.cd2.careasyapps.CeaEnvironment
import com.obreno.cd2.careasyapps.CeaError
import com.obreno.cd2.careasyapps.devices.Altran.AltranDevice
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaNacDevice
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice
import com.obreno.cd2.careasyapps.kernel.FakeHeadUnitTransport
import com.obreno.cd2.careasyapps.kernel.endpoints.CeaEndpoint
import com.obreno.cd2.careasyapps.kernel.session.CeaSessionParams
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManager
import com.obreno.mmx.foundation.QuietLogs
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.URI

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CeaGenericDeviceTest {

    private val transport = FakeHeadUnitTransport()
    private val found = mutableListOf<CeaSmartAppsDevice>()
    private val errors = mutableListOf<Int>()
    private lateinit var generic: CeaGenericDevice

    /**
     * onError and onDiscardThisDevice both add to the same list, so an error check does not tell
     * which of the two was called; onAltranDeviceFound is ignored.
     */
    private val factory = object : IExtendedDeviceFactoryCallback {
        override fun onSmartAppsDeviceFound(device: CeaSmartAppsDevice, status: CeaDeviceAppearedSessionStatus) { found.add(device) }
        override fun onAltranDeviceFound(device: AltranDevice, status: CeaDeviceAppearedSessionStatus) {}
        override fun onError(error: CeaDeviceFactoryError) { errors.add(error.code) }
        override fun onDiscardThisDevice(device: CeaDevice, error: CeaError) { errors.add(error.code) }
    }

    @Before
    fun setUp() {
        QuietLogs.install()
        val context = RuntimeEnvironment.getApplication()
        val endpoint = CeaEndpoint(URI("cea://HeadUnit@001122334455"), null, "CEA")
        val connection = CeaConnection(CeaEnvironment.PRODUCTION, transport, "com.test.app", endpoint,
            CeaSessionParams().apply { this.context = context })
        generic = CeaGenericDevice(CeaEnvironment.PRODUCTION, context, connection, factory, CeaSignalsManager(), null)
    }

    /**
     * The head unit's REPLY to one request: its id is echoed, its srcid becomes dstid, and the
     * result is wrapped in a one-element array.
     */
    private fun reply(request: JSONObject, result: JSONObject) = JSONObject()
        .put("id", request.getString("id"))
        .put("ver", "1.0")
        .put("srcid", "cea://HeadUnit@001122334455:2")
        .put("dstid", request.getString("srcid"))
        .put("sessionKey", "00000000-0000-0000-0000-000000000000")
        .put("timestamp", "2026-01-02T03:04:05Z")
        .put("payload", JSONObject().put("type", "REPLY").put("status", "200").put("result", JSONArray().put(result)))

    /**
     * identify has to run before nextSent, which waits up to five seconds for the frame it sends
     * and fails the test when none comes.
     */
    private fun identifyWithVersions(vararg versions: String) {
        generic.identify()
        val hello = transport.nextSent()
        transport.receive(reply(hello, JSONObject().put("CEA.Protocol.SupportedVersions", JSONArray(versions))))
    }

    @Test
    fun latestSupportedVersionPicksTheDeviceWhichReadsItsUin() {
        // The versions arrive out of order; the highest, "1.0.2", is the one that leads to a NAC
        // device of type NAC_DEVICE_WAVE_4.
        identifyWithVersions("1.0", "1.0.2", "1.0.1")

        val uinRequest = transport.nextSent()
        assertTrue(uinRequest.getJSONObject("payload").getJSONArray("query").toString().contains("CEA.VehicleData.Configuration.UIN"))
        // CarData holds the JSON with the UIN, Base64-encoded without line breaks; the device
        // takes "4242" from it and keeps the whole string as carData.
        val carData = JSONObject().put("CarData", Base64.encodeToString("{\"uin\":\"4242\"}".toByteArray(), Base64.NO_WRAP)).toString()
        transport.receive(reply(uinRequest, JSONObject().put("CEA.VehicleData.Configuration.UIN", carData)))

        val device = found.single()
        assertTrue(device is CeaNacDevice)
        assertEquals(CeaDeviceType.NAC_DEVICE_WAVE_4, device.deviceIdentification)
        assertEquals("4242", device.uin)
        assertEquals(carData, device.carData)
        assertTrue(errors.isEmpty())
    }

    @Test
    fun unknownProtocolVersionIsReportedAsUnknownDevice() {
        identifyWithVersions("9.9")

        assertTrue(found.isEmpty())
        // A version with no known device reports exactly one error code, and no device is found.
        assertEquals(listOf(CeaDeviceError.UNKNOWN_CEA_DEVICE_WHILE_BUILDING.errorCode), errors)
    }
}
