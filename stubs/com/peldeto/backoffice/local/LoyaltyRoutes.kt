// Part of the back-office stand-in (LocalBackOffice): the loyalty area. The programmes' content by type and
// language (GET /shop/v1/loyalty_content), each account's place in them (read by GET /me/v1/user as "loyalty";
// accepting the loyalty terms makes an eligible account a member), the count of brand news published since a date,
// and the Smartphone Station's radio stations and recommendations. Content, news and stations come from
// loyalty.json beside this file.
package com.peldeto.backoffice.local

import com.google.gson.JsonObject
import com.peldeto.bouser.mym.bo.LoyaltyModel
import java.time.Instant

class LoyaltyRoutes(private val backOffice: LocalBackOffice) : Area {

    private val data = reference("loyalty.json").asJsonObject
    private val stations = data.getAsJsonArray("stations").map { it.asJsonObject }

    /** What the loyalty area keeps for an account: whether it joined each programme, and when. */
    class Membership {
        @Volatile var plpJoined: Long? = null
        @Volatile var onlyYouJoined: Long? = null
    }

    private fun of(account: Account): Membership = account.state("loyalty") { Membership() }

    /**
     * The account's place in the programmes: an account holding a car of the brand is eligible; it is a member
     * once it has joined (the loyalty terms accepted, or enrolled by the programme's operator: [enrolOnlyYou]).
     */
    fun membership(account: Account): LoyaltyModel {
        val joined = of(account)
        return LoyaltyModel(
            isOnlyYouMember = if (joined.onlyYouJoined != null) "1" else "0",
            olyLoyaltyNumber = joined.onlyYouJoined?.let { "OLY-$it" },
            plpMember = if (joined.plpJoined != null) "1" else "0",
            plpEligible = if (account.vehicles.isEmpty()) "0" else "1",
            plpLoyaltyLevel = joined.plpJoined?.let { "1" },
            plpLoyaltyNumber = joined.plpJoined?.let { "PLP-$it" },
        )
    }

    /**
     * The loyalty terms accepted (POST me/v1/user/cgu/confirm with plp_tcs): an eligible account joins. The answer
     * is the loyalty system's code that the app reads as c1st_code: 204 joined, 403 not eligible.
     */
    fun acceptTerms(account: Account): Int {
        if (membership(account).plpEligible != "1") return 403
        of(account).plpJoined = of(account).plpJoined ?: (System.currentTimeMillis() / 1000)
        return 204
    }

    /** The programme's operator enrols the account in Only You. */
    fun enrolOnlyYou(account: Account) {
        of(account).onlyYouJoined = of(account).onlyYouJoined ?: (System.currentTimeMillis() / 1000)
    }

    override fun register(router: Router) {
        router.get("/shop/v1/loyalty_content") { call ->
            call.account ?: return@get Answer.unauthorized
            val byLanguage = data.getAsJsonObject("content").getAsJsonObject(call.query["type"].orEmpty())
                ?: return@get Answer.v2Error(404, "no loyalty programme of type ${call.query["type"]}")
            // the content in the language asked for, else in the programme's first language
            Answer.v2(byLanguage.getAsJsonObject(call.query["language"].orEmpty())
                ?: byLanguage.entrySet().first().value)
        }
        router.get("/api/v1/brand/news/count") { call ->
            val from = call.query["from"]?.toLongOrNull() ?: 0
            Answer.v1(mapOf("count" to data.getAsJsonArray("news")
                .count { Instant.parse(it.asJsonObject["published"].asString).epochSecond > from }))
        }
        router.get("/shop/v1/stations") { call ->
            call.account ?: return@get Answer.unauthorized
            Answer.v2(mapOf("stations" to inCountry(call.query["country"]).sortedBy { it["name"].asString }.map(::listed)))
        }
        router.get("/shop/v1/recommendations") { call ->
            call.account ?: return@get Answer.unauthorized
            // the country's stations by relevance, without the one the recommendation starts from (AFFINITY)
            val recommended = inCountry(call.query["country"]).filter { it["rpuid"].asString != call.query["rpuid"] }
                .sortedByDescending { it["relevance_index"].asInt }
            Answer.v2(mapOf("stations" to recommended.map(::listed)))
        }
        router.get("/shop/v1/stations/{rpuids}/onair") { call ->
            call.account ?: return@get Answer.unauthorized
            val ids = call.params.getValue("rpuids").split(',').map { it.trim() }
            val station = stations.firstOrNull { it["rpuid"].asString in ids }
                ?: return@get Answer.v2Error(404, "no station ${call.params["rpuids"]}")
            Answer.plain(mapOf("data" to station["on_air"]))
        }
    }

    private fun inCountry(country: String?) = stations.filter { it["country"].asString.equals(country, ignoreCase = true) }

    /** A station as the lists give it (what is on air is asked for separately). */
    private fun listed(station: JsonObject) = station.deepCopy().apply { remove("on_air") }
}
