/*
 * Drives VehicleConnectionImpl against a CEA manager that records each request and keeps the
 * answer callbacks, so a test replies later in the order it chooses. setUp builds a NAC device
 * over FakeHeadUnitTransport and a connection over Robolectric shared preferences. The tests
 * announce the device through the CeaCallback the connection registered, then call the public API
 * and feed answers back. The trip tests follow state kept in two places: trips held until a
 * subscriber exists, and a DataControl record per VIN in "VCconfig" holding the last trip number
 * and a retry count. The last test covers requests made with no device.
 */
package com.obreno.cd2.vehicleconnection

import android.app.Application
import android.content.Context
import android.content.Intent
import com.obreno.cd2.careasyapps.CeaBrand
import com.obreno.cd2.careasyapps.CeaConnection
import com.obreno.cd2.careasyapps.CeaEnvironment
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaNacDevice
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice
import com.obreno.cd2.careasyapps.devices.Altran.AltranDevice
import com.obreno.cd2.careasyapps.kernel.FakeHeadUnitTransport
import com.obreno.cd2.careasyapps.kernel.endpoints.CeaEndpoint
import com.obreno.cd2.careasyapps.kernel.session.CeaSessionParams
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManagerNacW4
import com.obreno.cd2.vehicleconnection.callbacks.VCDisconnectCallback
import com.obreno.cd2.vehicleconnection.callbacks.VCGetPrivacyCallback
import com.obreno.cd2.vehicleconnection.callbacks.VCSubscribeTripsCallback
import com.obreno.cd2.vehicleconnection.callbacks.internal.AltranCallback
import com.obreno.cd2.vehicleconnection.callbacks.internal.CeaCallback
import com.obreno.cd2.vehicleconnection.model.DataControl
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.VCNavigationLocation
import com.obreno.cd2.vehicleconnection.model.VCNavigationStatus
import com.obreno.cd2.vehicleconnection.model.VCPosition
import com.obreno.cd2.vehicleconnection.model.VCPrivacy
import com.obreno.cd2.vehicleconnection.model.VCProtocol
import com.obreno.cd2.vehicleconnection.model.VCSendNavigationStatus
import com.obreno.cd2.vehicleconnection.model.VCTrip
import com.obreno.cd2.vehicleconnection.model.VCTripType
import com.obreno.cd2.vehicleconnection.model.Vehicle
import com.obreno.cd2.vehicleconnection.protocols.altran.IAltranManager
import com.obreno.cd2.vehicleconnection.protocols.cea.ICeaManager
import com.obreno.mmx.foundation.QuietLogs
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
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
class VehicleConnectionImplTest {

    /** CEA side of the library, recording what the connection layer asks of it. */
    private class RecordingCeaManager : ICeaManager {
        /**
         * Set only by setCallback, so the tests rely on VehicleConnectionImpl registering itself
         * while it is constructed; reading it before that throws.
         */
        lateinit var events: CeaCallback
        /**
         * Every signal name passed to getSignal, in call order; the trip tests count these reads.
         */
        val signalsRead = mutableListOf<String>()
        /**
         * Holds the result callback of the latest getSignal call, so the test decides when, and
         * with what, the read completes.
         */
        var tripCountAnswer: (Any?) -> Unit = {}
        /**
         * Replaced on each getStoredTrip call; invoking it hands the connection a stored trip.
         */
        var storedTripAnswer: (VCTrip) -> Unit = {}
        /**
         * Success callbacks of subscribeTrips, one per call; the test invokes them to complete
         * each subscription.
         */
        val subscriptions = mutableListOf<() -> Unit>()
        /**
         * The lastTripNumber passed to each fixTripsStuck call, in order.
         */
        val fixedFrom = mutableListOf<Int>()
        /**
         * onFinish of the latest fixTripsStuck call, invoked by the test to end the fix.
         */
        var fixFinished: () -> Unit = {}
        var discoveryStopped = false

        override fun setCallback(callback: CeaCallback) { events = callback }
        /**
         * The result callback is stored under tripCountAnswer whatever the signal name, and
         * neither result nor error is called here.
         */
        override fun getSignal(signal: String, device: CeaSmartAppsDevice, result: (Any?) -> Unit, error: (VCError) -> Unit) {
            signalsRead.add(signal); tripCountAnswer = result
        }
        override fun getStoredTrip(device: CeaSmartAppsDevice, result: (VCTrip) -> Unit, failure: (VCError) -> Unit) { storedTripAnswer = result }
        override fun subscribeTrips(device: CeaSmartAppsDevice, success: () -> Unit, result: (VCTrip) -> Unit, failure: (VCError) -> Unit) {
            subscriptions.add(success)
        }
        override fun fixTripsStuck(device: CeaSmartAppsDevice, lastTripNumber: Int, onUpdate: () -> Unit, onFinish: () -> Unit, onFailure: () -> Unit) {
            fixedFrom.add(lastTripNumber); fixFinished = onFinish
        }
        /**
         * Answers at once, with false, before returning.
         */
        override fun ackTrip(device: CeaSmartAppsDevice, tripNumber: Int, success: (Boolean) -> Unit, failure: (VCError) -> Unit) = success(false)
        /**
         * Answers synchronously, so disconnect can finish within the call.
         */
        override fun stopDiscover(success: () -> Unit, failure: (VCError) -> Unit) { discoveryStopped = true; success() }

