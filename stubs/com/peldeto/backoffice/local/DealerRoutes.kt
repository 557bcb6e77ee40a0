// Part of the back-office stand-in (LocalBackOffice): the brand's dealers (dealers.json beside this file: the
// dealers, the packages they price, their opening days and time slots). Dealers near a position (BO1), the
// account's favourite dealer (BO2), the packages of a car at a dealer (BO2), a dealer's free slots and the
// appointment request (BOU; a booked slot is no longer offered), the basket (quote) of an appointment (BOU),
// and the reviews of a dealer or of a car with their configuration (BOU).
package com.peldeto.backoffice.local

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.peldeto.bouser.mym.bo.AdvisorReviewConfigurationBO
import com.peldeto.bouser.mym.rest.mapping.Agenda
import com.peldeto.bouser.mym.rest.mapping.AgendaDay
import com.peldeto.bouser.mym.rest.mapping.AgendaSlot
import com.peldeto.bouser.mym.rest.mapping.Basket
import com.peldeto.bouser.mym.rest.mapping.Rdv
import com.peldeto.bouser.mym.rest.mapping.SimpleResponse
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Keeps every dealer-side change in memory: the booked slots per dealer, which both agenda and the
 * appointment route use, the sent reviews, which withRatings folds into each dealer that dealer()
 * or the nearby search returns, and, through Account.state, each account's appointments, favourite
 * dealer and reviewed subjects. The data read from dealers.json is never changed; prices, free
 * slots and ratings are derived from it again on each request.
 */
class DealerRoutes(private val backOffice: LocalBackOffice) : Area {

    private val data = reference("dealers.json").asJsonObject
    private val dealers: List<JsonObject> = data.getAsJsonArray("dealers").map { it.asJsonObject }
    private val ids = AtomicInteger(1)

    /** The slots taken at each dealer ("yyyy-MM-dd HH:mm"), whoever took them. */
    private val booked = ConcurrentHashMap<String, MutableSet<String>>()

    /** A review sent by a user: of a dealer (sitegeo) or of a car (vin). */
    class Review(val subject: String, val rating: Int, val comment: String?, val type: String?)

    private class Appointment(val vin: String, val siteGeo: String, val rdv: Rdv, val basket: Basket)

    val reviews: MutableList<Review> = CopyOnWriteArrayList()

    private fun appointments(account: Account) = account.state("appointments") { CopyOnWriteArrayList<Appointment>() }

    /** The appointments the account has asked for, as sent (the valet service among them). */
    fun appointmentsOf(account: Account): List<Rdv> = appointments(account).map { it.rdv }

    /** The account's favourite after-sales dealer (sitegeo), as GET /me/v1/user tells it (dealers.apv). */
    fun favoriteDealer(account: Account): JsonObject? = favorites(account)["favorite"]?.let(::dealer)

    /** Makes a dealer the account's favourite, as the user does in the app (or did on the brand's site). */
    fun makeFavorite(account: Account, siteGeo: String) {
        favorites(account)["favorite"] = siteGeo
    }

    private fun favorites(account: Account) = account.state("dealer") { ConcurrentHashMap<String, String>() }

    private fun dealer(siteGeo: String?): JsonObject? = dealers.firstOrNull { it.get("sitegeo").asString == siteGeo }?.let(::withRatings)

