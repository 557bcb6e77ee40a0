// Stand-in for the O2X dongle's advertisement layout (a device protocol that can't be had): frames
// written here so the dongle code runs against a dongle stand-in; not the dongle's real format (README).
package com.Tordafen.TordafenKit

import org.json.JSONObject

/**
 * Decoding of the dongle's BLE advertisements.
 *
 * An advertisement is a list of AD structures (length byte, type byte, data). The dongle puts its
 * frame in the manufacturer specific data (type 0xFF): a 2-byte company id (little endian), then a
 * frame type byte and the frame.
 *
 * Periodic frame (type 0x01), little endian:
 *  - total odometer, 4 bytes, km
 *  - battery state of charge, 1 byte, %
 *  - remaining autonomy, 2 bytes, km
 *  - system state, 1 byte (index in [SYSTEM_STATES])
 *  - battery state, 1 byte (code of [BATTERY_STATES])
 *  - park brake, 1 byte (0 not activated, 1 activated)
 *  - gear, 1 byte ASCII ('R', 'N' or 'D')
 *  - charge delay, 1 byte, minutes / 10 (0xFF when none)
 *
 * Event frame (type 0x02): one byte of alert flags, bit 0 to 7: turtle mode, brake system problem,
 * battery charge, service, stop, battery temperature, parking brake, cluster issue.
 *
 * A periodic frame gives a JSON object with "TotalOdometer" (so BluetoothScanner reports it as
 * periodic), an event frame one without it.
 */
object Utils {

    private const val AD_TYPE_MANUFACTURER_DATA = 0xFF
    private const val FRAME_PERIODIC = 0x01
    private const val FRAME_EVENT = 0x02
    private const val PERIODIC_LENGTH = 1 + 4 + 1 + 2 + 1 + 1 + 1 + 1 + 1
    private const val EVENT_LENGTH = 1 + 1

    internal val SYSTEM_STATES = listOf("POWERDOWN", "INIT", "NotUsed", "STANDBY", "CHARGING", "DRIVING", "SLEEP")

    internal val BATTERY_STATES = mapOf(
        0 to "READY", 16 to "RUN_Init", 17 to "RUN_Exit", 18 to "RUN_ClosePwrRelays", 19 to "RUN_Running",
        20 to "RUN_Heating", 21 to "RUN_OpenPwrRelays", 22 to "RUN_SafetyLine", 23 to "RUN_Waiting",
        32 to "DOWNGRADED_Init", 33 to "DOWNGRADED_Exit", 34 to "DOWNGRADED_ClosePwrRelays",
        35 to "DOWNGRADED_Running", 36 to "DOWNGRADED_Heating", 37 to "DOWNGRADED_OpenPwrRelays",
        38 to "DOWNGRADED_SafetyLine", 48 to "CHARGE_Init", 49 to "CHARGE_Exit", 50 to "CHARGE_ActiveBalTest",
        51 to "CHARGE_CheckChargerStatus", 52 to "CHARGE_HeatingForCharging", 53 to "CHARGE_ClosePwrRelays",
        54 to "CHARGE_Charging", 55 to "CHARGE_ChargingWithHeating", 56 to "CHARGE_OpenPwrRelays",
        57 to "CHARGE_HeatingAfterCharging", 58 to "CHARGE_Wait", 64 to "ERROR_Init", 65 to "ERROR_Exit",
        66 to "ERROR_Wait", 80 to "BOOT_Init", 81 to "BOOT_Exit", 82 to "BOOT_Wait", 96 to "SHUTDOWN_Wait",
        112 to "MAINTENANCE_Init", 113 to "MAINTENANCE_Exit", 114 to "MAINTENANCE_LogFlash", 128 to "BOOTLOADER_"
    )

    private val ALERTS = listOf(
        "TurtleMode", "BrakeSystemProblem", "BatteryChargeAlert", "Service",
        "Stop", "BatteryTemperature", "ParkingBrake", "ClusterIssue"
    )

    /**
     * The dongle frame of [scanRecord] as JSON, or null when the record holds no complete frame.
     */
    @JvmStatic
    fun parseAdvertisementPack(scanRecord: ByteArray?): JSONObject? {
        val frame = manufacturerData(scanRecord ?: return null)?.takeIf { it.size > 2 } ?: return null
        val payload = frame.copyOfRange(2, frame.size)
        return when (payload[0].toInt() and 0xFF) {
            FRAME_PERIODIC -> if (payload.size >= PERIODIC_LENGTH) periodic(payload) else null
            FRAME_EVENT -> if (payload.size >= EVENT_LENGTH) event(payload) else null
            else -> null
        }
    }

    /**
     * Data of the first manufacturer specific AD structure; null when there is none or the record
     * is malformed.
     */
    internal fun manufacturerData(record: ByteArray): ByteArray? {
        var index = 0
        while (index < record.size) {
            val length = record[index].toInt() and 0xFF
            // A zero length ends the significant part of the record.
            if (length == 0) return null
            // The structure (length byte plus length bytes) must fit in the record.
            if (index + length >= record.size) return null
            val type = record[index + 1].toInt() and 0xFF
            if (type == AD_TYPE_MANUFACTURER_DATA) return record.copyOfRange(index + 2, index + 1 + length)
            index += length + 1
        }
        return null
    }

    private fun periodic(p: ByteArray): JSONObject {
        val odometer = u32(p, 1)
        val soc = p[5].toInt() and 0xFF
        val autonomy = u16(p, 6)
        val systemState = SYSTEM_STATES.getOrNull(p[8].toInt() and 0xFF)
        val batteryCode = p[9].toInt() and 0xFF
        val batteryState = BATTERY_STATES[batteryCode]?.let { "$it,$batteryCode" }
        val parkBrake = if ((p[10].toInt() and 0xFF) == 1) "Activated" else "NotActivated"
        val gear = (p[11].toInt() and 0xFF).toChar().toString()
        val chargeDelay = p[12].toInt() and 0xFF
        return JSONObject()
            .put("TotalOdometer", details(odometer.toString(), "km"))
            .put("BatterySoc", details(soc.toString(), "%"))
            .put("RemainingAutonomy", details(autonomy.toString(), "km"))
            .put("SystemState", systemState ?: JSONObject.NULL)
            .put("BatteryState", batteryState ?: JSONObject.NULL)
            .put("ParkBrakeStatus", parkBrake)
            .put("RND", gear)
            .put("ChargeDelay", if (chargeDelay == 0xFF) JSONObject.NULL else details((chargeDelay * 10).toString(), "min"))
    }

    private fun event(p: ByteArray): JSONObject {
        val flags = p[1].toInt() and 0xFF
        val json = JSONObject()
        ALERTS.forEachIndexed { bit, name -> json.put(name, (flags shr bit) and 1 == 1) }
        return json
    }

    private fun details(value: String, unit: String) = JSONObject().put("Value", value).put("Unit", unit)

    private fun u16(bytes: ByteArray, offset: Int): Int =
        (bytes[offset].toInt() and 0xFF) or ((bytes[offset + 1].toInt() and 0xFF) shl 8)

    private fun u32(bytes: ByteArray, offset: Int): Long =
        (u16(bytes, offset).toLong()) or (u16(bytes, offset + 2).toLong() shl 16)
}
