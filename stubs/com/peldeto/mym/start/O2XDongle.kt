// Stand-in for the O2X dongle, the box plugged into a small electric car that advertises the car's state over
// Bluetooth LE and that the PIMS O2X service (com.Tordafen.TordafenKit) listens to. A device: it is not rebuilt.
// This plain stand-in advertises as the app expects: under its car's vehicle identifier section (the VIN from its
// tenth character on, the name the app scans for) with the car's data in its manufacturer data, in the frame
// layout com.Tordafen.TordafenKit.Utils reads (a layout written for this build, not the dongle's real one):
// periodic frames with the odometer, battery and drive state, event frames with the alerts.
package com.peldeto.mym.start

import java.io.ByteArrayOutputStream

class O2XDongle(
    /** The VIN of the car the dongle is plugged into. */
    val vin: String,
    val address: String = "C0:2C:00:00:00:01",
) {
    /** The name the dongle advertises under. */
    val name: String get() = vin.substring(9)

    // the car's state, as the dongle reads it from the car
    @Volatile var odometerKm: Long = 1520
    @Volatile var batterySocPercent: Int = 76
    @Volatile var autonomyKm: Int = 54
    /** System state: 0 power down, 1 init, 3 standby, 4 charging, 5 driving, 6 sleep. */
    @Volatile var systemState: Int = 3
    /** Battery state code (0 ready, 19 running, 54 charging). */
    @Volatile var batteryState: Int = 0
    @Volatile var parkBrakeOn: Boolean = true
    /** 'R', 'N' or 'D'. */
    @Volatile var gear: Char = 'N'
    /** Minutes before a delayed charge starts, or null when none is set. */
    @Volatile var chargeDelayMinutes: Int? = null
    /** Alerts raised by the car, by bit: turtle mode, brake system, battery charge, service, stop, battery temperature, parking brake, cluster. */
    @Volatile var alerts: Int = 0

    /** The advertisement carrying the car's periodic data. */
    fun periodicAdvertisement(): ByteArray = advertisement(byteArrayOf(FRAME_PERIODIC) + le(odometerKm, 4) +
        byteArrayOf(batterySocPercent.toByte()) + le(autonomyKm.toLong(), 2) +
        byteArrayOf(systemState.toByte(), batteryState.toByte(), (if (parkBrakeOn) 1 else 0).toByte(), gear.code.toByte(),
            (chargeDelayMinutes?.let { it / 10 } ?: 0xFF).toByte()))

    /** The advertisement carrying the car's alerts. */
    fun eventAdvertisement(): ByteArray = advertisement(byteArrayOf(FRAME_EVENT, alerts.toByte()))

    /** AD structures: flags, the complete local name, then the manufacturer specific data (company id, frame). */
    private fun advertisement(frame: ByteArray): ByteArray = ByteArrayOutputStream().apply {
        structure(0x01, byteArrayOf(0x06))
        structure(0x09, name.toByteArray(Charsets.US_ASCII))
        structure(0xFF, le(COMPANY_ID, 2) + frame)
    }.toByteArray()

    private fun ByteArrayOutputStream.structure(type: Int, data: ByteArray) {
        write(data.size + 1)
        write(type)
        write(data)
    }

    private fun le(value: Long, bytes: Int) = ByteArray(bytes) { (value shr (8 * it)).toByte() }

    private companion object {
        const val FRAME_PERIODIC: Byte = 0x01
        const val FRAME_EVENT: Byte = 0x02
        const val COMPANY_ID = 0x0B5AL
    }
}