        /**
         * These members throw NotImplementedError when reached, so a test fails if the connection
         * calls any of them.
         */
        override fun restartDiscover(success: () -> Unit, failure: (VCError) -> Unit) = TODO()
        override fun disconnectCea(device: CeaSmartAppsDevice, success: () -> Unit, failure: (VCError) -> Unit) = TODO()
        override fun disconnectAltran(device: AltranDevice, success: () -> Unit, failure: (VCError) -> Unit) = TODO()
        override fun discover(brand: CeaBrand, environment: CeaEnvironment, success: () -> Unit, failure: (VCError) -> Unit) = TODO()
        override fun subscribeSignal(signal: String, device: CeaSmartAppsDevice, success: () -> Unit, result: (Any?) -> Unit, error: (VCError) -> Unit) = TODO()
        override fun unsubscribeSignal(signal: String, device: CeaSmartAppsDevice, success: () -> Unit, error: (VCError) -> Unit) = TODO()
        override fun setSignal(signal: String, data: Any, device: CeaSmartAppsDevice, success: () -> Unit, error: (VCError) -> Unit) = TODO()
        override fun getSuggestedDestination(result: (VCNavigationLocation?) -> Unit) = TODO()
        override fun sendDestination(device: CeaSmartAppsDevice, location: VCNavigationLocation, success: (VCSendNavigationStatus) -> Unit, failure: (VCError) -> Unit) = TODO()
        @Deprecated("")
        override fun sendDestinationFromIntent(device: CeaSmartAppsDevice, intent: Intent, preserve: Boolean, success: (VCNavigationLocation, VCNavigationStatus) -> Unit, failure: (VCError) -> Unit) = TODO()
        override fun sendDestinationFromIntent(device: CeaSmartAppsDevice, intent: Intent, success: (VCNavigationLocation, VCSendNavigationStatus) -> Unit, failure: (VCError) -> Unit) = TODO()
        @Deprecated("")
        override fun sendDestinationFromText(device: CeaSmartAppsDevice, text: String, preserve: Boolean, success: (VCNavigationLocation, VCNavigationStatus) -> Unit, failure: (VCError) -> Unit) = TODO()
        override fun sendDestinationFromText(device: CeaSmartAppsDevice, text: String, success: (VCNavigationLocation, VCSendNavigationStatus) -> Unit, failure: (VCError) -> Unit) = TODO()
        override fun getCarData(device: CeaSmartAppsDevice, success: (Map<String, String>) -> Unit, failure: (VCError) -> Unit) = TODO()
        override fun configureSmartapps(device: CeaSmartAppsDevice, activate: Boolean, positionRecording: Boolean, clearTrips: Boolean, success: () -> Unit, failure: (VCError) -> Unit) = TODO()
        override fun getCoordinatesFromIntent(intent: Intent, success: (VCNavigationLocation) -> Unit, failure: (VCError) -> Unit) = TODO()
        override fun getCoordinatesFromText(text: String, success: (VCNavigationLocation) -> Unit, failure: (VCError) -> Unit) = TODO()
        override fun getPrivacy(device: CeaSmartAppsDevice, success: (VCPrivacy) -> Unit, failure: (VCError) -> Unit) = TODO()
        /**
         * The only member in this group that answers instead of throwing; it reports false.
         */
        override fun isMultiguidanceAvailable(device: CeaSmartAppsDevice) = false
    }

    /**
     * Every member throws NotImplementedError, so any Altran call fails the test and only the CEA
     * path is exercised.
     */
    private object NoAltran : IAltranManager {
        override fun init(device: AltranDevice, vin: String, altranCallback: AltranCallback) = TODO()
        override fun configureSmartapps(activate: Boolean, positionRecording: Boolean, clearTrips: Boolean, success: () -> Unit, failure: (VCError) -> Unit) = TODO()
        override fun ackTrip(tripNumber: Int, success: () -> Unit, failure: (VCError) -> Unit) = TODO()
        override fun fixTripsStuck(device: AltranDevice, onUpdate: () -> Unit, onFinish: () -> Unit, onFailure: () -> Unit) = TODO()
    }

    /**
     * Counts subscription successes and collects delivered trips; any error fails the test at
     * once.
     */
    private class Trips : VCSubscribeTripsCallback {
        val trips = mutableListOf<VCTrip>()
        var subscribed = 0
        override fun onSuccess() { subscribed++ }
        override fun onTripReceived(trip: VCTrip) { trips.add(trip) }
        override fun onError(error: VCError) = throw AssertionError(error.toString())
    }

    /**
     * Its VIN is the preferences key under which the tests read and seed the DataControl record.
     */
    private val vehicle = Vehicle(VCProtocol.CEA, "VF3ABCDEF12345678", "NAC", "1.0.2")
    private val cea = RecordingCeaManager()
    /**
     * The same preferences instance the connection is given, so the test sees what the connection
     * writes.
     */
    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("VCconfig", Context.MODE_PRIVATE)
    private lateinit var connection: VehicleConnectionImpl
    private lateinit var device: CeaSmartAppsDevice

