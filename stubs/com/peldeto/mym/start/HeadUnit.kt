// Stand-in for a car's head unit (its infotainment unit), which the app reaches over Bluetooth RFCOMM with the
// CarEasyApps (CEA) protocol of com.obreno.cd2. A device: it is not rebuilt. This plain stand-in lets the cd2 code
// run: it reads the app's frames (A5 | length16 | JSON | XOR), answers each request from a simulated car (its
// signals, the trips it recorded and not yet had acknowledged), keeps what it is sent (settings, the navigation
// destination), and notifies subscribers when the car records a trip or a signal changes. Of what a real unit checks
// it checks the form of each request and that the session's permission token was issued for this unit's UIN.
package com.peldeto.mym.start

import android.util.Base64
import org.json.JSONArray
import org.json.JSONObject
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread

class HeadUnit(
    val vin: String,
    /** The unit's identification number, sent inside its car data. */
    val uin: String = "0A1B2C3D",
    /** The Bluetooth name the unit shows; the app only starts for names it knows (BluetoothExtension). */
    val name: String = "RCE_BLUETOOTH",
    val address: String = "00:11:22:33:44:55",
    /** The CEA protocol version the unit speaks (1.0.2: a navigation unit of wave 4). */
    val protocolVersion: String = "1.0.2",
) {
    /** A trip as the car records it: times, odometer (km), start and end positions (degrees), fuel used (l). */
    class Trip(
        val start: Date, val end: Date,
        val startMileage: Double, val endMileage: Double,
        val startLatitude: Double, val startLongitude: Double,
        val endLatitude: Double, val endLongitude: Double,
        val fuelUsed: Double,
        /** Alerts the car shows at the end of the trip, as the CEA hexadecimal bit field (e.g. "0100"). */
        val alerts: String? = null,
        val fuelLevel: Int? = null,
        /** The range left on the fuel (km) at the end of the trip. */
        val fuelAutonomy: Int? = null,
        val kmBeforeNextMaintenance: Int? = null,
    )

    private val signals = ConcurrentHashMap<String, Any>()
    private val stored = CopyOnWriteArrayList<JSONObject>()
    private val subscriptions = ConcurrentHashMap<String, JSONObject>()
    private val outgoing = LinkedBlockingQueue<ByteArray>()
    private val received = Collections.synchronizedList(mutableListOf<String>())
    private var tripNumber = 0
    private var sessionKey = NO_SESSION
    private var peer: String? = null
    /** The link served: each [serve] starts a new one, ending the one before (its answers not sent go), as [stop] does. */
    @Volatile private var link = 0

    /** The requests received so far, as "TYPE signal" (e.g. "GET CEA.Configuration.VIN"). */
    val requests: List<String> get() = synchronized(received) { received.toList() }

    /** The navigation destinations the app sent, as the unit received them. */
    val destinations: List<String> get() = setValues.filter { it.first == "CEA.Navigation.GPSDestination" }.map { it.second }
    private val setValues = CopyOnWriteArrayList<Pair<String, String>>()

    /** The trips recorded and not yet acknowledged by the app. */
    val storedTrips: Int get() = stored.size

    init {
        val carData = Base64.encodeToString(JSONObject().put("uin", uin).put("vin", vin).toString().toByteArray(), Base64.NO_WRAP)
        signals["CEA.VehicleData.Configuration.UIN"] = JSONObject()
            .put("CarData", carData).put("CarData_signature", sha256(carData)).toString()
        signals["CEA.Configuration.VIN"] = vin
        signals["CEA.Configuration.Privacy"] = PRIVACY_NONE
    }

    /** The car's privacy setting, as its owner sets it in the car (0 full, 1 geolocation, 2 none). */
    var privacy: Int
        get() = signals["CEA.Configuration.Privacy"] as Int
        set(value) = changeSignal("CEA.Configuration.Privacy", value)

    /** The car records a trip: it is stored until acknowledged and notified to a subscribed app. */
    fun record(trip: Trip) {
        val json = synchronized(this) { tripJson(++tripNumber, trip) }
        stored += json
        subscriptions["CEA.SmartApps.CurrentTrip"]?.let { notify(it, "CEA.SmartApps.CurrentTrip", json) }
    }

    /** Starts answering the app on a connected RFCOMM link: [fromApp] is what the app writes, [toApp] what it reads. */
    fun serve(fromApp: InputStream, toApp: OutputStream) {
        val served = ++link
        outgoing.clear()
        thread(isDaemon = true, name = "head-unit-writer") {
            while (link == served) {
                val frame = outgoing.poll(100, java.util.concurrent.TimeUnit.MILLISECONDS) ?: continue
                toApp.write(frame)
                toApp.flush()
            }
        }
        thread(isDaemon = true, name = "head-unit-reader") {
            val buffer = java.io.ByteArrayOutputStream()
            while (link == served) {
                // a piped stream's read fails once a writing thread of the app has ended: read only what is there
                val available = fromApp.available()
                if (available == 0) { Thread.sleep(10); continue }
                val bytes = ByteArray(available)
                buffer.write(bytes, 0, fromApp.read(bytes))
                var data = buffer.toByteArray()
                while (data.size >= 4 && data[0] == SOF && data.size >= 4 + length(data)) {
                    answer(JSONObject(String(data, 3, length(data), Charsets.UTF_8)))
                    data = data.copyOfRange(4 + length(data), data.size)
                }
                if (data.isNotEmpty() && data[0] != SOF) data = ByteArray(0)
                buffer.reset()
                buffer.write(data)
            }
        }
    }

    /** Drops the link, as when the car is switched off. */
    fun stop() {
        link++
    }

    private fun answer(request: JSONObject) {
        val payload = request.optJSONObject("payload")
        val type = payload?.optString("type").orEmpty()
        val query = payload?.optJSONArray("query") ?: JSONArray()
        val signal = query.optJSONObject(0)?.keys()?.asSequence()?.firstOrNull().orEmpty()
        received += "$type $signal".trim()
        val command = request.optString("sessioncmd")
        when {
            command == "session.open" -> {
                // the permission token the brand's service gave for this unit: base64 JSON naming the unit's UIN
                val token = query.optJSONObject(0)?.optJSONObject("CEA.Permission.List")?.optString("token").orEmpty()
                val forUin = runCatching { JSONObject(String(Base64.decode(token, Base64.DEFAULT))).getString("uin") }.getOrNull()
                if (forUin != uin) return reply(request, 407, JSONArray())
                sessionKey = UUID.randomUUID().toString().uppercase()
                reply(request, 200, JSONArray(), "Opened")
            }
            // the app resuming a session it kept: the unit resumes the one it holds and refuses one it no longer knows
            command == "session.newconnection" ->
                if (sessionKey != NO_SESSION && request.optString("sessionKey") == sessionKey) reply(request, 200, JSONArray(), "Opened")
                else reply(request, 410, JSONArray())
            command == "session.close" -> {
                reply(request, 200, JSONArray(), "Closed")
                sessionKey = NO_SESSION
            }
            type == "GET" -> {
                val result = JSONArray()
                for (i in 0 until query.length()) {
                    val key = query.getJSONObject(i).keys().next()
                    val value = get(key) ?: return reply(request, 404, JSONArray())
                    result.put(JSONObject().put(key, value))
                }
                reply(request, 200, result)
            }
            type == "SET" -> {
                for (i in 0 until query.length()) {
                    val entry = query.getJSONObject(i)
                    val key = entry.keys().next()
                    set(key, entry.get(key))
                }
                reply(request, 200, query)
            }
            type == "SUBSCRIBE" -> {
                subscriptions[signal] = request
                reply(request, 200, JSONArray())
            }
            type == "UNSUBSCRIBE" -> {
                subscriptions.remove(signal)
                reply(request, 200, JSONArray())
            }
            else -> reply(request, 400, JSONArray())
        }
    }

    private fun get(key: String): Any? = when (key) {
        "CEA.Protocol.SupportedVersions" -> JSONArray().put(protocolVersion)
        "CEA.SmartApps.TripCount" -> stored.size
        "CEA.SmartApps.StoredTrip" -> stored.firstOrNull()
        else -> signals[key]
    }

    private fun set(key: String, value: Any) {
        setValues += key to value.toString()
        when (key) {
            "CEA.SmartApps.AckTrip" -> stored.removeIf { it.getInt("CEA.SmartApps.TripNumber") == value.toString().toInt() }
            "CEA.SmartApps.ClearTrip" -> if (value.toString() == "1") stored.clear()
            else -> signals[key] = value
        }
    }

    private fun changeSignal(key: String, value: Any) {
        signals[key] = value
        subscriptions[key]?.let { notify(it, key, value) }
    }

    private fun reply(request: JSONObject, status: Int, result: JSONArray, command: String? = null) {
        val source = request.optString("srcid")
        // the first request comes on channel 0, before a channel is agreed: the unit answers on channel 1
        peer = source
        val channel = source.substringAfterLast(':').takeIf { it != "0" } ?: "1"
        send(JSONObject()
            .put("id", request.getString("id"))
            .put("ver", request.optString("ver", protocolVersion))
            .put("srcid", "cea://HU@${address.replace(":", "")}:$channel")
            .put("dstid", source)
            .put("sessionKey", if (command == "Opened") sessionKey else request.optString("sessionKey", NO_SESSION))
            .put("timestamp", now())
            .apply { if (command != null) put("sessioncmd", command) }
            .put("payload", JSONObject().put("type", "REPLY").put("status", status).put("result", result)))
    }

    private fun notify(subscription: JSONObject, key: String, value: Any) {
        val source = peer ?: subscription.optString("srcid")
        send(JSONObject()
            .put("id", subscription.getString("id"))
            .put("ver", subscription.optString("ver", protocolVersion))
            .put("srcid", "cea://HU@${address.replace(":", "")}:${source.substringAfterLast(':')}")
            .put("dstid", source)
            .put("sessionKey", sessionKey)
            .put("timestamp", now())
            .put("payload", JSONObject().put("type", "NOTIFY").put("status", 200)
                .put("result", JSONArray().put(JSONObject().put(key, value)))))
    }

    private fun send(message: JSONObject) {
        val body = message.toString().replace("\\/", "/").toByteArray(Charsets.UTF_8)
        val frame = ByteArray(body.size + 4)
        frame[0] = SOF
        frame[1] = (body.size shr 8).toByte()
        frame[2] = body.size.toByte()
        body.copyInto(frame, 3)
        frame[frame.size - 1] = body.fold(0) { sum, b -> sum xor b.toInt() }.toByte()
        outgoing += frame
    }

    private fun tripJson(number: Int, trip: Trip) = JSONObject()
        .put("CEA.SmartApps.TripNumber", number)
        .put("CEA.SmartApps.TripStart.Time", time(trip.start))
        .put("CEA.SmartApps.TripStart.Mileage", (trip.startMileage * 10).toInt())
        .put("CEA.SmartApps.TripStart.GPS.Quality", "F")
        .put("CEA.SmartApps.TripStart.GPS.Current", position(trip.startLatitude, trip.startLongitude))
        .put("CEA.SmartApps.TripEnd.Time", time(trip.end))
        .put("CEA.SmartApps.TripEnd.Mileage", (trip.endMileage * 10).toInt())
        .put("CEA.SmartApps.TripEnd.GPS.Quality", "F")
        .put("CEA.SmartApps.TripEnd.GPS.Current", position(trip.endLatitude, trip.endLongitude))
        .put("CEA.SmartApps.TripFuelConsumption", (trip.fuelUsed * 1_000_000).toInt())
        .put("CEA.SmartApps.Privacy", privacy)
        .apply {
            trip.alerts?.let { put("CEA.VehicleData.Maintenance.MiscAlerts", it) }
            trip.fuelLevel?.let { put("CEA.VehicleData.Maintenance.FuelLevel", it) }
            trip.fuelAutonomy?.let { put("CEA.VehicleData.Engine.FuelAutonomy", it) }
            trip.kmBeforeNextMaintenance?.let { put("CEA.VehicleData.Maintenance.KMBeforeNextMaintenance", it) }
        }

    private fun position(latitude: Double, longitude: Double) =
        String.format(Locale.ROOT, "latitude_position:%.5f,longitude_position:%.5f,altitude_position:0", latitude, longitude)

    private fun time(date: Date) = format().format(date)
    private fun now() = format().format(Date())
    private fun format() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }

    private fun length(data: ByteArray) = ((data[1].toInt() and 0xff) shl 8) or (data[2].toInt() and 0xff)

    private fun sha256(text: String) =
        Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(text.toByteArray()), Base64.NO_WRAP)

    companion object {
        private const val SOF = 0xA5.toByte()
        private const val NO_SESSION = "00000000-0000-0000-0000-000000000000"
        const val PRIVACY_FULL = 0
        const val PRIVACY_GEOLOCATION = 1
        const val PRIVACY_NONE = 2
    }
}
