// Part of the back-office stand-in (LocalBackOffice): the account area. The sign-in service's access token is
// swapped for the back office's own tokens (the account is made on the first sign-in, from what the sign-in
// service says the token stands for), then the user's profile, the services in force (ConnectedServicesRoutes), the
// terms accepted, the cars and the selected one, and its place in the loyalty programmes (LoyaltyRoutes) are answered
// from what the account holds; unsubscribing removes the account.
package com.peldeto.backoffice.local

import com.base.data.datasources.boModels.AccessTokenV2Success
import com.base.data.datasources.boModels.SelectedVehicle
import com.base.data.datasources.boModels.UserInfoV2
import com.base.domain.entities.CGUConfirmResult
import com.google.gson.JsonObject
import com.peldeto.bouser.mym.rest.mapping.SimpleResponse
import com.peldeto.bouser.mym.rest.mapping.UserInfo
import com.peldeto.bouser.mym.rest.mapping.post.UpdateUserProfileBodyPost
import java.util.concurrent.ConcurrentHashMap

class AccountRoutes(private val backOffice: LocalBackOffice) : Area {

    /** What the account area keeps for an account: the profile and, by name, the date (seconds) each term was accepted. */
    class Holder {
        @Volatile var profile = UserInfo.Profile()
        val terms: MutableMap<String, Long> = ConcurrentHashMap()
    }

    fun of(account: Account): Holder = account.state("account") { Holder() }

    /** BOU's answer to a token it doesn't know (the app's words for code 110: its session has expired). */
    private val expired get() = Answer.v1Error(110, "token expired")

    override fun register(router: Router) {
        router.get("/me/v1/user/access_token") { call -> accessToken(call) }
        router.get("/me/v1/user") { call ->
            val account = call.account ?: return@get Answer.unauthorized
            call.query["cgu"]?.toLongOrNull()?.let { of(account).terms.putIfAbsent("gtc", it) }
            Answer.v2(user(account, call.query["oid"] ?: call.query["vin"]))
        }
        router.post("/me/v1/user/cgu/confirm") { call ->
            val account = call.account ?: return@post Answer.unauthorized
            val accepted = call.jsonBody.entrySet().filter { (_, value) -> value.isJsonPrimitive && value.asBoolean }
                .map { it.key }
            if (accepted.isEmpty()) return@post Answer.v2Error(400, "no terms accepted in the body")
            val now = System.currentTimeMillis() / 1000
            accepted.forEach { of(account).terms[it] = now }
            Answer.v2(CGUConfirmResult(message = "accepted: ${accepted.joinToString()}",
                c1stCode = if ("plp_tcs" in accepted) backOffice.area(LoyaltyRoutes::class.java).acceptTerms(account) else null))
        }
        router.post("/api/v1/user/profile") { call ->
            val account = call.account ?: return@post expired
            val posted = call.json(UpdateUserProfileBodyPost::class.java).profile
                ?: return@post Answer.v1Error(400, "no profile in the body")
            val stored = of(account).profile
            // a merge: the posted fields that aren't null replace the stored ones, the others stay
            val merged = Answer.gson.toJsonTree(stored).asJsonObject
            Answer.gson.toJsonTree(posted).asJsonObject.entrySet().forEach { (name, value) -> merged.add(name, value) }
            val profile = Answer.gson.fromJson(merged, UserInfo.Profile::class.java)
            // the e-mail and the account id are the sign-in service's: the profile doesn't change them
            profile.email = stored.email
            profile.accountId = stored.accountId
            of(account).profile = profile
            Answer.v1(profile)
        }
        router.post("/api/v1/user/unsubscribe") { call ->
            val account = call.account ?: return@post expired
            backOffice.accounts.remove(account)
            Answer.v1(SimpleResponse().apply { message = "account ${account.email} deleted" })
        }
    }

    /**
     * The sign-in service's access token (header cvs-token) for the back office's access token and customer ticket:
     * the account the token stands for is made on its first sign-in, from the identity the sign-in service gives.
     */
    private fun accessToken(call: Call): Answer {
        val signInToken = call.headers["cvs-token"] ?: return Answer.unauthorized
        val identity = backOffice.identity(signInToken) ?: return Answer.unauthorized
        val email = identity["email"] ?: return Answer.unauthorized
        val account = backOffice.accounts.getOrCreate(email)
        if (of(account).profile.email == null) of(account).profile = UserInfo.Profile().apply {
            this.email = email
            accountId = identity["sub"]
            firstName = identity["given_name"]
            lastName = identity["family_name"]
        }
        backOffice.accounts.acceptToken(signInToken, account)
        return Answer.v2(AccessTokenV2Success.AccessTokenV2Body(
            backOffice.accounts.issueToken(account), backOffice.accounts.issueToken(account)))
    }

    /**
     * The user as GET /me/v1/user answers: profile, the services in force (service_state), terms, cars and the selected
     * car (the one asked for by vin or oid) with the services offered for it, the favourite dealer.
     */
    private fun user(account: Account, asked: String?): UserInfoV2 {
        val selected = account.vehicles.firstOrNull { asked != null && (it.oid == asked || it.vin == asked) }
            ?: account.vehicles.firstOrNull { it.vin == account.selectedVin }
        val terms = JsonObject().apply { of(account).terms.forEach { (name, date) -> addProperty(name, date) } }
        return UserInfoV2(
            success = true,
            serviceState = backOffice.area(ConnectedServicesRoutes::class.java).activeServices(account),
            profile = of(account).profile,
            vehicles = account.vehicles.toList(),
            selectedVehicle = selected?.let { car ->
                Answer.gson.fromJson(Answer.gson.toJsonTree(car).asJsonObject.apply {
                    add("services_connected", Answer.gson.toJsonTree(backOffice.area(ConnectedServicesRoutes::class.java).servicesFor(car.eligibility)))
                }, SelectedVehicle::class.java)
            },
            termsService = terms,
            loyalty = backOffice.area(LoyaltyRoutes::class.java).membership(account),
            dealers = backOffice.area(DealerRoutes::class.java).favoriteDealer(account)?.let { Answer.gson.fromJson(JsonObject().apply { add("apv", it) }, UserInfo.Dealers::class.java) },
        )
    }
}
