package com.peldeto.mym.start

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothServerSocket
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.peldeto.mym.receiver.BluetoothDeviceReceiver
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowBluetoothServerSocket
import java.time.Duration
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The phone's Bluetooth stack, as the run plays it over Robolectric's shadows: the adapter is on and has its address,
 * the car's head unit (stand-in [HeadUnit]) is paired and connected, the OS hands the manifest's
 * BluetoothDeviceReceiver the ACL_CONNECTED broadcast (Robolectric's manifest declares no receivers), and the head
 * unit opens the app's RFCOMM "CEA" service once the app listens for it.
 * A test using it declares @Config(shadows = [CarBluetooth.Adapter::class]).
 */
object CarBluetooth {

    /** Robolectric's adapter, also noting the RFCOMM services the app listens on. */
    @Implements(BluetoothAdapter::class)
    class Adapter : ShadowBluetoothAdapter() {
        @Implementation
        override fun listenUsingRfcommWithServiceRecord(name: String, uuid: UUID): BluetoothServerSocket =
            super.listenUsingRfcommWithServiceRecord(name, uuid).also { listening += Triple(name, uuid, it) }
    }

    private val listening = CopyOnWriteArrayList<Triple<String, UUID, BluetoothServerSocket>>()

    /** The car is switched on: the phone pairs with its head unit and the link comes up; the receiver hears of it. */
    fun connect(headUnit: HeadUnit, timeoutSeconds: Int = 60) {
        val device = pair(headUnit)
        BluetoothDeviceReceiver().onReceive(RuntimeEnvironment.getApplication(),
            Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
        link(headUnit, device, timeoutSeconds)
    }

    /** The car is switched off: its head unit drops the link, and the app goes back to listening for it. */
    fun disconnect(headUnit: HeadUnit, timeoutSeconds: Int = 30) {
        val before = listening.size
        headUnit.stop()
        waitFor(timeoutSeconds, "the app listening again") { listening.drop(before).lastOrNull { it.first == "CEA" } }
    }

    /** The listens made before the user last left a car: the app stops these, the next car links to a later one. */
    private var left = 0

    /** The user leaves the car: its head unit drops the link ([disconnect]) and the receiver hears the phone is off it. */
    fun leave(headUnit: HeadUnit) {
        disconnect(headUnit)
        left = listening.size
        val app = RuntimeEnvironment.getApplication()
        val device = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.getRemoteDevice(headUnit.address)
        shadowOf(device).setName(headUnit.name)
        shadowOf(device).setConnected(false)
        BluetoothDeviceReceiver().onReceive(app, Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
    }

    /** The phone's adapter on, with its address, and the head unit paired and connected (ACL). */
    fun pair(headUnit: HeadUnit): BluetoothDevice {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.POST_NOTIFICATIONS)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        shadowOf(adapter).setAddress("02:00:00:00:00:01")
        val device = adapter.getRemoteDevice(headUnit.address)
        shadowOf(device).setName(headUnit.name)
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)
        shadowOf(device).setConnected(true)
        shadowOf(adapter).setBondedDevices(setOf(device))
        return device
    }

    /**
     * The head unit opens the app's CEA service, under the brand's UUID, once the app listens, and serves it. As a car
     * links again when its link is lost, it links again to the service the app listens on anew until their exchange is
     * under way (the app read the unit's first answer and asks on): the app closes the service linked when it gives up
     * on that link (one whose connection did not come up on its side, once its connection timeout passes).
     */
    fun link(headUnit: HeadUnit, device: BluetoothDevice, timeoutSeconds: Int = 60) {
        var server: BluetoothServerSocket? = null
        var before = 0
        waitFor(timeoutSeconds, "the app exchanging with the head unit on its RFCOMM CEA service") {
            val current = listening.drop(left).lastOrNull { it.first == "CEA" && it.second.toString().startsWith("9c55") }?.third
            if (current != null && current !== server) {
                server = current
                before = headUnit.requests.size
                val socket = (shadowOf(current) as ShadowBluetoothServerSocket).deviceConnected(device)
                headUnit.serve(shadowOf(socket).outputStreamSink, shadowOf(socket).inputStreamFeeder)
            }
            server?.takeIf { headUnit.requests.size >= before + 2 }
        }
    }

    /** Lets time pass on the main looper (the app's providers post there, its timers run) until [value] gives a result. */
    fun <T> waitFor(timeoutSeconds: Int, what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutSeconds * 1000L
        while (System.currentTimeMillis() < end) {
            value()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }
}