    /**
     * A trip with empty positions; only its number and the STORED type matter to these tests.
     */
    private fun trip(number: Int) = VCTrip(number = number, address = VCPosition(), start = VCPosition(), end = VCPosition(), type = VCTripType.STORED)

    @Before
    fun setUp() {
        QuietLogs.install()
        // The session params get the application context before the connection is built from them.
        val params = CeaSessionParams().apply { context = RuntimeEnvironment.getApplication() }
        val endpoint = CeaEndpoint(URI("cea://HeadUnit@001122334455"), null, "CEA")
        val ceaConnection = CeaConnection(CeaEnvironment.PRODUCTION, FakeHeadUnitTransport(), "com.test.app", endpoint, params)
        // The device reads values through CeaSignalsManagerNacW4 and talks over
        // FakeHeadUnitTransport.
        device = CeaNacDevice(CeaEnvironment.PRODUCTION, RuntimeEnvironment.getApplication(), ceaConnection, CeaSignalsManagerNacW4(), null)
        // cea.events is set while this constructor runs, so it must come before any test announces
        // a device.
        connection = VehicleConnectionImpl(NoAltran, cea, preferences)
    }

    @Test
    fun storedTripWaitsForItsSubscriberAndIsRemembered() {
        // Announces the NAC device for the vehicle's VIN; the later calls for this vehicle are
        // answered through it.
        cea.events.onDeviceAvailable(device, vehicle.vin, "NAC", "1.0.2")

        // Acknowledging a trip reads the trip count and fetches what the head unit still stores.
        connection.ackTrip(vehicle, trip(4), object : com.obreno.cd2.vehicleconnection.callbacks.VCAckTripCallback {
            override fun onSuccess() {}
            override fun onError(error: VCError) = throw AssertionError(error.toString())
        })
        // At this point TripCount is the only signal read.
        assertEquals(listOf("CEA.SmartApps.TripCount"), cea.signalsRead)
        // Answering 1 lets the flow go on; the getStoredTrip callback is then answered with trip
        // 5.
        cea.tripCountAnswer(1)
        // Trip 5 arrives while no subscriber exists, so the connection has to hold it.
        cea.storedTripAnswer(trip(5))

        val subscriber = Trips()
        // Subscribing delivers the held trip at once, with no further answer from the head unit.
        connection.subscribeTrips(vehicle, subscriber)
        assertEquals(listOf(5), subscriber.trips.map { it.number })
        // The DataControl saved under the VIN records 5 as the last trip number, with retryValue
        // at 0.
        val saved = Json.decodeFromString<DataControl>(preferences.getString(vehicle.vin, null)!!)
        assertEquals(5, saved.lastTripNumber)
        assertEquals(0, saved.retryValue)
    }

    @Test
    fun fourthQuietSubscriptionFixesStuckTripsFromTheLastOne() {
        // Seeds the stored record before the device is announced: lastTripNumber 7 with the
        // default retryValue.
        preferences.edit().putString(vehicle.vin, Json.encodeToString(DataControl(vin = vehicle.vin, lastTripNumber = 7))).commit()
        cea.events.onDeviceAvailable(device, vehicle.vin, "NAC", "1.0.2")
        val subscriber = Trips()

        // Each subscription is completed at once by calling its recorded success callback; no trip
        // is ever delivered.
        repeat(4) {
            connection.subscribeTrips(vehicle, subscriber)
            cea.subscriptions.last().invoke()
        }

        assertEquals(4, subscriber.subscribed)
        // Only three of the four completed subscriptions read a signal; the other goes to
        // fixTripsStuck instead.
        assertEquals(3, cea.signalsRead.size)
        // The fix starts from the stored last trip number, 7, and is asked for once.
        assertEquals(listOf(7), cea.fixedFrom)
        cea.fixFinished()
        // Finishing the fix resets retryValue to 0 in the stored record.
        assertEquals(0, Json.decodeFromString<DataControl>(preferences.getString(vehicle.vin, null)!!).retryValue)
        // After the fix, one more signal is read, making four.
        assertEquals(4, cea.signalsRead.size)
    }

    @Test
    fun withoutDeviceRequestsFailAndDisconnectStopsDiscovery() {
        var error: VCError? = null
        // A null vehicle has no device, so the request fails through onError with NoDeviceError,
        // before getPrivacy returns.
        connection.getPrivacy(null, object : VCGetPrivacyCallback {
            override fun onSuccess(privacy: VCPrivacy) = throw AssertionError()
            override fun onError(e: VCError) { error = e }
        })
        assertEquals(VCError.NoDeviceError, error)

        var disconnected = false
        // disconnect with null reaches stopDiscover; the device disconnect members would throw had
        // they been called.
        connection.disconnect(null, object : VCDisconnectCallback {
            override fun onSuccess() { disconnected = true }
            override fun onError(error: VCError) = throw AssertionError()
        })
        assertTrue(disconnected && cea.discoveryStopped)
    }
}
