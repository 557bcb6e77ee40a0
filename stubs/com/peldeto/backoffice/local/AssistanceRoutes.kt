// Part of the back-office stand-in (LocalBackOffice): roadside assistance (BO2 POST /car/v1/rsa/assistance, the
// request for an account's car at a position, and GET /car/v1/rsa/assistance/{id}, its follow-up), whose case
// moves on as the assistance company reports it ([report]); and the customer-service API under /incident/ (the
// logIncidentURL setting): incidents sent from the contact form, and their attachments.
package com.peldeto.backoffice.local

import com.base.data.datasources.boModels.Assistance
import com.peldeto.bouser.mym.rest.logsincident.mapping.post.CreateLogIncident
import com.peldeto.bouser.mym.rest.mapping.Attachment
import java.util.Base64
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class AssistanceRoutes(private val backOffice: LocalBackOffice) : Area {

    private val ids = AtomicInteger(1)
    private val cases = ConcurrentHashMap<String, Pair<Account, Assistance>>()

    /** A customer-service incident as the form sent it, with the files attached to it (name to bytes). */
    class Incident(val id: String, val number: String, val fields: Map<String, String>) {
        val attachments: MutableMap<String, ByteArray> = ConcurrentHashMap()
    }

    val incidents: MutableList<Incident> = CopyOnWriteArrayList()

    /** The statuses of a case, in the order a case goes through them, as the settings give them to the app. */
    private fun statuses(): List<String> =
        backOffice.area(ContentRoutes::class.java).settingsFor("").getAsJsonArray("assistanceRsaStatuses")
            .map { it.asJsonObject.get("id").asString }

    /** The assistance company's report on a case: its new status, and the patrol on its way with its arrival time. */
    fun report(caseId: String, status: String, patrol: String, latitude: Double, longitude: Double, arrival: Date) {
        val (account, case) = cases.getValue(caseId)
        require(status in statuses()) { "unknown status $status" }
        cases[caseId] = account to case.copy(
            status = status, patrolCompanyName = patrol, patrolLatitude = latitude, patrolLongitude = longitude,
            estimatedArrivalTime = arrival, lastUpdate = Date()
        )
    }

    override fun register(router: Router) {
        router.post("/car/v1/rsa/assistance") { call ->
            val account = call.account ?: return@post Answer.unauthorized
            val body = call.jsonBody
            val vin = body.get("vin")?.takeUnless { it.isJsonNull }?.asString
            if (account.vehicles.none { it.vin == vin }) return@post Answer.v2Error(404, "no vehicle $vin on this account")
            val latitude = body.get("latitude")?.asString?.toDoubleOrNull()
            val longitude = body.get("longitude")?.asString?.toDoubleOrNull()
            if (latitude == null || longitude == null) return@post Answer.v2Error(400, "the car's position is required")
            val n = ids.getAndIncrement()
            val now = Date()
            val case = Assistance(
                id = "RSA-$n", caseNumber = String.format("%08d", n), status = statuses().first(),
                driverFirstname = "", driverLastname = "", driverPhoneNumber = body.get("phone_number")?.takeUnless { it.isJsonNull }?.asString.orEmpty(),
                vehicleLicensePlate = "", vehicleLocationAddressStreet = "", vehicleLocationAddressStreetNumber = "",
                vehicleLocationAddressPostalCode = "", vehicleLocationAddressCity = "",
                vehicleLocationCoordinatesLatitude = latitude, vehicleLocationCoordinatesLongitude = longitude,
                breakdownCategory = body.get("category")?.takeUnless { it.isJsonNull }?.asString.orEmpty(),
                patrolCompanyName = "", patrolCallCenterPhoneNumber = "", patrolLatitude = latitude, patrolLongitude = longitude,
                estimatedArrivalTime = now, lastUpdate = now
            )
            cases[case.id] = account to case
            Answer.v2(case)
        }
        router.get("/car/v1/rsa/assistance/{id}") { call ->
            val account = call.account ?: return@get Answer.unauthorized
            val case = cases[call.params["id"]]?.takeIf { it.first == account }?.second
            case?.let { Answer.v2(it) } ?: Answer.v2Error(404, "no assistance case ${call.params["id"]}")
        }
        // The customer-service API: form-encoded, no token; errors inside a 200.
        router.post("/incident/incidents") { call ->
            val form = call.form
            if (form["email"].isNullOrBlank() || form["comment"].isNullOrBlank()) return@post Answer.v1Error(400, "an e-mail and a comment are required")
            val n = ids.getAndIncrement()
            val incident = Incident("INC-$n", String.format("CS%06d", n), form)
            incidents += incident
            Answer.v1(CreateLogIncident().apply { id = incident.id; number = incident.number })
        }
        router.post("/incident/incidents/attachments") { call ->
            val form = call.form
            val incident = incidents.firstOrNull { it.id == form["incident_id"] } ?: return@post Answer.v1Error(404, "no incident ${form["incident_id"]}")
            val name = form["name"].orEmpty()
            val bytes = runCatching { Base64.getMimeDecoder().decode(form["body"].orEmpty()) }.getOrNull()
            if (name.isEmpty() || bytes == null || bytes.isEmpty()) return@post Answer.v1Error(400, "a named, non-empty file is required")
            if (bytes.size > MAX_ATTACHMENT) return@post Answer(413, mapOf("errors" to mapOf("413" to "file too large")))
            incident.attachments[name] = bytes
            Answer.v1(Attachment().apply { id = "${incident.id}-${incident.attachments.size}"; this.name = name; url = "${LocalBackOffice.URL}incident/incidents/${incident.id}/$name" })
        }
    }

    private companion object {
        const val MAX_ATTACHMENT = 10 * 1024 * 1024
    }
}
