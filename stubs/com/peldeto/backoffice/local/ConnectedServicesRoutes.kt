// Part of the back-office stand-in (LocalBackOffice): the connected services of the account's cars. The remote
// services an operator subscribes a car to once the customer has bought them ([subscribe]: remote access RACCESS,
// remote LEV REMOTELEV), kept with the car's other contracts (GarageRoutes, GET /shop/v1/contracts/{vin}) and
// with the association the connected-car service knows them by; the services the brand offers for a car, by its
// eligibilities ([servicesFor], the store's list); the charging FAQ by vehicle type (POST
// /api/v1/user/charging/faq/{type}). Catalogue and FAQ: connected_services.json beside this file.
package com.peldeto.backoffice.local

import com.google.gson.JsonObject
import com.google.gson.JsonArray
import java.util.UUID

class ConnectedServicesRoutes(private val backOffice: LocalBackOffice) : Area {

    private val reference = reference("connected_services.json").asJsonObject

    /** A remote service of a car as the connected-car service knows it: its association and contract status. */
    class RemoteContract(val vin: String, val code: String, val status: Int, val associationId: String)

    override fun register(router: Router) {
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

    /** The remote services of the account's cars. */
    fun remoteContracts(account: Account): List<RemoteContract> = account.vehicles.mapNotNull { it.vin }.flatMap { vin ->
        val contracts = backOffice.area(GarageRoutes::class.java).contracts(account, vin)
        REMOTE_FAMILIES.flatMap { contracts.getAsJsonArray(it)?.map { c -> c.asJsonObject } ?: emptyList() }
            .filter { it.has("associationId") }
            .map { RemoteContract(vin, it.get("code").asString, it.get("status").asInt, it.get("associationId").asString) }
    }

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
