/*
 * Runs one Bluetooth classic session from discovery to loss of connection under Robolectric. setUp
 * turns on the shadow adapter and the Bluetooth connectivity type, stores a JSON description under
 * the unit's serial and starts discovery, so that reporting the unit to CoreLogic yields a
 * described DQObject. The test then plays the unit's side on the shadow socket: it sends the
 * challenge, checks the answer and acks with the crypter built from the challenge, and then
 * exchanges frames ciphered with that crypter. Both listeners only append to shared thread-safe
 * lists, which waitFor polls while idling the main looper.
 */
package com.dralelix.sdk.core

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothSocket
import android.content.Context
import java.io.InputStream
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Link&Drive unit's Bluetooth session as the SDK runs it: the unit is found, described by
 * its cached configuration, connected over a serial port with the challenge-response, then its
 * values, writes and loss of connection reach the object's listener. The car's side is played by
 * the test through the socket's streams.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class BluetoothSessionTest {

    private val serial = "0100000000000006"
    /**
     * Ordered log of listener callbacks; the assertions match exact strings such as "write acked
     * audioVolumeSet=[5]", so a format change in a listener must be mirrored there.
     */
    private val events = CopyOnWriteArrayList<String>()
    /**
     * Bytes are kept as List<Byte> rather than ByteArray so that assertEquals compares contents
     * rather than array identity.
     */
    private val data = Collections.synchronizedList(mutableListOf<Pair<String, List<Byte>>>())
    /**
     * The test expects exactly one entry here, since it calls single() on it.
     */
    private val discovered = CopyOnWriteArrayList<DQObject>()

    /**
     * The manager-level callbacks carry a "manager" prefix so they can be told apart from the
     * object listener's events in the same log.
     */
    private val managerListener = object : DQManagerListener {
        override fun provideApplicationContext(): Context = RuntimeEnvironment.getApplication()
        override fun onNewObjectDiscovered(obj: DQObject) { discovered += obj }
        override fun onDiscoveryError(error: DQError) { events += "discoveryError ${error.message}" }
        override fun onObjectConnected(obj: DQObject) { events += "manager connected" }
        override fun onObjectDisconnected(obj: DQObject) { events += "manager disconnected" }
        override fun onObjectConnectionFail(obj: DQObject, error: DQError) { events += "manager fail" }
        override fun onObjectPropertiesUpdated(obj: DQObject) { events += "manager properties" }
        override fun onDataReceived(obj: DQObject, propertyMap: MutableMap<DQProperty, MutableList<DQData>>) = Unit
        override fun onWriteRequestACKed(obj: DQObject, propertyMap: MutableMap<out DQProperty, out DQData>) = Unit
        override fun onWriteRequestACKError(obj: DQObject, propertyMap: MutableMap<out DQProperty, out DQData>, error: DQError) = Unit
        override fun onCommandRequestACKed(obj: DQObject, requestType: DQRequestType, properties: MutableCollection<out DQProperty>) = Unit
        override fun onCommandRequestACKError(obj: DQObject, requestType: DQRequestType, properties: MutableCollection<out DQProperty>, error: DQError) = Unit
        override fun onErrorOccurred(error: DQError) { events += "manager error" }
    }

    private val objectListener = object : DQObjectListener {
        override fun onErrorOccurred(error: DQError) { events += "error ${error.code}" }
        override fun onConnectionEstablished() { events += "connected" }
        override fun onConnectionFailed(error: DQError) { events += "failed" }
        override fun onDisconnection() { events += "disconnected" }
        override fun onPropertiesUpdated() { events += "properties" }
        override fun onDataReceived(propertyMap: MutableMap<DQProperty, MutableList<DQData>>) {
            // Flattens the map into one entry per received value, so two values for one property
            // give two entries.
            propertyMap.forEach { (property, values) -> values.forEach { data += property.name to it.rawValue.toList() } }
        }
        override fun onWriteRequestACKed(propertyMap: MutableMap<out DQProperty, DQData>) {
            propertyMap.forEach { (property, value) -> events += "write acked ${property.name}=${value.rawValue.toList()}" }
        }
        override fun onWriteRequestACKError(propertyMap: MutableMap<out DQProperty, DQData>, error: DQError) {
            events += "write refused ${propertyMap.keys.map { it.name }} ${error.code}"
        }
        override fun onCommandRequestACKed(reqType: DQRequestType, propertyList: MutableCollection<DQProperty>) {
            events += "command acked $reqType ${propertyList.map { it.name }}"
        }
        override fun onCommandRequestACKError(reqType: DQRequestType, propertyList: MutableCollection<DQProperty>, error: DQError) = Unit
    }

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // Of the two connectivity types touched here, only Bluetooth is left enabled.
        DQConnectivityType.Bluetooth_2_1.isEnabled = true
        DQConnectivityType.Mqtt.isEnabled = false
        DQManager.MAIN_INSTANCE.setListener(managerListener)
        DQManager.MAIN_INSTANCE.clearObjectsCache()
        // The bundled description of the car's audio unit, as DraleLixHandler preloads it.
        val raw = context.resources.getIdentifier("daiichi", "raw", context.packageName)
        val json = context.resources.openRawResource(raw).bufferedReader().use { it.readText() }
        // The key is CACHE_PREFIX plus the same serial the test later reports; the name and
        // properties asserted after discovery come from this stored description.
        SharedObjects.MAIN_INSTANCE.saveToCache(CoreLogic.CACHE_PREFIX + serial, json)
        // Discovery starts last, once the listener and the cached description are in place.
        DQManager.MAIN_INSTANCE.startDiscovering()
    }

    @After
    fun tearDown() {
        // Stops discovery and detaches the listener so the shared MAIN_INSTANCE no longer calls
        // into this test instance.
        DQManager.MAIN_INSTANCE.stopDiscovering()
        DQManager.MAIN_INSTANCE.setListener(null)
    }

    /**
     * Each round idles the main looper so posted callbacks run, then sleeps 10 ms so background
     * threads can progress. After timeoutMs (5 s by default) it fails and prints the event log.
     */
    private fun waitFor(what: String, timeoutMs: Long = 5_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what; events: $events")
            Thread.sleep(10)
        }
    }

    /**
     * A single read may return fewer bytes than asked, so this loops until count bytes arrive; a
     * negative result means the stream closed early.
     */
    private fun InputStream.readExactly(count: Int): ByteArray {
        val result = ByteArray(count)
        var read = 0
        while (read < count) {
            val n = read(result, read, count - read)
            if (n < 0) throw AssertionError("stream ended")
            read += n
        }
        return result
    }

    /** Reads one frame the phone sent and returns its clear body. */
    private fun InputStream.readFrame(crypter: DQCrypter): DraleLixIOProtocolParser.Packet {
        val header = readExactly(DraleLixIOProtocolParser.HEADER_LENGTH)
        assertEquals(DraleLixIOProtocolParser.FRAME_MARKER, header[0])
        // Bytes 1 and 2 form a big-endian unsigned body length, masked to avoid sign extension;
        // for example 0x01 then 0x04 gives 260.
        val length = ((header[1].toInt() and 0xFF) shl 8) or (header[2].toInt() and 0xFF)
        val frame = header + readExactly(length)
        // The whole frame, header included, is deciphered with the session crypter and then
        // parsed; !! makes the test fail if the body cannot be parsed.
        return DraleLixIOProtocolParser.parseBody(DraleLixIOProtocolParser.staticGetByteFromPacket(frame, crypter))!!
    }

    @Test
    fun unitIsDescribedConnectedReportsValuesAndIsLost() {
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
        // Reports the unit straight to CoreLogic with the shadow device, rather than through a
        // scan.
        CoreLogic.MAIN_INSTANCE.onDQUnitDiscovered(serial, BluetoothClassicIdentifier(device))

        // Described by its cached configuration, then handed to the manager's listener.
        waitFor("discovery") { discovered.isNotEmpty() }
        val car = discovered.single()
        assertEquals(serial, car.objectId)
        assertEquals("Uconnect", car.name)
        val volume = car.getProperty("audioVolume")
        assertNotNull(volume)
        assertNotNull(car.getProperty("audioVolumeSet"))
        // The properties event was already raised during discovery, before any connection.
        assertTrue(events.contains("manager properties"))

        car.listener = objectListener
        // connect() returns true at once, but the object only counts as connected after the
        // handshake below.
        assertTrue(car.connect())
        assertFalse(car.isConnected)

        val module = CoreLogic.MAIN_INSTANCE.modules[DQConnectivityType.Bluetooth_2_1] as BluetoothClassicHardwareModule
        // The module opens the socket asynchronously and keys it by serial, so the test waits for
        // it to appear.
        waitFor("socket") { module.sockets[serial] != null }
        val socket: BluetoothSocket = module.sockets[serial]!!
        // Bytes written to the feeder are what the phone reads; the sink holds what the phone
        // wrote.
        val toPhone = shadowOf(socket).inputStreamFeeder
        val fromPhone = shadowOf(socket).outputStreamSink

        // Challenge-response: the unit's 128-byte challenge, the phone's answer, the unit's ack.
        val challenge = ByteArray(128) { (it * 7 + 3).toByte() }
        toPhone.write(challenge)
        toPhone.flush()
        @Suppress("UNCHECKED_CAST")
        val expected = AuthenticationV1.computePassword(challenge) as java.util.Vector<ByteArray>
        // The phone's answer must be exactly RESPONSE_LENGTH bytes and equal the first element
        // computed from the same challenge.
        assertArrayEquals(expected[0], fromPhone.readExactly(AuthenticationV1.RESPONSE_LENGTH))
        // The second and third elements of the computed result are the key material for the
        // session crypter that both sides then use.
        val session = DraleLixBLECrypter(expected[1], expected[2])
        assertFalse("no session before the ack", car.isConnected)
        // Only this ciphered ack completes the connection, which is why isConnected was still
        // false just above.
        toPhone.write(session.encrypt(AuthenticationV1.AUTH_ACK))
        toPhone.flush()
        waitFor("connection") { events.contains("connected") }
        assertTrue(car.isConnected)
        assertTrue(events.contains("manager connected"))

        // A subscription goes out ciphered with the session, for the property's identifier.
        assertTrue(car.subscribe("audioVolume", true))
        // After subscribe() the phone sends one frame whose single id is the property's
        // identifier.
        val subscribe = fromPhone.readFrame(session)
        assertEquals(DraleLixIOProtocolParser.TYPE_SUBSCRIBE, subscribe.type)
        assertEquals(volume!!.identifier, subscribe.ids.single().toInt())
        // The ack's second field names the request it answers; this is what later produces
        // "command acked SUBSCRIBE [audioVolume]".
        toPhone.write(DraleLixIOProtocolParser.frame(DraleLixIOProtocolParser.body(
            DraleLixIOProtocolParser.TYPE_CMD_ACK, DraleLixIOProtocolParser.TYPE_SUBSCRIBE,
            shortArrayOf(volume.identifier.toShort()), null), session))

        // The unit reports the volume, split over two packets.
        val report = DraleLixIOProtocolParser.frame(DraleLixIOProtocolParser.body(
            DraleLixIOProtocolParser.TYPE_DATA, 0, shortArrayOf(volume.identifier.toShort()), byteArrayOf(0x12)), session)
        // The frame is split after 4 bytes with a pause between the parts, so the reader must hold
        // the partial frame until the rest arrives and then deliver exactly one value.
        toPhone.write(report, 0, 4)
        toPhone.flush()
        Thread.sleep(50)
        toPhone.write(report, 4, report.size - 4)
        toPhone.flush()
        waitFor("volume") { data.isNotEmpty() }
        assertEquals(listOf("audioVolume" to listOf<Byte>(0x12)), data.toList())
        // By this point the earlier subscribe ack has been handled, because the stream delivers
        // frames in order.
        assertTrue(events.contains("command acked SUBSCRIBE [audioVolume]"))

        // A write waiting for its acknowledgement.
        val volumeSet = car.getProperty("audioVolumeSet")!!
        assertTrue(car.write(DQData(byteArrayOf(5)), "audioVolumeSet", true))
        val write = fromPhone.readFrame(session)
        assertEquals(DraleLixIOProtocolParser.TYPE_WRITE, write.type)
        // The write frame carries the written bytes as its value.
        assertArrayEquals(byteArrayOf(5), write.value)
        // The ack names audioVolumeSet's identifier, and the listener reports it with the value
        // that was written.
        toPhone.write(DraleLixIOProtocolParser.frame(DraleLixIOProtocolParser.body(
            DraleLixIOProtocolParser.TYPE_WRITE_ACK, 0, shortArrayOf(volumeSet.identifier.toShort()), null), session))
        waitFor("write ack") { events.any { it.startsWith("write acked") } }
        assertTrue(events.contains("write acked audioVolumeSet=[5]"))

        // Unknown properties are refused without sending anything.
        assertFalse(car.write(DQData(true), "noSuchProperty", false))

        // The car goes away: the session ends and the object is disconnected.
        toPhone.close()
        // Closing the feeder ends the phone's input stream, which the session treats as a lost
        // connection; the write to an unknown property just above returned false and sent no
        // frame.
        waitFor("disconnection") { events.contains("disconnected") }
        assertFalse(car.isConnected)
        assertTrue(events.contains("manager disconnected"))
        // Once disconnected, read() returns false because there is no session to send on.
        assertFalse("no requests without a session", car.read("audioVolume", false))
    }
}