    override fun register(router: Router) {
        router.get("/api/v1/dealers") { call ->
            val latitude = call.query["latitude"]?.toDoubleOrNull() ?: return@get Answer.v1Error(400, "latitude is required")
            val longitude = call.query["longitude"]?.toDoubleOrNull() ?: return@get Answer.v1Error(400, "longitude is required")
            val radius = data.get("radiusKm").asDouble
            Answer.v1(dealers.map { it to distanceKm(latitude, longitude, it) }
                .filter { it.second <= radius }
                .sortedBy { it.second }
                .map { withRatings(it.first) })
        }
        router.post("/me/v1/user_data/favorite_dealer") { call ->
            val account = call.account ?: return@post Answer.unauthorized
            val siteGeo = call.jsonBody.get("site_geo")?.takeUnless { it.isJsonNull }?.asString
            dealer(siteGeo) ?: return@post Answer.v2Error(404, "no dealer $siteGeo")
            makeFavorite(account, siteGeo!!)
            Answer.v2(true)
        }
        router.delete("/me/v1/user_data/favorite_dealer") { call ->
            val account = call.account ?: return@delete Answer.unauthorized
            favorites(account).remove("favorite")
            Answer.v2(true)
        }
        router.get("/car/v1/vehicle/{vin}/packages/{siteGeo}") { call ->
            val account = call.account ?: return@get Answer.unauthorized
            if (account.vehicles.none { it.vin == call.params["vin"] }) return@get Answer.v2Error(404, "no vehicle ${call.params["vin"]} on this account")
            val dealer = dealer(call.params["siteGeo"]) ?: return@get Answer.v2Error(404, "no dealer ${call.params["siteGeo"]}")
            // The dealer's prices: the brand's packages times the dealer's rate.
            val rate = dealer.get("priceRate")?.asDouble ?: 1.0
            val operations = data.getAsJsonArray("operations").deepCopy()
            operations.forEach { operation ->
                operation.asJsonObject.getAsJsonArray("packages")?.forEach { pkg ->
                    val p = pkg.asJsonObject
                    p.addProperty("price", Math.round(p.get("price").asInt * rate).toInt())
                }
            }
            Answer.v2(mapOf("operations" to operations))
        }
        router.post("/api/v1/user/dealers/{sitegeo}/agenda") { call ->
            call.account ?: return@post Answer.v1Error(401, "unknown token")
            val siteGeo = call.params.getValue("sitegeo")
            dealer(siteGeo) ?: return@post Answer.v1Error(404, "no dealer $siteGeo")
            val from = call.query["from"]?.let(::day) ?: Date()
            val to = call.query["to"]?.let(::day) ?: Date(from.time + 14 * DAY)
            Answer.v1(agenda(siteGeo, from, to))
        }
        router.post("/api/v1/user/vehicles/{vin}/dealers/{sitegeo}/rdv") { call ->
            val account = call.account ?: return@post Answer.v1Error(401, "unknown token")
            val vin = call.params.getValue("vin")
            val siteGeo = call.params.getValue("sitegeo")
            val dealer = dealer(siteGeo) ?: return@post Answer.v1Error(404, "no dealer $siteGeo")
            if (account.vehicles.none { it.vin == vin }) return@post Answer.v1Error(404, "no vehicle $vin on this account")
            val rdv = call.jsonBody.getAsJsonObject("rdv") ?: return@post Answer.v1Error(400, "no appointment in the request")
            val day = rdv.get("day")?.asString.orEmpty()
            val hour = rdv.get("hour")?.asString.orEmpty()
            val operations = rdv.getAsJsonArray("operations") ?: JsonArray()
            if (operations.size() == 0) return@post Answer.v1Error(400, "no operation chosen")
            val slots = booked.getOrPut(siteGeo) { Collections.synchronizedSet(mutableSetOf()) }
            // A changed appointment gives its old slot back.
            val previous = rdv.get("id_rdv_leads")?.takeUnless { it.isJsonNull }?.asString
                ?.let { id -> appointments(account).firstOrNull { it.rdv.rid == id } }
            synchronized(slots) {
                val offered = day(day)?.let { agenda(siteGeo, it, it) }?.days.orEmpty()
                    .flatMap { d -> d.slots.map { "${d.day} ${it.start}" } }
                if ("$day $hour" !in offered) return@post Answer.v1Error(409, "the slot $day $hour is not available")
                slots += "$day $hour"
                previous?.let { slots -= "${it.rdv.day} ${it.rdv.hour}"; appointments(account).remove(it) }
            }
            val basket = Basket().apply {
                id = ids.getAndIncrement()
                dateLimite = SimpleDateFormat("yyyyMMddHHmm", Locale.ROOT).format(Date(day(day)!!.time - DAY))
                listeLigneBaskets = operations.map { it.asJsonObject.get("title")?.asString.orEmpty() }
            }
            val answer = Rdv().apply {
                rid = "RDV-${basket.id}"
                comment = rdv.get("comment")?.takeUnless { it.isJsonNull }?.asString
                created = System.currentTimeMillis() / 1000
                this.day = day
                this.hour = hour
                discount = rdv.get("discount")?.asInt ?: 0
                phone = rdv.getAsJsonArray("phones")?.firstOrNull()?.asJsonObject?.get("phone")?.asString
                mobility = rdv.get("mobility")?.asInt ?: 0
                contact = rdv.get("contact")?.asInt ?: 0
                basketId = basket.id
                valetService = rdv.get("valet_service")?.takeUnless { it.isJsonNull }?.asString
            }
            appointments(account) += Appointment(vin, dealer.get("sitegeo").asString, answer, basket)
            Answer.v1(answer)
        }
        router.post("/api/v1/user/baskets/{id}") { call ->
            val account = call.account ?: return@post Answer.v1Error(401, "unknown token")
            appointments(account).firstOrNull { it.basket.id.toString() == call.params["id"] }
                ?.let { Answer.v1(it.basket) } ?: Answer.v1Error(404, "no basket ${call.params["id"]}")
        }
        // The configuration of a review: of a dealer, or of a car (some callers put the VIN in the dealer's place).
        router.post("/api/v1/user/dealers/{sitegeo}/review/configuration") { call -> reviewConfiguration(call, call.params.getValue("sitegeo")) }
        router.post("/api/v1/user/vehicles/{vin}/review/configuration") { call -> reviewConfiguration(call, call.params.getValue("vin")) }
        router.post("/api/v1/user/dealers/{sitegeo}/review") { call -> review(call, call.params.getValue("sitegeo")) }
        router.post("/api/v1/user/vehicles/{vin}/review") { call -> review(call, call.params.getValue("vin")) }
    }

