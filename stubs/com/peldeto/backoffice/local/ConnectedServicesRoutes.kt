// Part of the back-office stand-in (LocalBackOffice): the connected services of the account's cars. The remote
// services an operator subscribes a car to once the customer has bought them ([subscribe]: remote access RACCESS,
// remote LEV REMOTELEV), kept with the car's other contracts (GarageRoutes, GET /shop/v1/contracts/{vin}) and
// with the association the connected-car service knows them by; the services the brand offers for a car, by its
// eligibilities ([servicesFor], the store's list) and the e-shop's page where the customer subscribes the selected
// car to one (GET and POST /shop/services/{code}, reached with the sign-in service's token); the charging FAQ by
// vehicle type (POST /api/v1/user/charging/faq/{type}). Catalogue and FAQ: connected_services.json beside this file.
package com.peldeto.backoffice.local

import com.google.gson.JsonObject
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import java.util.Base64
import java.util.UUID

class ConnectedServicesRoutes(private val backOffice: LocalBackOffice) : Area {

    private val reference = reference("connected_services.json").asJsonObject

    /** A remote service of a car as the connected-car service knows it: its association and contract status. */
    class RemoteContract(val vin: String, val code: String, val status: Int, val associationId: String)

    override fun register(router: Router) {
        router.get("/shop/services/{code}") { call -> shopPage(call, subscribe = false) }
        router.post("/shop/services/{code}") { call -> shopPage(call, subscribe = call.form["subscribe"] != null) }
        router.post("/api/v1/user/charging/faq/{type}") { call ->
            if (call.account == null) return@post Answer.v1Error(401, "invalid token")
            val type = call.params.getValue("type")
            Answer.v1(mapOf("charging_tips" to reference.getAsJsonArray("chargingFaq")
                .filter { it.asJsonObject.get("vehicle_type").asString == type }))
        }
    }

    /**
     * Subscribes the account's car to the remote service [code] ("RACCESS" in the contracts family "raccess",
     * "REMOTELEV" in "remoteLev"), valid for a year, as an operator does once the customer has bought it.
     */
    fun subscribe(account: Account, vin: String, family: String, code: String, status: Int = ACTIVE) {
        val now = System.currentTimeMillis() / 1000
        val service = reference.getAsJsonArray("services").map { it.asJsonObject }.firstOrNull { it.get("id").asString == code }
        val contracts = backOffice.area(GarageRoutes::class.java).contracts(account, vin)
        val list = contracts.getAsJsonArray(family) ?: JsonArray().also { contracts.add(family, it) }
        list.add(JsonObject().apply {
            addProperty("code", code); addProperty("type", code); addProperty("status", status)
            addProperty("title", service?.get("title")?.asString ?: code); addProperty("category", service?.get("category")?.asString)
            addProperty("is_extensible", false); addProperty("associationId", UUID.randomUUID().toString())
            add("fds", JsonArray().apply { add(code) })
            add("validity", JsonObject().apply { addProperty("start", now); addProperty("end", now + 365 * 86_400L) })
        })
    }

    /**
     * The e-shop's page of a service for the account's selected car (the VIN in the address is sealed with the
     * brand's key, which the shop does not hold here), with its subscribe form; the form subscribes the car (the app's
     * web view opens the page with a POST of its own, which subscribes nothing).
     */
    private fun shopPage(call: Call, subscribe: Boolean): Answer {
        val token = call.query["token"] ?: call.form["token"]
        val email = token?.let { claims(it)?.get("email")?.asString }
        val account = email?.let { backOffice.accounts.find(it) } ?: return page(401, "<p>Please sign in again.</p>")
        val code = call.params.getValue("code")
        val service = reference.getAsJsonArray("services").map { it.asJsonObject }.firstOrNull { it.get("id").asString == code }
        val car = account.vehicles.firstOrNull { it.vin == account.selectedVin }
        if (service == null || car == null || car.eligibility.orEmpty().none { it == service.get("eligibility").asString }) {
            return page(404, "<p>This service is not offered for your car.</p>")
        }
        val title = service.get("title").asString
        if (subscribe) {
            subscribe(account, car.vin!!, service.get("family").asString, code)
            return page(200, "<h1>$title</h1><p id=\"subscribed\">Your ${car.shortLabel} is subscribed to $title.</p>")
        }
        return page(200, "<h1>$title</h1><p>${service.get("description").asString}</p>" +
            "<p>${service.get("price").asString} ${service.get("currency").asString} a month for your ${car.shortLabel}</p>" +
            "<form method=\"post\" action=\"$code\"><input type=\"hidden\" name=\"token\" value=\"$token\"><input type=\"hidden\" name=\"subscribe\" value=\"1\"><button>Subscribe</button></form>")
    }

    /** The claims of a JWT (the sign-in service's id_token), or null when [token] is not one. */
    private fun claims(token: String) = runCatching {
        JsonParser.parseString(String(Base64.getUrlDecoder().decode(token.split('.')[1]))).asJsonObject
    }.getOrNull()

    private fun page(code: Int, content: String) =
        Answer(code, "<!DOCTYPE html><html><body>$content</body></html>", "text/html; charset=utf-8")

    /** The remote services of the account's cars. */
    fun remoteContracts(account: Account): List<RemoteContract> = account.vehicles.mapNotNull { it.vin }.flatMap { vin ->
        val contracts = backOffice.area(GarageRoutes::class.java).contracts(account, vin)
        REMOTE_FAMILIES.flatMap { contracts.getAsJsonArray(it)?.map { c -> c.asJsonObject } ?: emptyList() }
            .filter { it.has("associationId") }
            .map { RemoteContract(vin, it.get("code").asString, it.get("status").asInt, it.get("associationId").asString) }
    }

    /** The remote services in force on the account's cars (service_state of the user). */
    fun activeServices(account: Account): List<String> = remoteContracts(account).filter { it.status == ACTIVE }.map { it.code }.distinct()

    /** The services the brand offers for a car with these eligibilities (services_connected of the vehicle). */
    fun servicesFor(eligibility: List<String>?): List<JsonObject> = reference.getAsJsonArray("services")
        .map { it.asJsonObject }.filter { eligibility.orEmpty().contains(it.get("eligibility").asString) }
        .map { service -> service.deepCopy().apply { remove("eligibility") } }

    companion object {
        /** Status of a contract in force. */
        const val ACTIVE = 2
        private val REMOTE_FAMILIES = listOf("raccess", "remoteLev")
    }
}
