// Part of the connected-car stand-ins (LocalCvs, the CVS REST API; LocalVehicleServer, the MQTT vehicle server):
// the cars they simulate, one per VIN, and the remote-access (RCZ) tokens the CVS issued. A car keeps what the
// commands changed (doors, charge, preconditioning) and reports it in the CVS status and the MQTT state shapes.
package com.obreno.connectedcar.local

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class SimulatedCar(val vin: String) {
    /** CVS's own id of the car (`connectedcar/v4/user/vehicles/{id}/status`). */
    val id: String = UUID.nameUUIDFromBytes(vin.toByteArray()).toString().replace("-", "")
    var locked = true
    var batteryLevel = 60
    /** Kilometres per battery percent. */
    var rangePerPercent = 4
    var plugged = true
    /** CVS's charging status: Disconnected, InProgress, Stopped, Finished, Failure. */
    var chargingStatus = "Stopped"
    /** The next deferred charge, as an ISO 8601 duration from midnight ("PT22H30M"). */
    var nextDelayedTime: String? = "PT22H30M"
    var preconditioning = false
    /** Preconditioning programs by slot (1-4): enabled, hour, minute, days (Mon..Sun, 1 on). */
    val programs = ConcurrentHashMap<Int, Program>()
    var updatedAt = Date()
    var horns = 0
    var flashes = 0
    /** The checks CVS requires of the car's associations before their services go ("car_keys"), as its operator sets them. */
    val requiredChecks: MutableSet<String> = ConcurrentHashMap.newKeySet()

    class Program(val enabled: Boolean, val hour: Int, val minute: Int, val days: List<Int>)

    fun changed() {
        updatedAt = Date()
    }

    private fun time(date: Date = updatedAt) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    private fun remainingMinutes() = if (chargingStatus == "InProgress") (100 - batteryLevel) * 3 else 0

    /** The car as CVS answers `GET connectedcar/v4/user/vehicles/{id}/status`. */
    fun cvsStatus(): Map<String, Any?> = mapOf(
        "createdAt" to time(),
        "autonomy" to batteryLevel * rangePerPercent,
        "energy" to listOf(mapOf(
            "type" to "Electric", "level" to batteryLevel, "autonomy" to batteryLevel * rangePerPercent,
            "updatedAt" to time(),
            "charging" to mapOf(
                "plugged" to plugged, "status" to chargingStatus, "chargingRate" to if (chargingStatus == "InProgress") 7 else 0,
                "remainingTime" to "PT${remainingMinutes() / 60}H${remainingMinutes() % 60}M",
                "chargingMode" to if (chargingStatus == "InProgress") "Slow" else "No",
                "nextDelayedTime" to nextDelayedTime,
            ),
        )),
        "doorsState" to mapOf(
            "updatedAt" to time(),
            "lockedStates" to listOf(if (locked) "Locked" else "Unlocked"),
            "opening" to listOf(mapOf("identifier" to "Driver", "state" to "Closed")),
        ),
        "preconditionning" to mapOf("airConditioning" to mapOf(
            "updatedAt" to time(),
            "status" to if (preconditioning) "Enabled" else "Disabled",
            "programs" to programs.toSortedMap().map { (slot, program) ->
                mapOf(
                    "slot" to slot, "enabled" to program.enabled, "recurrence" to "Daily",
                    "start" to "PT${program.hour}H${program.minute}M",
                    "occurence" to mapOf("day" to DAYS.filterIndexed { i, _ -> program.days.getOrNull(i) == 1 }),
                )
            },
        )),
        "service" to mapOf("type" to "Electric", "updatedAt" to time()),
    )

    /** The car as the vehicle server pushes it on `psa/RemoteServices/events/MPHRTServices/<vin>`. */
    fun mqttState(): Map<String, Any?> = mapOf(
        "vin" to vin,
        "date" to time(),
        "charging_state" to mapOf(
            "soc_batt" to batteryLevel, "autonomy_zev" to batteryLevel * rangePerPercent,
            "rate" to if (chargingStatus == "InProgress") 7 else 0, "remaining_time" to remainingMinutes(),
            "hmi_state" to HMI_STATES.getValue(chargingStatus).toString(),
            "cable_detected" to if (plugged) "PLUGGED" else "UNPLUGGED",
        ),
        "doors_state" to mapOf("doors_locking_state" to if (locked) "1" else "3"),
        "precond_state" to mapOf("asap" to if (preconditioning) 1 else 0, "status" to if (preconditioning) 1 else 0),
    )

    companion object {
        val DAYS = listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun")
        private val HMI_STATES = mapOf("Disconnected" to 0, "InProgress" to 1, "Failure" to 2, "Stopped" to 3, "Finished" to 4)
    }
}

/** The cars and the remote-access tokens, shared by LocalCvs and LocalVehicleServer. */
class ConnectedCars {
    private val cars = ConcurrentHashMap<String, SimulatedCar>()
    /** RCZ access token -> the e-mail of the account it was issued for. */
    private val remoteTokens = ConcurrentHashMap<String, String>()

    fun car(vin: String): SimulatedCar = cars.getOrPut(vin) { SimulatedCar(vin) }

    fun byId(id: String): SimulatedCar? = cars.values.firstOrNull { it.id == id }

    fun issueRemoteToken(email: String): String = UUID.randomUUID().toString().also { remoteTokens[it] = email }

    /** The account a remote-access token was issued for, or null for a token never issued. */
    fun ownerOf(token: String?): String? = token?.let { remoteTokens[it] }
}