    private fun reviewConfiguration(call: Call, subject: String): Answer {
        val account = call.account ?: return Answer.v1Error(401, "unknown token")
        if (dealer(subject) == null && account.vehicles.none { it.vin == subject }) return Answer.v1Error(404, "nothing to review: $subject")
        val limits = data.getAsJsonObject("review")
        return Answer.v1(Answer.gson.fromJson(limits, AdvisorReviewConfigurationBO::class.java).apply {
            isAllowed = account.state("reviewed") { Collections.synchronizedSet(mutableSetOf<String>()) }.none { it == subject }
        })
    }

    private fun review(call: Call, subject: String): Answer {
        val account = call.account ?: return Answer.v1Error(401, "unknown token")
        if (dealer(subject) == null && account.vehicles.none { it.vin == subject }) return Answer.v1Error(404, "nothing to review: $subject")
        val body = call.jsonBody
        val rating = body.get("rating")?.asInt ?: 0
        if (rating !in 1..5) return Answer.v1Error(400, "a rating from 1 to 5 is required")
        val comment = body.get("comment")?.takeUnless { it.isJsonNull }?.asString
        if ((comment?.length ?: 0) > data.getAsJsonObject("review").get("max_comment_length").asInt) return Answer.v1Error(400, "the comment is too long")
        if (!account.state("reviewed") { Collections.synchronizedSet(mutableSetOf<String>()) }.add(subject)) {
            return Answer.v1Error(409, "already reviewed")
        }
        // A dealer review (APV or VN) from the app names the car in the path and the dealer reviewed in the body's name.
        val reviewed = body.get("name")?.takeIf { body.get("type")?.isJsonNull == false }?.asString?.takeIf { dealer(it) != null } ?: subject
        reviews += Review(reviewed, rating, comment, body.get("type")?.takeUnless { it.isJsonNull }?.asString)
        return Answer.v1(SimpleResponse().apply { message = "review received" })
    }

    /** The dealer with its after-sales rating: the one the data file gives, with the reviews users sent. */
    private fun withRatings(dealer: JsonObject): JsonObject {
        val sent = reviews.filter { it.subject == dealer.get("sitegeo").asString }
        if (sent.isEmpty()) return dealer
        return dealer.deepCopy().apply {
            val rating = getAsJsonObject("rating_apv") ?: JsonObject().also { add("rating_apv", it) }
            val total = rating.get("total")?.asInt ?: 0
            val note = rating.get("note")?.asFloat ?: 0f
            rating.addProperty("total", total + sent.size)
            rating.addProperty("note", (note * total + sent.sumOf { it.rating }) / (total + sent.size))
        }
    }

    /** The dealer's free slots from [from] to [to]: its open days and hours, less the slots taken and past. */
    private fun agenda(siteGeo: String, from: Date, to: Date): Agenda {
        val openDays = data.getAsJsonArray("openDays").map { it.asInt }
        val taken = booked[siteGeo].orEmpty()
        val now = Date()
        val calendar = Calendar.getInstance().apply { time = from }
        val days = mutableListOf<AgendaDay>()
        while (!calendar.time.after(to) && days.size < MAX_DAYS) {
            val day = DAY_FORMAT.format(calendar.time)
            if (calendar.get(Calendar.DAY_OF_WEEK) in openDays) {
                AgendaDay().apply {
                    this.day = day
                    slots = data.getAsJsonArray("slots").map { it.asJsonObject }
                        .filter { "$day ${it.get("start").asString}" !in taken }
                        .filter { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse("$day ${it.get("start").asString}")!!.after(now) }
                        .map { Answer.gson.fromJson(it, AgendaSlot::class.java) }
                }.takeIf { it.slots.isNotEmpty() }?.let { days += it } // a day with no free slot left is not offered
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        return Agenda().apply { sitegeo = siteGeo; this.days = days }
    }

    private fun day(text: String): Date? = runCatching { DAY_FORMAT.parse(text.take(10)) }.getOrNull()

    private fun distanceKm(latitude: Double, longitude: Double, dealer: JsonObject): Double {
        val lat1 = Math.toRadians(latitude)
        val lat2 = Math.toRadians(dealer.get("latitude").asDouble)
        val dLat = lat2 - lat1
        val dLon = Math.toRadians(dealer.get("longitude").asDouble - longitude)
        val a = sin(dLat / 2).pow(2) + cos(lat1) * cos(lat2) * sin(dLon / 2).pow(2)
        return 6371 * 2 * atan2(sqrt(a), sqrt(1 - a))
    }

    private companion object {
        const val DAY = 24L * 3600 * 1000
        const val MAX_DAYS = 62
        val DAY_FORMAT get() = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
    }
}
