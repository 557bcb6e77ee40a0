// Part of the back-office stand-in (LocalBackOffice): the maintenance plan of an account's car (BO2 POST
// /car/v1/user/vehicles/{vin}/maintenance), computed from the car's registration date and the mileage the app
// reports, with the brand's intervals of maintenance.json beside this file, and merged with the operations the
// user declared done (maintenance_performed, and its remove); the mileage a car reports (BOU /update).
package com.peldeto.backoffice.local

import com.google.gson.JsonObject
import com.peldeto.bouser.mym.rest.mapping.GetMaintenanceInfo
import com.peldeto.bouser.mym.rest.mapping.SimpleResponse
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class MaintenanceRoutes(private val backOffice: LocalBackOffice) : Area {

    private val plan = reference("maintenance.json").asJsonObject
    private val ids = AtomicInteger(1)

    /** What a car of an account told or asked the back office: its declarations and its last reported mileage. */
    private class CarRecord {
        /** The declarations by "type:step id" (type pas, c_pas or control). */
        val declared = ConcurrentHashMap<String, GetMaintenanceInfo.Performed>()
        var reportedMileage = 0L
        var reportedAt: Date? = null
    }

    private fun record(account: Account, vin: String): CarRecord =
        account.state("maintenance") { ConcurrentHashMap<String, CarRecord>() }.getOrPut(vin) { CarRecord() }

    override fun register(router: Router) {
        router.post("/car/v1/user/vehicles/{vin}/maintenance") { call ->
            val account = call.account ?: return@post Answer.unauthorized
            val vin = call.params.getValue("vin")
            if (account.vehicles.none { it.vin == vin }) return@post Answer.v2Error(404, "no vehicle $vin on this account")
            val body = call.jsonBody
            val mileage = body.get("mileage")?.takeUnless { it.isJsonNull }?.asLong ?: -1L
            val at = body.get("mileage_date")?.asLong?.takeIf { it > 0 }?.let { Date(it * 1000) } ?: Date()
            val car = record(account, vin)
            if (mileage > car.reportedMileage) {
                car.reportedMileage = mileage
                car.reportedAt = at
            }
            // A car without a registration date has no plan: the app tells the user its warranty date is missing.
            val registration = account.vehicles.first { it.vin == vin }.warrantyStartDate?.let(::parseDate)
                ?: return@post Answer(422, mapOf("status" to NO_WARRANTY_DATE, "error" to mapOf("message" to "no registration date for $vin")))
            Answer.v2(planOf(registration, car))
        }
        router.post("/car/v1/user/vehicles/{vin}/maintenance_performed") { call ->
            val account = call.account ?: return@post Answer.unauthorized
            val vin = call.params.getValue("vin")
            val type = call.query["type"] ?: "pas"
            val body = call.jsonBody
            val mileage = body.get("mileage")?.asLong ?: 0L
            if (account.vehicles.none { it.vin == vin }) return@post Answer.v2Error(404, "no vehicle $vin on this account")
            if (mileage <= 0) return@post Answer.v2Error(400, "a mileage is required")
            val performed = GetMaintenanceInfo.Performed().apply {
                id = ids.getAndIncrement()
                comments = body.get("comments")?.takeUnless { it.isJsonNull }?.asString
                cost = body.get("cost")?.asFloat ?: 0f
                date = Date((body.get("date")?.asLong ?: (System.currentTimeMillis() / 1000)) * 1000)
                this.mileage = mileage
            }
            record(account, vin).declared["$type:${body.get("id").asInt}"] = performed
            Answer.v2(performed)
        }
        router.post("/car/v1/user/vehicles/{vin}/maintenance_performed/{mid}/remove") { call ->
            val account = call.account ?: return@post Answer.unauthorized
            val declared = record(account, call.params.getValue("vin")).declared
            val key = declared.entries.firstOrNull { it.value.id.toString() == call.params["mid"] }?.key
                ?: return@post Answer.v2Error(404, "no declaration ${call.params["mid"]}")
            declared.remove(key)
            Answer.v2(SimpleResponse().apply { message = "removed" })
        }
        // The mileage a car reports, sent by the app after a trip (BOU, errors inside a 200).
        router.post("/api/v1/user/vehicles/{vin}/update") { call ->
            val account = call.account ?: return@post Answer.v1Error(401, "unknown token")
            val vin = call.params.getValue("vin")
            if (account.vehicles.none { it.vin == vin }) return@post Answer.v1Error(404, "no vehicle $vin on this account")
            val car = record(account, vin)
            val mileage = call.jsonBody.get("mileage")?.asLong ?: 0L
            if (mileage > car.reportedMileage) {
                car.reportedMileage = mileage
                car.reportedAt = call.jsonBody.get("mileage_date")?.asLong?.takeIf { it > 0 }?.let { Date(it * 1000) } ?: Date()
            }
            Answer.v1(mapOf("vin" to vin, "mileage" to car.reportedMileage))
        }
    }

    /**
     * The plan: the end of the warranty, the regular services (every so many months or kilometres, whichever
     * comes first at the car's average use), the operations due at their own age or mileage, and the technical
     * inspections, up to the horizon; each with the user's declaration when there is one.
     */
    private fun planOf(registration: Date, car: CarRecord): GetMaintenanceInfo {
        val now = Date()
        val horizon = addMonths(now, plan.get("horizonMonths").asInt)
        val reportedAt = car.reportedAt ?: now
        val days = ((reportedAt.time - registration.time) / DAY).coerceAtLeast(30)
        val kmPerDay = car.reportedMileage.toDouble() / days

        fun step(id: Int, category: Int, entry: JsonObject, months: Int, km: Long) = GetMaintenanceInfo.Step().apply {
            this.id = id
            this.category = category
            code = entry.get("code").asString
            title = entry.get("title").asString
            reference = "$code-$months"
            age = months
            mileage = km
            var due = addMonths(registration, months)
            var dueMileage = car.reportedMileage + (kmPerDay * ((due.time - reportedAt.time) / DAY)).toLong()
            if (km > 0 && kmPerDay > 0 && dueMileage > km) {
                due = Date(reportedAt.time + ((km - car.reportedMileage) / kmPerDay * DAY).toLong())
                dueMileage = km
            }
            dateComputed = due
            mileageComputed = dueMileage.coerceAtLeast(0)
            dateDue = due
            dateOverdue = Date(due.time + 30 * DAY)
            source = "plan"
            isAuthorizedDealer = true
            operations = entry.getAsJsonArray("operations")?.map { it.asString }
            forfaits = entry.getAsJsonArray("forfaits")?.map { Answer.gson.fromJson(it, GetMaintenanceInfo.Forfait::class.java) }
            performed = car.declared["${if (category == 5) "c_pas" else "pas"}:$id"]
            // once declared, the step's computed date and mileage are the declared ones
            performed?.let { dateComputed = it.date; mileageComputed = it.mileage }
            isAlert = performed == null && due.before(now)
        }

        val steps = mutableListOf<GetMaintenanceInfo.Step>()
        val warranty = plan.getAsJsonObject("warranty")
        steps += step(WARRANTY_ID, 1, warranty, warranty.get("months").asInt, 0)
        val service = plan.getAsJsonObject("service")
        var n = 1
        while (n <= MAX_SERVICES) {
            val next = step(n, 2, service, n * service.get("months").asInt, n * service.get("km").asLong)
            if (n > 1 && next.dateComputed.after(horizon)) break
            steps += next
            n++
        }
        plan.getAsJsonArray("operations").forEachIndexed { i, it ->
            val entry = it.asJsonObject
            val operation = step(OPERATION_IDS + i, 5, entry, entry.get("months").asInt, entry.get("km").asLong)
            if (!operation.dateComputed.after(horizon)) steps += operation
        }
        steps.sortBy { it.dateComputed }

        val inspection = plan.getAsJsonObject("technicalCheck")
        val checks = mutableListOf<GetMaintenanceInfo.TechnicalCheck>()
        var months = inspection.get("firstMonths").asInt
        while (addMonths(registration, months).before(horizon)) {
            val id = CHECK_IDS + checks.size
            val date = addMonths(registration, months)
            checks += GetMaintenanceInfo.TechnicalCheck().apply {
                this.id = id
                title = inspection.get("title").asString
                description = inspection.get("description").asString
                theoricDate = date
                performed = car.declared["control:$id"]
                isAlert = performed == null && date.before(now)
            }
            months += inspection.get("everyMonths").asInt
        }
        return GetMaintenanceInfo().apply {
            registrationDate = registration
            performedMaintenances = true
            this.steps = steps
            technicalChecks = checks
        }
    }

    private fun addMonths(date: Date, months: Int): Date =
        Calendar.getInstance().apply { time = date; add(Calendar.MONTH, months) }.time

    /** A registration date as the garage keeps it: "yyyy-MM-dd", or seconds (or milliseconds) since the epoch. */
    private fun parseDate(text: String): Date? = text.toLongOrNull()?.let { Date(if (it < 100_000_000_000L) it * 1000 else it) }
        ?: runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(text.take(10)) }.getOrNull()

    private companion object {
        const val DAY = 24L * 3600 * 1000
        const val NO_WARRANTY_DATE = 108
        const val MAX_SERVICES = 15
        const val WARRANTY_ID = 100
        const val OPERATION_IDS = 200
        const val CHECK_IDS = 300
    }
}
