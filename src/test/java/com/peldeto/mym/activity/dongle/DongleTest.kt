package com.peldeto.mym.activity.dongle

import android.Manifest
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.base.domain.usecases.unit.GetUnitSettingsUpdatedObservableUseCase
import com.peldeto.mym.R
import com.peldeto.mym.activity.home.HomeFragment
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.Device
import com.peldeto.mym.start.O2XDongle
import com.peldeto.mym.start.PlayServicesLocation
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.StartStandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Job 45, the O2X dongle: from the car's card of the home, the user discovers the dongle, says it is plugged in
 * and connects; the dongle of the car (stand-in O2XDongle), in range, advertises the car's data over Bluetooth LE
 * (Robolectric's scanner, as the run plays the phone's radio); the connection succeeds and the home shows the
 * car's range.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PlayServicesLocation::class])
class DongleTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
        const val VIN = "VXX0E2X0000000002"
    }

    /** The dongle's advertisements reach the phone's scans (those started and those to come). */
    private fun advertise(device: Device, dongle: O2XDongle) {
        val adapter = (device.app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        for (record in listOf(dongle.periodicAdvertisement(), dongle.eventAdvertisement())) {
            val result = ScanResult(adapter.getRemoteDevice(dongle.address), ScanRecord.parseFromBytes(record), -60, System.nanoTime())
            scanner.addScanResult(result)
            scanner.activeScans.filter { scan -> scan.scanFilters().orEmpty().all { it.matches(result) } }
                .forEach { it.scanCallback()?.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
        }
    }

    @Test
    fun `a dongle is discovered, activated and the car's data shown`() {
        val start = SignedInStart(standIns)
        val main = start.start(vins = listOf(VIN))
        val device = start.device
        // the phone: Bluetooth on, the app allowed to scan; the car's dongle plugged in
        shadowOf(device.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf((device.app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        val dongle = O2XDongle(VIN)

        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }
        val connect = device.waitFor("the car's connect button") { home.view?.findViewById<View>(R.id.tv_connect_to_my_ami)?.takeIf { it.isShown } }
        device.screenshot("job45-home")
        assertTrue("the connect button has its word", (connect as TextView).text.isNotEmpty())
        device.tap(connect)
        device.tap(device.waitForScreen(ActivateDongleActivity::class.java).also { device.screenshot("job45-activate") }.findViewById(R.id.discover_dongle_button))
        val discover = device.waitForScreen(DiscoverDongleActivity::class.java).also { device.screenshot("job45-discover") }
        assertEquals("the discovery screen's title", "Connected box", discover.findViewById<Toolbar>(R.id.toolbar).title?.toString())
        device.tap(discover.findViewById(R.id.discover_already_purchase_dongle_btn))
        device.tap(device.waitForScreen(ActivateDongleActivity::class.java).findViewById(R.id.connection))
        device.waitFor("the connection") { advertise(device, dongle); device.top as? ConnectionSuccessDongleActivity }
        device.screenshot("job45-connected")
        device.back()

        // the range the dongle gave (54 km), in the miles the United Kingdom's user reads
        device.waitFor("the car's range") { home.view?.findViewById<TextView>(R.id.electric_range)?.text?.toString()?.takeIf { it == "34" } }
        // the user saves miles again in the unit settings (or picks mpg, which saves miles too): the settings tell the
        // open screens the distance unit changed. The range is read at once, before the dongle's next data rebuilds it.
        KoinJavaComponent.get<GetUnitSettingsUpdatedObservableUseCase>(GetUnitSettingsUpdatedObservableUseCase::class.java)
            .invoke().postValue("PREF_UNIT_DISTANCE")
        assertEquals("the range once the unit is saved again", "34", home.requireView().findViewById<TextView>(R.id.electric_range).text.toString())
    }
}
