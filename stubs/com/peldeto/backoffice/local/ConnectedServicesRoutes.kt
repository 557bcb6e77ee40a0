// Part of the back-office stand-in (LocalBackOffice): the connected services of the account's cars. The contracts
// a car holds (GET /shop/v1/contracts/{vin}: remote access RACCESS and remote LEV REMOTELEV, with the association
// the connected-car service knows them by, and the "services" family), which an operator subscribes with
// [subscribe]; the services the brand offers for a car, by its eligibilities ([servicesFor], the store's list);
// the charging FAQ by vehicle type (POST /api/v1/user/charging/faq/{type}). Catalogue and FAQ: connected_services.json.
package com.peldeto.backoffice.local

import com.google.gson.JsonObject
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class ConnectedServicesRoutes(private val backOffice: LocalBackOffice) : Area {

    private val reference = reference("connected_services.json").asJsonObject

    /** One contract of a car: its family in the contracts answer ("raccess", "remoteLev", "services"), code, status. */
    class Contract(val vin: String, val family: String, val code: String, var status: Int, val associationId: String?)

    override fun register(router: Router) {
        router.get("/shop/v1/contracts/{vin}") { call ->
            val account = call.account ?: return@get Answer.unauthorized
            val vin = call.params.getValue("vin")
            if (account.vehicles.none { it.vin == vin }) return@get Answer.v2Error(404, "no vehicle $vin for this user")
            Answer.v2(contracts(account).filter { it.vin == vin }.groupBy { it.family }
                .mapValues { (_, contracts) -> contracts.map(::asJson) })
        }
        router.post("/api/v1/user/charging/faq/{type}") { call ->
            if (call.account == null) return@post Answer.v1Error(401, "invalid token")
            val type = call.params.getValue("type")
            Answer.v1(mapOf("charging_tips" to reference.getAsJsonArray("chargingFaq")
                .filter { it.asJsonObject.get("vehicle_type").asString == type }))
        }
    }

    /** The contracts of the account's cars. */
    fun contracts(account: Account): MutableList<Contract> = account.state("contracts") { CopyOnWriteArrayList() }

    /**
     * Subscribes the account's car to the service [code] in the contracts [family], as an operator does once the
     * customer has bought it. Remote services get an association for the connected-car service.
     */
    fun subscribe(account: Account, vin: String, family: String, code: String, status: Int = ACTIVE): Contract =
        Contract(vin, family, code, status, if (family in REMOTE_FAMILIES) UUID.randomUUID().toString() else null)
            .also { contracts(account) += it }

    /** The services the brand offers for a car with these eligibilities (services_connected of the vehicle). */
    fun servicesFor(eligibility: List<String>?): List<JsonObject> = reference.getAsJsonArray("services")
        .map { it.asJsonObject }.filter { eligibility.orEmpty().contains(it.get("eligibility").asString) }
        .map { service -> service.deepCopy().apply { remove("eligibility") } }

    private fun asJson(contract: Contract): Map<String, Any?> {
        val now = System.currentTimeMillis() / 1000
        val service = reference.getAsJsonArray("services").map { it.asJsonObject }
            .firstOrNull { it.get("id").asString == contract.code }
        return mapOf(
            "code" to contract.code, "type" to contract.code, "status" to contract.status,
            "title" to (service?.get("title")?.asString ?: contract.code), "category" to service?.get("category")?.asString,
            "validity" to mapOf("start" to now - DAY, "end" to now + 365 * DAY), "is_extensible" to false,
            "associationId" to contract.associationId, "fds" to if (contract.associationId != null) listOf(contract.code) else null,
        )
    }

    companion object {
        /** Status of a contract in force. */
        const val ACTIVE = 2
        private const val DAY = 86_400L
        private val REMOTE_FAMILIES = setOf("raccess", "remoteLev")
    }
}
